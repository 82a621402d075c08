/*
 * Shows the share-benefits page from one ShareBenefitsView, with no presenter or model created
 * here.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.ShareBenefitsView;

/**
 *   分享福利 页面
 */

public class ShareBenefitsActivity extends BaseActivity {

    private ShareBenefitsView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView must have been built by initPresenters before this call.
        setContentView(mView.obtainRootView());
        setTitle("分享福利","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new ShareBenefitsView(this);
    }
}
