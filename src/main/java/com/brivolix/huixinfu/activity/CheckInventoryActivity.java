/*
 * Displays the "查看库存" (check inventory) screen from one view object, without a presenter or model.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.CheckInventoryView;

public class CheckInventoryActivity extends BaseActivity {

    private CheckInventoryView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Depends on super.onCreate having run initPresenters, the only place mView is assigned.
        setContentView(mView.obtainRootView());
        setTitle("查看库存", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new CheckInventoryView(this);
    }


}
