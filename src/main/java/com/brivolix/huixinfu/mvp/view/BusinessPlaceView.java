/*
 * Inflates a layout found by name at runtime through MResource, instead of through an R constant.
 * initView and initData are empty, so the view only shows that layout.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.MResource;

public class BusinessPlaceView extends BaseView {

    private View mView;
    private LayoutInflater mInflater;


    public BusinessPlaceView(Context mContext) {
        super(mContext);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        // The layout id is resolved by its resource type and name on each call.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_businesss_place"), null);
        initView();
        initData();
        return mView;
    }

    private void initData() {

    }

    private void initView() {



    }
}
