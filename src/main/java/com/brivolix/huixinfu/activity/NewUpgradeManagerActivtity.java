/*
 * Shows a screen titled 升级代理 through a view alone, with no presenter or model.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.NewUpgradeManagerView;

public class NewUpgradeManagerActivtity extends BaseActivity
{
	private NewUpgradeManagerView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView());
		setTitle("升级代理","",true);
	}

	@Override
	protected void initPresenters()
	{
		// Built here so that onCreate can install its root view.
		mView=new NewUpgradeManagerView(this);
	}
}
