/*
 * Shows the rules page of the red-packet event from a single RedPacketRuleView, with no presenter
 * or model.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.RedPacketRuleView;

/**
 * 红包大作战活动规则
 **/
public class RedPacketRuleActivity extends BaseActivity {
    private RedPacketRuleView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView comes from initPresenters, which must run first.
        setContentView(mView.obtainRootView());
        setTitle("红包大作战", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new RedPacketRuleView(this);
    }
}
