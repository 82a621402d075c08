/*
 * Shows a grid from the list in the hosting activity's intent extra "list", rendered by HbAdapter
 * together with the intent's "type" value. It also picks the header image for types 2 and 3.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.brivolix.huixinfu.adapter.HbAdapter;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.HbRecordContract;
import com.brivolix.huixinfu.mvp.presenter.HbRecordPresenter;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class HbRecordView extends BaseView implements HbRecordContract.View{
    private LayoutInflater mInflater;
    private View mView;
    private HbRecordPresenter mPresenter;
    private GridView mGridView;
    private HbAdapter mAdapter;
    private int mType;
    private ImageView mBackImg;
    public HbRecordView(Context mContext) {
        super(mContext);
        mInflater = LayoutInflater.from(mContext);
    }
    public void setPresenter(HbRecordPresenter mPresenter){
        this.mPresenter = mPresenter;
    }
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_hb_record"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mGridView = (GridView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "gridview"));
        mBackImg = (ImageView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","img"));
    }

    private void initData() {
        // Defaults to 0 when the intent has no "type".
        mType = ((Activity)mContext).getIntent().getIntExtra("type",0);
        ArrayList mList = (ArrayList) ((Activity)mContext).getIntent().getSerializableExtra("list");
        // For a null or empty list no adapter is set, so the grid stays empty.
        if(mList != null && mList.size() > 0){
            mAdapter = new HbAdapter(mContext,mList,mType);
            mGridView.setAdapter(mAdapter);
        }
        // Type 2 shows icon_jiedong_yes and type 3 shows icon_jiedong_no; any other type keeps the
        // image from the layout.
        if(mType == 2){
            mBackImg.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_jiedong_yes"));
        }else if(mType ==3){
            mBackImg.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_jiedong_no"));
        }
    }
}
