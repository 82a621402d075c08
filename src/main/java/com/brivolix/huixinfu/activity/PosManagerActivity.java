/*
 * Hosts the POS management screen. initPresenters builds the view and presenter, links them both
 * ways and hands the presenter its model, and onCreate then shows the view's root.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.PosManagerModel;
import com.brivolix.huixinfu.mvp.presenter.PosManagerPresenter;
import com.brivolix.huixinfu.mvp.view.PosManagerView;

/**
 *     POS管理
 */

public class PosManagerActivity extends BaseActivity {

    private PosManagerPresenter mPresenter;
    private PosManagerView mView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("POS管理","",true);

    }


    @Override
    protected void initPresenters() {
        mView = new PosManagerView(this);
        mPresenter = new PosManagerPresenter();
        mPresenter.setContext(this);
        // The view gets its presenter before the presenter gets the view and model, so both
        // references exist once this method returns.
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new PosManagerModel());
    }


}
