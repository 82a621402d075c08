/*
 * Presents a life-services screen backed only by a view, with no presenter or model created.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.LifeServiceView;

public class LifeServiceActivity extends BaseActivity {
    private LifeServiceView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only if initPresenters set mView during super.onCreate.
        setContentView(mView.obtainRootView());
        setTitle("生活服务","",true);
    }

    @Override
    protected void initPresenters() {
        mView=new LifeServiceView(this);
    }
}
