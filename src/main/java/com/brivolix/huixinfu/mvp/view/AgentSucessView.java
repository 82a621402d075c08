/*
 * Shows a confirmation screen whose one button opens MainActivity and closes the hosting activity;
 * obtainRootView inflates the layout by resource name and wires the click listener before
 * returning the view.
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

public class AgentSucessView extends BaseView implements View.OnClickListener {
    /**
     * Depends on BaseView's constructor having set mContext, since field initializers run only
     * after super(context) returns.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private View mView;

    public AgentSucessView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_agent_sucess"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn"), this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        // The id is looked up by name again here, matching the one registered in initView.
        if (v.getId() == MResource.getIdByName(mContext, "id", "btn")) {
            // The cast below needs this view to be built with an Activity context; finish() keeps
            // Back from returning to this screen.
            mContext.startActivity(new Intent(mContext, MainActivity.class));
            ((Activity) mContext).finish();
        }
    }
}
