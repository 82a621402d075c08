/*
 * Hosts the "分润明细" (profit-share details) screen backed by a presenter. initPresenters builds the
 * view, presenter and model and links them, and onCreate shows the view's root layout.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.FenRunDetailModel;
import com.brivolix.huixinfu.mvp.presenter.FenRunDetailPresenter;
import com.brivolix.huixinfu.mvp.view.FenRunDetailView;

public class FenRunDetailActivity extends BaseActivity{

    private FenRunDetailView mView;
    private FenRunDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mView exists here only because super.onCreate has already run initPresenters.
        setContentView(mView.obtainRootView());
        setTitle("分润明细","",true);
    }

    @Override
    protected void initPresenters() {

        mView = new FenRunDetailView(this);
        mPresenter = new FenRunDetailPresenter();
        mPresenter.setContext(this);
        // The view is linked through setPresenter before the presenter receives the view and a new
        // model.
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new FenRunDetailModel());
    }
}
