/*
 * Shows the merchant analysis menu and opens BusinessAnalysisDetailsActivity for the tapped
 * category. obtainRootView inflates the layout and wires the four category rows to onClick, which
 * passes codes 1 to 4 in the "type" extra. BusinessAnalysisDetailsView reads that extra to choose
 * its label and the category it queries.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.BusinessAnalysisDetailsActivity;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.ViewHelper;

/**
 * 商户数据分析
 */

public class BusinessAnalysisView extends BaseView implements View.OnClickListener {

    private View mView;
    private LayoutInflater mInflater;

    public BusinessAnalysisView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activtiy_business_analysis, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        ViewHelper.setOnClickListener(mView, R.id.all_business_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.highquality_business_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.active_business_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.dormancy_business_layout, this);
    }

    /**
     * Nothing is loaded here; the screen stays static until a row is tapped.
     */
    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //全部商户
            case R.id.all_business_layout:
                // Each case differs only in the type code: 1 all, 2 high quality, 3 active, 4
                // dormant merchants. A new code also needs a matching branch in
                // BusinessAnalysisDetailsView.initData to get a label.
                mContext.startActivity(new Intent(mContext, BusinessAnalysisDetailsActivity.class).putExtra("type", 1));
                break;
            // 优质商户
            case R.id.highquality_business_layout:
                mContext.startActivity(new Intent(mContext, BusinessAnalysisDetailsActivity.class).putExtra("type", 2));
                break;
            // 活跃商户
            case R.id.active_business_layout:
                mContext.startActivity(new Intent(mContext, BusinessAnalysisDetailsActivity.class).putExtra("type", 3));
                break;
            //休眠商户
            case R.id.dormancy_business_layout:
                mContext.startActivity(new Intent(mContext, BusinessAnalysisDetailsActivity.class).putExtra("type", 4));
                break;

        }
    }

}
