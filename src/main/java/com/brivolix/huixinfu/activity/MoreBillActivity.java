/*
 * Shows a bill screen titled 我的账单. initPresenters wires the view, presenter and model, and
 * onCreate displays the view.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.MoreBillModel;
import com.brivolix.huixinfu.mvp.presenter.MoreBillPresenter;
import com.brivolix.huixinfu.mvp.view.MoreBillView;

public class MoreBillActivity extends BaseActivity
{
	private MoreBillView mView;
	private MoreBillPresenter mPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView());
		setTitle("我的账单","",true);
	}

	@Override
	protected void initPresenters()
	{
		mView = new MoreBillView(this);
		mPresenter = new MoreBillPresenter();
		mPresenter.setContext(this);
		// Unlike its siblings, this view's setter also takes the activity alongside the presenter.
		mView.setmPresenter(mPresenter,this);
		// The presenter is linked last, after the view already holds it.
		mPresenter.setViewAndModel(mView, new MoreBillModel());
	}
}
