/*
 * Shows the inventory page from a SeeInventoryView given this activity twice, with no presenter or
 * model.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.SeeInventoryView;

/**
 *  查看库存 页面
 */

public class SeeInventoryActivity extends BaseActivity {

    private SeeInventoryView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on initPresenters having set mView.
        setContentView(mView.obtainRootView());
        setTitle("查看库存","",true);

    }


    @Override
    protected void initPresenters() {
        mView = new SeeInventoryView(this,this);
    }

}
