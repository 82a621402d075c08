/*
 * Shows a screen titled 已完成激活. initPresenters builds the view, presenter and model, and onCreate
 * installs the view's root and sets the title.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.JiHuoModel;
import com.brivolix.huixinfu.mvp.presenter.JiHuoPresenter;
import com.brivolix.huixinfu.mvp.view.JiHuoView;

public class JiHuoActivity extends com.brivolix.huixinfu.mvp.base.BaseActivity
{
	private JiHuoView mView;
	private JiHuoPresenter mPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Relies on initPresenters having assigned mView during super.onCreate.
		setContentView(mView.obtainRootView());
		setTitle("已完成激活","",true);
	}

	@Override
	protected void initPresenters()
	{
		mView=new JiHuoView(this);
		mPresenter=new JiHuoPresenter();
		mPresenter.setContext(this);
		// The presenter gets its context before it is handed to the view, and the model is created
		// fresh for each activity.
		mView.setPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new JiHuoModel());
	}

	
}
