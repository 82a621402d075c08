/*
 * Displays the "一键办卡" (one-tap card application) screen from a single view object, with no
 * presenter or model.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.ApplyCardView;

public class ApplyCardActivity extends BaseActivity {

    private ApplyCardView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mView comes from initPresenters, which must already have run inside super.onCreate.
        setContentView(mView.obtainRootView());
        setTitle("一键办卡", "", true);
    }

    @Override
    protected void initPresenters() {

        mView = new ApplyCardView(this);
    }
}
