/*
 * Shows a fee rate screen titled 交易费率. initPresenters links the view, presenter and model, and
 * onCreate installs the view and the title.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.MyRataModel;
import com.brivolix.huixinfu.mvp.presenter.MyRataPresenter;
import com.brivolix.huixinfu.mvp.view.MyRataView;

public class MyRataActivity extends BaseActivity
{
	private MyRataPresenter mPresenter;
	private MyRataView mView;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView());
		setTitle("交易费率","",true);
	}

	@Override
	protected void initPresenters()
	{
		mView = new MyRataView(this);
		mPresenter = new MyRataPresenter();
		mPresenter.setContext(this);
		// The presenter holds its context before the view receives it, and only afterwards gets
		// its view and model.
		mView.setPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new MyRataModel());
	}
}
