/*
 * Entry screen with three tappable items, each opening its own activity through mContext:
 * DownPickRecordActivity, CallBackRecordActivity or SeeInventoryActivity.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.CallBackRecordActivity;
import com.brivolix.huixinfu.activity.DownPickRecordActivity;
import com.brivolix.huixinfu.activity.SeeInventoryActivity;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.ViewHelper;

public class CheckInventoryView extends BaseView implements View.OnClickListener {

    private View mView;
    private LayoutInflater mInflater;

    public CheckInventoryView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_check_inventory, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        // Clicks on all three items go to onClick, which picks the activity by view id.
        ViewHelper.setOnClickListener(mView, R.id.downpick_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.callback_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.check_inventory_layout, this);
    }

    private void initData() {

    }

    /**
     * Each id maps to one activity, started with a plain Intent and no extras; any other id does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.downpick_layout:
                intent = new Intent(mContext, DownPickRecordActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.callback_layout:
                intent = new Intent(mContext, CallBackRecordActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.check_inventory_layout:
                intent = new Intent(mContext, SeeInventoryActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }
}
