/*
 * Runs the machine binding screen. initPresenters creates the view, presenter and model and links
 * them, and onCreate displays the view's root under the title 机具绑定.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.MachineBindingModel;
import com.brivolix.huixinfu.mvp.presenter.MachineBindingPresenter;
import com.brivolix.huixinfu.mvp.view.MachineBindingView;

public class MachineBindingActivity extends BaseActivity
{
	private MachineBindingPresenter mPresenter;
	private MachineBindingView mView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView());
		setTitle("机具绑定","",true);
	}

	@Override
	protected void initPresenters()
	{
		mView = new MachineBindingView(this);
		mPresenter = new MachineBindingPresenter();
		mPresenter.setContext(this);
		// The view is given the presenter first, and the presenter then receives that view and a
		// new model.
		mView.setmPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new MachineBindingModel());
	}
}
