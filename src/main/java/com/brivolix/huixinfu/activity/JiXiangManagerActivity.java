/*
 * Hosts a management screen titled 惠心富管理 with a view, presenter and model. initPresenters wires
 * them together and onCreate shows the view.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.JiXiangManagerModel;
import com.brivolix.huixinfu.mvp.presenter.JiXiangManagerPresenter;
import com.brivolix.huixinfu.mvp.view.JiXiangManagerView;

public class JiXiangManagerActivity extends BaseActivity
{
	private JiXiangManagerView mView;
	private JiXiangManagerPresenter mPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// mView must already exist here, so initPresenters has to be invoked by super.onCreate.
		setContentView(mView.obtainRootView());
		setTitle("惠心富管理","",true);
	}
	
	@Override
	protected void initPresenters()
	{
		mView=new JiXiangManagerView(this);
		mPresenter=new JiXiangManagerPresenter();
		mPresenter.setContext(this);
		mView.setmPresenter(mPresenter);
		// This is the last wiring step: the presenter learns its view and a new model only after
		// the view holds the presenter.
		mPresenter.setViewAndModel(mView, new JiXiangManagerModel());
	}
}
