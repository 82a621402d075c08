/*
 * Shows the "分润明细" (profit-share details) screen from a single view, handing it the activity
 * through setData before its root is shown.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.FenRunView;

public class FenRunActivity extends BaseActivity{

    private FenRunView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before obtainRootView, so the view already holds the activity when its layout is
        // set as content. It also relies on mView having been created in initPresenters during
        // super.onCreate.
        mView.setData(this);
        setContentView(mView.obtainRootView());
        setTitle("分润明细","",true);
    }

    @Override
    protected void initPresenters() {

        mView = new FenRunView(this);
    }
}
