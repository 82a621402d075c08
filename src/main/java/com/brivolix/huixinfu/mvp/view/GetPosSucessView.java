/*
 * Shows a result screen whose button opens MainActivity and finishes the hosting activity, so
 * mContext must be an Activity.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

public class GetPosSucessView extends BaseView implements View.OnClickListener{
    private LayoutInflater mInflater;
    private View mView;
    public GetPosSucessView(Context mContext) {
        super(mContext);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_getpos_sucess"),null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","btn"),this);
    }

    @Override
    public void onClick(View v) {
        // Finishing after the start means Back from MainActivity does not return to this screen.
        if(v.getId() == MResource.getIdByName(mContext,"id","btn")){
            mContext.startActivity(new Intent(mContext, MainActivity.class));
            ((Activity)mContext).finish();
        }
    }

    private void initData() {

    }
}
