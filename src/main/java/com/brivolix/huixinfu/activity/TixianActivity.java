/*
 * Hosts the withdrawal screen. initPresenters creates the view, presenter and model and links
 * them, then onCreate shows the view's root under the withdrawal title.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.TixianModel;
import com.brivolix.huixinfu.mvp.presenter.TixianPresenter;
import com.brivolix.huixinfu.mvp.view.TixianView;

/**
 *       提现  页面
 */

public class TixianActivity extends BaseActivity {

    private TixianPresenter mPresenter;
    private TixianView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is null until initPresenters runs, so that call must come before this one.
        setContentView(mView.obtainRootView());
        setTitle("提现","",true);

    }


    @Override
    protected void initPresenters() {
        mView = new TixianView(this);
        mPresenter = new TixianPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new TixianModel());
    }

}
