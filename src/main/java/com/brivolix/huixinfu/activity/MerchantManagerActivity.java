/*
 * Shows a merchant management screen titled 商户管理. It pairs a merchant-specific view with the
 * machine-binding presenter and model.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.MachineBindingModel;
import com.brivolix.huixinfu.mvp.presenter.MachineBindingPresenter;
import com.brivolix.huixinfu.mvp.view.MerchantManagerView;

public class MerchantManagerActivity extends BaseActivity
{
	private MachineBindingPresenter mPresenter;
	private MerchantManagerView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView());
		setTitle("商户管理","",true);
	}

	@Override
	protected void initPresenters()
	{
		mView = new MerchantManagerView(this);
		// MerchantManagerView is later passed to setViewAndModel on MachineBindingPresenter, so it
		// must fit wherever that presenter expects its view.
		mPresenter = new MachineBindingPresenter();
		mPresenter.setContext(this);
		mView.setmPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new MachineBindingModel());
	}
}
