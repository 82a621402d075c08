/*
 * Static screen view: obtainRootView only inflates the activity_nodaili layout by name and returns
 * it, with no views bound and no data loaded.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.MResource;

public class NoDaiLiView extends BaseView {

    private View mView;
    private LayoutInflater mInflater;

    public NoDaiLiView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_nodaili"), null);
        return mView;
    }
}
