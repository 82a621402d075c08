/*
 * Displays the "企业商户" (enterprise merchants) screen from one view object, without a presenter or
 * model.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.BusinessCustomView;

public class BusinessCustomActivity extends BaseActivity {

    private BusinessCustomView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Depends on super.onCreate having run initPresenters, the only place mView is assigned.
        setContentView(mView.obtainRootView());
        setTitle("企业商户","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new BusinessCustomView(this);
    }
}
