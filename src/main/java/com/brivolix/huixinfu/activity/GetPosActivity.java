/*
 * Shows the POS-machine claim screen, titled with the "machinename" string extra when one is
 * present. initPresenters wires the view, presenter and model.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.GetPosModel;
import com.brivolix.huixinfu.mvp.presenter.GetPosPresenter;
import com.brivolix.huixinfu.mvp.view.GetPosView;

public class GetPosActivity extends BaseActivity{

    private GetPosView mView;
    private GetPosPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before the title is chosen, and mView is valid only because
        // initPresenters has already run.
        setContentView(mView.obtainRootView());

        String mItemString = getIntent().getStringExtra("machinename");
        // TextUtils.isEmpty treats both a missing extra (null) and an empty string as empty; in
        // that case the default title "领取POS机" (claim POS machine) is used.
        if (!TextUtils.isEmpty(mItemString)){
            setTitle(mItemString,"",true);
        }else {
            setTitle("领取POS机","",true);
        }
    }

    @Override
    protected void initPresenters() {
        mView = new GetPosView(this);
        mPresenter = new GetPosPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new GetPosModel());
    }
}
