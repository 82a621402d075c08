/*
 * Shows a red packet screen that has only a view.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.MyRedPacketView;

public class MyRedPacketActivity extends BaseActivity
{
	private MyRedPacketView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// setData receives the activity before the root view is set as content, and mView itself
		// comes from initPresenters.
		mView.setData(this);
		setContentView(mView.obtainRootView());
		setTitle("我的红包","",true);
	}

	@Override
	protected void initPresenters()
	{
		mView = new MyRedPacketView(this);
	}
}
