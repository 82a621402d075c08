/*
 * Runs a manager-open screen that shares its resource-based title with ManagerActivity.
 * initPresenters wires the view, presenter and model before onCreate sets the content.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.ManagerOpenModel;
import com.brivolix.huixinfu.mvp.presenter.ManagerOpenPresenter;
import com.brivolix.huixinfu.mvp.view.ManagerOpenView;
import com.brivolix.huixinfu.utils.MResource;

public class ManagerOpenActivity extends BaseActivity
{
	private ManagerOpenPresenter mPresenter;
	private ManagerOpenView mView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView());
		// Uses the same lookup as ManagerActivity: the string resource named manager is resolved
		// to an id at runtime and loaded as the title.
		setTitle(getResources().getString(MResource.getIdByName(this, "string", "manager")),"",true);
	}

	@Override
	protected void initPresenters()
	{
		mView = new ManagerOpenView(this);
		mPresenter = new ManagerOpenPresenter();
		mPresenter.setContext(this);
		// The view receives the presenter before the presenter gets the view and a new model.
		mView.setPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new ManagerOpenModel());
	}
	
}
