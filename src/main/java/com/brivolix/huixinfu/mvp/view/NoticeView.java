/*
 * Shows a message passed to the hosting Activity: obtainRootView inflates the activity_shrz
 * layout, binds its txt TextView, and then copies the Intent's "txt" string extra into it.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

public class NoticeView extends BaseView {
    private View mView;
    private TextView mTxt;
    private LayoutInflater mInflater;

    public NoticeView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_shrz"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "txt"));
    }

    private void initData() {
    // mContext must be the Activity that was started with the Intent; a null or empty extra leaves
    // the layout's own text in place.
    String msg = ((Activity)mContext).getIntent().getStringExtra("txt");
        if (!TextUtils.isEmpty(msg)) {
            mTxt.setText(msg);
        }
    }
}
