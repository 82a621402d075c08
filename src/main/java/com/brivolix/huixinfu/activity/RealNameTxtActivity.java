/*
 * Hosts the screen titled for adding a bank card, wired as view, presenter and model in
 * initPresenters. Activity results go to RealNameTxtView after the base class has seen them, so
 * the view receives every result this activity gets.
 */
package com.brivolix.huixinfu.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.RealNameTxtModel;
import com.brivolix.huixinfu.mvp.presenter.RealNameTxtPresenter;
import com.brivolix.huixinfu.mvp.view.RealNameTxtView;

/**
 *  实名认证new
 */

public class RealNameTxtActivity extends BaseActivity {

    private RealNameTxtPresenter mPresenter;
    private RealNameTxtView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("添加银行卡","",true);

    }

    @Override
    protected void initPresenters() {
        mView = new RealNameTxtView(this);
        mPresenter = new RealNameTxtPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        // The presenter already holds its context when it receives the view and a new model, so
        // all three links are in place when wiring ends.
        mPresenter.setViewAndModel(mView, new RealNameTxtModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mView.onActivityResult(requestCode,resultCode,data);
    }


}
