/*
 * Shows the "下拨记录" (allocation records) screen from a single view, which is built with this
 * activity passed as both constructor arguments.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.DownPickRecordView;

public class DownPickRecordActivity extends BaseActivity {

    private DownPickRecordView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Works only if super.onCreate has already called initPresenters to create mView.
        setContentView(mView.obtainRootView());
        setTitle("下拨记录","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new DownPickRecordView(this,this);
    }
}
