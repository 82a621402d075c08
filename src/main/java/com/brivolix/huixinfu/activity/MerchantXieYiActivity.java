/*
 * Displays merchant agreement information through a single view, with no presenter or model.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.MerchantXieYiView;

public class MerchantXieYiActivity extends BaseActivity
{
	private MerchantXieYiView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView());
		setTitle("商户协议信息","",true);
	}

	@Override
	protected void initPresenters()
	{
		// Created here so that onCreate can take its root view.
		mView=new MerchantXieYiView(this);
	}
}
