/*
 * Hosts the "我要代理" (become an agent) screen. initPresenters creates and links an AgentView, an
 * AgentPresenter and a fresh AgentModel, and onCreate then shows the view's root layout.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.AgentModel;
import com.brivolix.huixinfu.mvp.presenter.AgentPresenter;
import com.brivolix.huixinfu.mvp.view.AgentView;

public class AgentActivity extends BaseActivity {

    private AgentView mView;
    private AgentPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses mView, which only initPresenters assigns, so super.onCreate must already have
        // called it.
        setContentView(mView.obtainRootView());
        setTitle("我要代理", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new AgentView(this);
        mPresenter = new AgentPresenter();
        // The presenter gets its context before the view and model are linked to it.
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new AgentModel());
    }
}
