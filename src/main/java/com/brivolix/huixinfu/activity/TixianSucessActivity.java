/*
 * Shows the withdrawal-success page from a TixianSucessView and sets no title here.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.TixianSucessView;

/**
 *  提现成功页面
 */

public class TixianSucessActivity extends BaseActivity {

    TixianSucessView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the mView set by initPresenters.
        setContentView(mView.obtainRootView());

    }


    @Override
    protected void initPresenters() {
        mView = new TixianSucessView(this);

    }
}
