/*
 * Shows either the agent list or merchant management, picked by the int extra "type", over a view,
 * presenter and model that initPresenters wires together.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.PosAgentDetailModel;
import com.brivolix.huixinfu.mvp.presenter.PosAgentDetailPresenter;
import com.brivolix.huixinfu.mvp.view.PosAgentDetailView;

/**
 *     我的代理商/商户管理
 */

public class PosAgentDetailActivity extends BaseActivity {

    private PosAgentDetailPresenter mPresenter;
    private PosAgentDetailView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is set only in initPresenters, so that must have run before this line.
        setContentView(mView.obtainRootView());
        // A missing extra reads as 0. Only 1 gives the agent title, so 0 or 2 both give merchant
        // management.
        int type = getIntent().getIntExtra("type",0);
        if(type==1){
            setTitle("我的代理商","",true);
        }else {
            setTitle("商户管理", "", true);
        }
    }


    @Override
    protected void initPresenters() {
        mView = new PosAgentDetailView(this);
        mPresenter = new PosAgentDetailPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new PosAgentDetailModel());
    }

}
