/*
 * Hosts a manager screen whose title comes from a string resource rather than a literal.
 * initPresenters links the view, presenter and model, and onCreate shows the view.
 */
package com.brivolix.huixinfu.activity;

import android.content.Context;
import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.ManagerModel;
import com.brivolix.huixinfu.mvp.presenter.ManagerPresenter;
import com.brivolix.huixinfu.mvp.view.ManagerView;
import com.brivolix.huixinfu.utils.MResource;

public class ManagerActivity extends BaseActivity
{
	private Context mContext;
	private ManagerView mView;
	private ManagerPresenter mPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// mContext is set only after super.onCreate returns, so anything reading it during
		// initPresenters would see null.
		mContext=this;
		setContentView(mView.obtainRootView());
		// MResource.getIdByName resolves the string resource named manager to an id, which
		// getString then turns into the title text.
		setTitle(getResources().getString(MResource.getIdByName(this, "string", "manager")),"",true);
	}
	
	@Override
	protected void initPresenters()
	{
		mView = new ManagerView(this);
		mPresenter = new ManagerPresenter();
		mPresenter.setContext(this);
		mView.setPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new ManagerModel());
	}
}
