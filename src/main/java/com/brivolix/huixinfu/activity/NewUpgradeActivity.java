/*
 * Runs an upgrade management screen titled 升级管理. It wires the view, presenter and model, and gives
 * the view a destroy callback when the activity ends.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.NewUpgradeModel;
import com.brivolix.huixinfu.mvp.presenter.NewUpgradePresenter;
import com.brivolix.huixinfu.mvp.view.NewUpgradeView;

public class NewUpgradeActivity extends BaseActivity
{
	private NewUpgradeView mView;
	private NewUpgradePresenter mPresenter;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// mView exists here only if initPresenters ran during super.onCreate.
		setContentView(mView.obtainRootView());
		setTitle("升级管理","",true);
	}

	@Override
	protected void initPresenters()
	{
		mView=new NewUpgradeView(this);
		mPresenter=new NewUpgradePresenter();
		mPresenter.setContext(this);
		mView.setmPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new NewUpgradeModel());
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Called after super.onDestroy, so the view's cleanup runs once the base teardown has
		// finished.
		mView.onDestroy();
	}
}
