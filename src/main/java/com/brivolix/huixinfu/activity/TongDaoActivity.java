/*
 * Shows the payment-channel selection screen and titles it from the string extra "type". View,
 * presenter and model are wired in initPresenters.
 */
package com.brivolix.huixinfu.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.TongDaoModel;
import com.brivolix.huixinfu.mvp.presenter.TongDaoPresenter;
import com.brivolix.huixinfu.mvp.view.TongDaoView;

/**
 *  交易通道选择
 */

public class TongDaoActivity extends BaseActivity {

    private TongDaoPresenter mPresenter;
    private TongDaoView mView;
    private String mType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(null!=intent){
            // Without the extra this yields null, replacing the "" default.
            mType = intent.getStringExtra("type");
        }
        setContentView(mView.obtainRootView());
        // The constant comes first in equals, so a null type is handled. "K0" gives phone
        // collection and "SP" gives phone POS; null, "" or any other code such as "QR" gives the
        // scan-to-pay title.
        if("K0".equals(mType)){
            setTitle("手机收款","",true);
        }else if("SP".equals(mType)){
            setTitle("手机pos","",true);
        }else{
            setTitle("扫码支付","",true);
        }

    }


    @Override
    protected void initPresenters() {
        mView = new TongDaoView(this);
        mPresenter = new TongDaoPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new TongDaoModel());
    }

}
