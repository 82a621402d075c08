/*
 * Displays the "营业执照信息" (business licence information) screen from one view object, without a
 * presenter or model.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.BusinessLicenseView;

public class BusinessLicenseActivity extends BaseActivity {

    private BusinessLicenseView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on super.onCreate having run initPresenters, the only place mView is assigned.
        setContentView(mView.obtainRootView());
        setTitle("营业执照信息", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new BusinessLicenseView(this);
    }
}
