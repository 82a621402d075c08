/*
 * Shows a trade query page from a TradeDetalsView alone, with no presenter or model, under the
 * same title TradeQueryActivity uses.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.TradeDetalsView;

/**
 *          交易查询
 */

public class TradeDetalsActivity extends BaseActivity {

    private TradeDetalsView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView must be set by initPresenters beforehand.
        setContentView(mView.obtainRootView());
        setTitle("交易查询","",true);

    }


    @Override
    protected void initPresenters() {
        mView = new TradeDetalsView(this);
    }


}
