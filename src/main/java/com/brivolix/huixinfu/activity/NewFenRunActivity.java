/*
 * Displays profit-sharing details with a presenter and model, unlike MoreFenRunActivity, which has
 * the same title but only a view.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.NewFenRunModel;
import com.brivolix.huixinfu.mvp.presenter.NewFenRunPresenter;
import com.brivolix.huixinfu.mvp.view.NewFenRunView;

public class NewFenRunActivity extends BaseActivity
{
	private NewFenRunPresenter mPresenter;
	private NewFenRunView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Relies on initPresenters having run in super.onCreate.
		setContentView(mView.obtainRootView());
		setTitle("分润明细","", true);
	}

	@Override
	protected void initPresenters()
	{
		mView = new NewFenRunView(this);
		mPresenter=new NewFenRunPresenter();
		mPresenter.setContext(this);
		mView.setmPresenter(mPresenter);
		// The presenter is bound to its view and model after its context and its link from the
		// view are set.
		mPresenter.setViewAndModel(mView, new NewFenRunModel());
	}
}
