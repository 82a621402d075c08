/*
 * Displays the user's machines through a view with no presenter.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.MyMachineView;

public class MyMachineActivity extends BaseActivity
{
	private MyMachineView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView());
		setTitle("我的机具","",true);
	}

	@Override
	protected void initPresenters()
	{
		// Must be set here for the obtainRootView call in onCreate to succeed.
		mView=new MyMachineView(this);
	}
}
