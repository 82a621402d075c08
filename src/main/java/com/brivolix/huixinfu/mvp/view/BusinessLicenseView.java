/*
 * Shows a fixed layout found by name through MResource. initView and initData are empty, so
 * nothing is bound or loaded, and obtainRootView just returns the inflated view.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.MResource;

/**
 * 商户营业执照
 */

public class BusinessLicenseView extends BaseView {

    private View mView;
    private LayoutInflater mInflater;

    public BusinessLicenseView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_businesss_license"), null);
        initView();
        initData();
        return mView;
    }

    private void initData() {

    }

    private void initView() {

    }

}
