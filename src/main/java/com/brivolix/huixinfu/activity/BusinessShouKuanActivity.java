/*
 * Displays the "商家收款" (merchant payment collection) screen from one view object, without a
 * presenter or model.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.BusinessShouKuanView;

public class BusinessShouKuanActivity extends BaseActivity{

    private BusinessShouKuanView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Depends on super.onCreate having run initPresenters, the only place mView is assigned.
        setContentView(mView.obtainRootView());
        setTitle("商家收款", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new BusinessShouKuanView(this);
    }
}
