/*
 * Displays a machine status screen with only a view and no presenter.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.MachineStateView;

public class MachineStateActivity extends BaseActivity {
    private MachineStateView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("机具状态","",true);
    }

    @Override
    protected void initPresenters() {
        // The activity is passed for both constructor arguments, and the view is built here so
        // onCreate can read its root.
        mView=new MachineStateView(this,this);
    }
}
