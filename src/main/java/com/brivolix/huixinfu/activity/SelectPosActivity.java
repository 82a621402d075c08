/*
 * Hosts the terminal pickup screen. SelectPosView is paired with a GetPosPresenter and a
 * GetPosModel rather than with a presenter and model named for this screen.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.GetPosModel;
import com.brivolix.huixinfu.mvp.presenter.GetPosPresenter;
import com.brivolix.huixinfu.mvp.view.SelectPosView;

/**
 *  pos机具领取 页面
 */

public class SelectPosActivity extends BaseActivity {

    private SelectPosView mView;
    private GetPosPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("终端领取","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new SelectPosView(this);
        mPresenter = new GetPosPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        // Last step: the presenter receives the view and a fresh model, completing the two-way
        // link started on the line above.
        mPresenter.setViewAndModel(mView, new GetPosModel());

    }

}
