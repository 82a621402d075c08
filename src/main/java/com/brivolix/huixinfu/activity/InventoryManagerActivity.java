/*
 * Hosts an inventory management screen by wiring a view, presenter and model together, then
 * showing the view's root as the content. Unlike most sibling screens, it sets no title here.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.InventoryManagerModel;
import com.brivolix.huixinfu.mvp.presenter.InventoryManagerPresenter;
import com.brivolix.huixinfu.mvp.view.InventoryManagerView;

public class InventoryManagerActivity extends BaseActivity
{
	private InventoryManagerPresenter mPresenter;
	private InventoryManagerView mView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// mView is only assigned in initPresenters, so that hook must have run inside
		// super.onCreate or this line throws.
		setContentView(mView.obtainRootView());
	}
	
	@Override
	protected void initPresenters()
	{
		mView = new InventoryManagerView(this);
		mPresenter = new InventoryManagerPresenter();
		mPresenter.setContext(this);
		// The view receives its presenter before the presenter receives the view and a fresh
		// model.
		mView.setmPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new InventoryManagerModel());
	}
}
