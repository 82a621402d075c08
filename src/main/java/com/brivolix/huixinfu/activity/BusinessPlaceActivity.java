/*
 * Displays the "经营场所信息" (business premises information) screen from one view object, without a
 * presenter or model.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.BusinessPlaceView;

public class BusinessPlaceActivity extends BaseActivity {

    private BusinessPlaceView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Depends on super.onCreate having run initPresenters, the only place mView is assigned.
        setContentView(mView.obtainRootView());
        setTitle("经营场所信息", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new BusinessPlaceView(this);
    }
}
