/*
 * Hosts another screen titled 我的账单, with a presenter and model wired in initPresenters and the
 * activity passed to the view through setData in onCreate.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.MyBillModel;
import com.brivolix.huixinfu.mvp.presenter.MyBillPresenter;
import com.brivolix.huixinfu.mvp.view.MyBillView;

public class MyBillActivity extends BaseActivity
{
	private MyBillPresenter mPresenter;
	private MyBillView mView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// setData is called before setContentView, on the view created during super.onCreate.
		mView.setData(this);
		setContentView(mView.obtainRootView());
		setTitle("我的账单","",true);
	}

	@Override
	protected void initPresenters()
	{
		mView = new MyBillView(this);
		mPresenter = new MyBillPresenter();
		mPresenter.setContext(this);
		mView.setPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new MyBillModel());
	}
}
