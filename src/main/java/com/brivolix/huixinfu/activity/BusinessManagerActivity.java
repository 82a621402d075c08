/*
 * Hosts the "商户管理" (merchant management) screen. initPresenters creates the view, presenter and
 * model and links them, and onCreate shows the view's root layout.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.BusinessManagerModel;
import com.brivolix.huixinfu.mvp.presenter.BusinessManagerPresenter;
import com.brivolix.huixinfu.mvp.view.BusinessManagerView;

public class BusinessManagerActivity extends BaseActivity {

    private BusinessManagerView mView;
    private BusinessManagerPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mView is available here only because super.onCreate has already run initPresenters.
        setContentView(mView.obtainRootView());
        setTitle("商户管理", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new BusinessManagerView(this);
        mPresenter = new BusinessManagerPresenter();
        // The presenter gets its context first, then the view receives the presenter, and finally
        // the presenter receives the view and a new model.
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new BusinessManagerModel());
    }
}
