/*
 * Screen that joins a ZhView, ZhPresenter and ZhModel: the view gets the presenter, and the
 * presenter gets this activity as context plus the view and the model.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.ZhModel;
import com.brivolix.huixinfu.mvp.presenter.ZhPresenter;
import com.brivolix.huixinfu.mvp.view.ZhView;

//支行查询activity
public class ZhActivity extends BaseActivity{
    private ZhPresenter mPresenter;
    private ZhView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is only assigned in initPresenters, so this line relies on super.onCreate having
        // run it first.
        setContentView(mView.obtainRootView());

        setTitle("支行查询","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new ZhView(this);
        mPresenter = new ZhPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new ZhModel());
    }
}
