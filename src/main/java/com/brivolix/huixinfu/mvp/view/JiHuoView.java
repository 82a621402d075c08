/*
 * Shows an activation list handed over by the launching screen. obtainRootView inflates a layout
 * looked up by name, finds its list view, and binds a JiHuoAdapter to the parcelable list read
 * from the intent.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.brivolix.huixinfu.adapter.JiHuoAdapter;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.JiHuoContract;
import com.brivolix.huixinfu.mvp.presenter.JiHuoPresenter;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

/**
 * 激活列表
 */

public class JiHuoView extends BaseView implements JiHuoContract.View {

    private View mView;
    private JiHuoPresenter mPresenter;
    private ListView mListView;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public JiHuoView(Context context) {
        super(context);
    }

    public void setPresenter(JiHuoPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // The layout and view IDs are resolved by name at runtime through MResource rather than
        // through generated R constants.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_jihuo_list"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = (ListView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
    }

    private void initData() {
        // mContext must be an Activity whose intent carries a Bundle extra under "bundle", holding
        // a parcelable list under "list"; the list is passed to the adapter as it arrives.
        Intent intent = ((Activity) mContext).getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        ArrayList list = bundle.getParcelableArrayList("list");
        JiHuoAdapter adapter = new JiHuoAdapter(mContext, list);
        mListView.setAdapter(adapter);

    }
}
