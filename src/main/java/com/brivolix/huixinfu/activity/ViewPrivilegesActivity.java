/*
 * Shows a ViewPrivilegesView, with no presenter and no title set here.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.ViewPrivilegesView;

/**
 *   可查看的类型
 */

public class ViewPrivilegesActivity extends BaseActivity {

    private ViewPrivilegesView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView exists only once initPresenters has run, which must happen before this line.
        setContentView(mView.obtainRootView());

    }

    @Override
    protected void initPresenters() {
        mView = new ViewPrivilegesView(this);
    }
}
