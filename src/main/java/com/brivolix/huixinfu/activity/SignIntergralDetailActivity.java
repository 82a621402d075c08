/*
 * Shows the detail list of the app's coupons. The view is built from this activity twice and is
 * linked to its presenter and model in initPresenters.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.SignIntergralDetailModel;
import com.brivolix.huixinfu.mvp.presenter.SignIntergralDetailPresenter;
import com.brivolix.huixinfu.mvp.view.SignIntergralDetailView;

/**
 *   惠心券明细
 */

public class SignIntergralDetailActivity extends BaseActivity {

    private SignIntergralDetailPresenter mPresenter;
    private SignIntergralDetailView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("惠心券明细","",true);

    }


    @Override
    protected void initPresenters() {
        mView = new SignIntergralDetailView(this,this);
        mPresenter = new SignIntergralDetailPresenter();
        mPresenter.setContext(this);
        // The view takes the presenter first, then the presenter takes the view and a fresh model,
        // so each holds the other.
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new SignIntergralDetailModel());
    }

}
