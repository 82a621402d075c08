/*
 * Shows the earnings detail page from a ProfitView built with this activity as both arguments; no
 * presenter or model is created here.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.ProfitView;

/**
 *   收益明细 页面
 */

public class ProfitActivity extends BaseActivity {

    private ProfitView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the mView that initPresenters sets.
        setContentView(mView.obtainRootView());
        setTitle("收益明细","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new ProfitView(this,this);
    }
}
