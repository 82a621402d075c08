/*
 * Shows a profit-sharing detail screen backed only by a view.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.MoreFenRunView;

public class MoreFenRunActivity extends BaseActivity
{
	private MoreFenRunView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// setData runs after the view exists but before its root becomes the content view.
		mView.setData(this);
		setContentView(mView.obtainRootView());
		setTitle("分润明细","",true);
	}

	@Override
	protected void initPresenters()
	{
		mView = new MoreFenRunView(this);
	}
}
