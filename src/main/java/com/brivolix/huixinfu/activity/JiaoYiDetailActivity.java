/*
 * Shows an order detail screen that has a view but no presenter or model, and lets the view react
 * before back navigation.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.JiaoYiDetailView;

public class JiaoYiDetailActivity extends BaseActivity
{
	JiaoYiDetailView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView());
		setTitle("订单详情","", true);
	}

	@Override
	protected void initPresenters()
	{
		mView =new JiaoYiDetailView(this);
	}
	
	@Override
	public void onBackPressed()
	{
		// The view is notified first, and super.onBackPressed then performs the default back
		// handling.
		mView.onBackPressed();
		super.onBackPressed();
	}
}
