/*
 * Wires a PosAgentView, PosAgentPresenter and PosAgentModel together in initPresenters, then
 * onCreate shows the view's root under a fixed title.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.PosAgentModel;
import com.brivolix.huixinfu.mvp.presenter.PosAgentPresenter;
import com.brivolix.huixinfu.mvp.view.PosAgentView;

public class PosAgentActivity extends BaseActivity {

    private PosAgentView mView;
    private PosAgentPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs mView already set by initPresenters, or this throws.
        setContentView(mView.obtainRootView());
        setTitle("我的代理商", "", true);


    }

    @Override
    protected void initPresenters() {
        mView = new PosAgentView(this);
        mPresenter = new PosAgentPresenter();
        // The presenter receives its context before the view and model are attached to it.
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new PosAgentModel());
    }
}
