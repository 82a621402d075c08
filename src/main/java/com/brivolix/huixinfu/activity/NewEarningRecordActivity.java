/*
 * Shows a withdrawal record screen titled 提现记录. initPresenters wires the view, presenter and
 * model, and onCreate displays the view.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.NewEarningRecordModel;
import com.brivolix.huixinfu.mvp.presenter.NewEarningRecordPresenter;
import com.brivolix.huixinfu.mvp.view.NewEarningRecordView;

public class NewEarningRecordActivity extends BaseActivity
{
	private NewEarningRecordPresenter mPresenter;
	private NewEarningRecordView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// mView is non-null here only because initPresenters ran during super.onCreate.
		setContentView(mView.obtainRootView());
		setTitle("提现记录","",true);
	}

	@Override
	protected void initPresenters()
	{
		mView=new NewEarningRecordView(this);
		mPresenter=new NewEarningRecordPresenter();
		mPresenter.setContext(this);
		// The view holds the presenter before the presenter is given its view and a new model.
		mView.setmPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new NewEarningRecordModel());
	}
}
