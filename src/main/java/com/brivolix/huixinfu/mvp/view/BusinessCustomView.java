/*
 * Shows a merchant menu whose three rows open BusinessLicenseActivity, BusinessPlaceActivity and
 * MerchantXieYiActivity. The layout and row ids are looked up by name through MResource when the
 * view is built. onClick looks the same names up again to match the tapped view.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.brivolix.huixinfu.activity.BusinessLicenseActivity;
import com.brivolix.huixinfu.activity.BusinessPlaceActivity;
import com.brivolix.huixinfu.activity.MerchantXieYiActivity;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

/**
 * 商户自定义
 */

public class BusinessCustomView extends BaseView implements View.OnClickListener {

    private View mView;
    private LayoutInflater mInflater;

    public BusinessCustomView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_businesss_custon"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "one_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "two_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "three_layout"), this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        // An if chain is used because ids resolved at run time are not constant expressions, so
        // they cannot be switch case labels. Any row wired in initView needs a branch here under
        // the same name.
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "one_layout")) {
            mContext.startActivity(new Intent(mContext, BusinessLicenseActivity.class));
        } else if (id == MResource.getIdByName(mContext, "id", "two_layout")) {
            mContext.startActivity(new Intent(mContext, BusinessPlaceActivity.class));
        } else if (id == MResource.getIdByName(mContext, "id", "three_layout")) {
            mContext.startActivity(new Intent(mContext, MerchantXieYiActivity.class));
        }

    }

}
