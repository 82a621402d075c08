/*
 * Inflates the fixed campaign-rules layout as the root view; there is no data, listener or state.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.MResource;

/**
 * 红包大作战: the static page of the red-packet campaign rules.
 */
public class RedPacketRuleView extends BaseView {

    public RedPacketRuleView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        // No parent is passed, so the caller attaches the returned view.
        return LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "activity_redpacket_rule"), null);
    }
}
