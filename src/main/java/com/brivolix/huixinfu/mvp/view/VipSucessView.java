/*
 * Shows the VIP success screen, whose one button opens MainActivity and finishes the current
 * screen. The layout and the button id are both looked up by name through MResource. onClick
 * compares the clicked id with the same lookup, so the name registered in initView and the name
 * checked in onClick must match.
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

public class VipSucessView extends BaseView implements View.OnClickListener {

    private View mView;

    private LayoutInflater mInflater;

    public VipSucessView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mInflater = LayoutInflater.from(mContext);
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_vip_sucess"),null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext, "id", "btn"),this);

    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() ==  MResource.getIdByName(mContext, "id", "btn")){
            Intent intent = new Intent(mContext, MainActivity.class);
            // The cast on the next line requires mContext to be an Activity; MainActivity is
            // started before the current screen is finished.
            mContext.startActivity(intent);
            ((Activity)mContext).finish();
        }
    }
}
