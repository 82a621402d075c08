/*
 * Runs the payment confirmation screen. View, presenter and model are wired in initPresenters, and
 * both activity results and the destroy event are forwarded to SurePayView.
 */
package com.brivolix.huixinfu.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.SurePayModel;
import com.brivolix.huixinfu.mvp.presenter.SurePayPresenter;
import com.brivolix.huixinfu.mvp.view.SurePayView;

/**
 *          确认支付
 */

public class SurePayActivity extends BaseActivity {

    private SurePayPresenter mPresenter;
    private SurePayView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("确认支付","",true);

    }


    @Override
    protected void initPresenters() {
        mView = new SurePayView(this);
        mPresenter = new SurePayPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new SurePayModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base class has handled the result, so both see every result.
        mView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so the view's own teardown runs last.
        mView.onDestroy();
    }

}
