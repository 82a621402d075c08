/*
 * Hosts the trade query screen, with view, presenter and model wired together in initPresenters
 * before onCreate shows the view.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.TradeQueryModel;
import com.brivolix.huixinfu.mvp.presenter.TradeQueryPresenter;
import com.brivolix.huixinfu.mvp.view.TradeQueryView;

/**
 *  交易查询
 */

public class TradeQueryActivity extends BaseActivity {

    private TradeQueryPresenter mPresenter;
    private TradeQueryView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("交易查询","",true);

    }


    @Override
    protected void initPresenters() {
        mView = new TradeQueryView(this);
        mPresenter = new TradeQueryPresenter();
        mPresenter.setContext(this);
        // Linked both ways: the view holds the presenter here, and the presenter receives the view
        // on the next line along with a new model.
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new TradeQueryModel());
    }


}
