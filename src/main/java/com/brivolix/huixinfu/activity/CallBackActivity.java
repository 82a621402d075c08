/*
 * Shows the "回拨" (call back) screen from a single view, which is built with this activity passed
 * as both constructor arguments.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.CallBackView;

public class CallBackActivity extends BaseActivity {

    private CallBackView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Works only if super.onCreate has already called initPresenters to create mView.
        setContentView(mView.obtainRootView());
        setTitle("回拨","",true);
    }

    @Override
    protected void initPresenters() {

        mView = new CallBackView(this,this);
    }
}
