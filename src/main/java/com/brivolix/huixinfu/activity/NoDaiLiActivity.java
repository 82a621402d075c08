/*
 * Displays a view-only screen whose title string is the same as the one used by
 * MyTaskCardActivity.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.NoDaiLiView;

public class NoDaiLiActivity extends BaseActivity
{
	private NoDaiLiView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView());
		setTitle("我的任务卡","",true);
	}

	@Override
	protected void initPresenters()
	{
		// Must be assigned here for the content call in onCreate to work.
		mView = new NoDaiLiView(this);
	}
}
