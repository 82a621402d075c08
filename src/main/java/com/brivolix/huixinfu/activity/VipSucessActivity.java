/*
 * Shows the VIP payment-success page from a single VipSucessView, titled as a VIP upgrade.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.VipSucessView;

/**
 *      开通VIP付款成功
 */

public class VipSucessActivity extends BaseActivity {

    private VipSucessView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs mView created by initPresenters first.
        setContentView(mView.obtainRootView());
        setTitle("VIP升级","",true);

    }


    @Override
    protected void initPresenters() {
        mView = new VipSucessView(this);
    }
}
