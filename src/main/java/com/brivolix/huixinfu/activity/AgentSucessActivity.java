/*
 * Shows a view-only screen under the "我要代理" title, with no presenter or model created.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.AgentSucessView;

public class AgentSucessActivity extends BaseActivity {

    private AgentSucessView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on initPresenters having set mView during super.onCreate.
        setContentView(mView.obtainRootView());
        setTitle("我要代理","",true);
    }

    @Override
    protected void initPresenters() {

        mView = new AgentSucessView(this);
    }
}
