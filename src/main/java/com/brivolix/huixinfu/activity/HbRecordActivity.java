/*
 * Hosts the "我的返现" (my cash-back) screen. initPresenters builds a view, a presenter and a model
 * and links them, and onCreate shows the view's root layout.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.HbRecordModel;
import com.brivolix.huixinfu.mvp.presenter.HbRecordPresenter;
import com.brivolix.huixinfu.mvp.view.HbRecordView;

public class HbRecordActivity extends BaseActivity{

    private HbRecordView mView;
    private HbRecordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mView exists here only because super.onCreate has already run initPresenters.
        setContentView(mView.obtainRootView());
        setTitle("我的返现","",true);
    }

    @Override
    protected void initPresenters() {

        mView = new HbRecordView(this);
        mPresenter = new HbRecordPresenter();
        mPresenter.setContext(this);
        // The view is linked through setPresenter before the presenter receives the view and a new
        // model.
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new HbRecordModel());
    }
}
