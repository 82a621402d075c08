/*
 * Shows the POS business overview page through a PosBusinessView that is given this activity
 * twice, with no separate presenter or model.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.PosBusinessView;

/**
 *    POS机业务概况   页面
 */

public class PosBusinessActivity extends BaseActivity {

    private PosBusinessView mView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on initPresenters having created mView first.
        setContentView(mView.obtainRootView());
        setTitle("POS机业务概况","",true);

    }


    @Override
    protected void initPresenters() {
        mView = new PosBusinessView(this,this);

    }

}
