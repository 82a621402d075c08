/*
 * Shows the merchant agreement screen: obtainRootView inflates a layout looked up by name through
 * MResource and returns it, while initView and initData leave it as inflated.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.MResource;

/**
 * Descreption 商户协议
 */

public class MerchantXieYiView extends BaseView {

    private View mView;
    private LayoutInflater mInflater;

    public MerchantXieYiView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_merchant_xieyi"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {

    }

    private void initData() {
    }

}
