/*
 * Shows a coupon screen through a view only, with no presenter.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.MyYouHuiView;

public class MyYouHuiActivity extends BaseActivity
{
	private MyYouHuiView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView());
		setTitle("我的优惠券","",true);
	}

	@Override
	protected void initPresenters()
	{
		mView=new MyYouHuiView(this);
		// Here setData runs inside initPresenters, right after construction, rather than in
		// onCreate as in the sibling screens.
		mView.setData(this);
	}
}
