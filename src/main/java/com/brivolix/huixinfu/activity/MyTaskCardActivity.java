/*
 * Runs a task card screen titled 我的任务卡. initPresenters creates and links the view, presenter and
 * model, and onCreate shows the view.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.MyTaskCardModel;
import com.brivolix.huixinfu.mvp.presenter.MyTaskCardPresenter;
import com.brivolix.huixinfu.mvp.view.MyTaskCardView;

public class MyTaskCardActivity extends BaseActivity
{
	private MyTaskCardPresenter mPresenter;
	private MyTaskCardView mView;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Depends on mView having been built by initPresenters within super.onCreate.
		setContentView(mView.obtainRootView());
		setTitle("我的任务卡","",true);
	}

	@Override
	protected void initPresenters()
	{
		mView = new MyTaskCardView(this);
		mPresenter = new MyTaskCardPresenter();
		mPresenter.setContext(this);
		mView.setPresenter(mPresenter);
		// The presenter gets its view and a fresh model last.
		mPresenter.setViewAndModel(mView, new MyTaskCardModel());
	}
}
