/*
 * Hosts the "返现红包" (cash-back red packet) screen. initPresenters builds a view, a presenter and a
 * model and links them, and onCreate shows the view's root layout.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.FanXianModel;
import com.brivolix.huixinfu.mvp.presenter.FanXianPresenter;
import com.brivolix.huixinfu.mvp.view.FanXianView;

public class FanXianActivity extends BaseActivity {

    private FanXianView mView;
    private FanXianPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mView exists here only because super.onCreate has already run initPresenters.
        setContentView(mView.obtainRootView());
        setTitle("返现红包","",true);
    }

    @Override
    protected void initPresenters() {

        mView = new FanXianView(this);
        mPresenter = new FanXianPresenter();
        mPresenter.setContext(this);
        // This view takes its presenter through setPresenter rather than the setmPresenter used by
        // other views.
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new FanXianModel());
    }
}
