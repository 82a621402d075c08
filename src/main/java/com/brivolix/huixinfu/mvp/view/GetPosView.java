/*
 * Shows one product taken from the hosting activity's intent extra "bean": main and detail images
 * loaded through Picasso, the name, and the remark written into two text views. The get button
 * forwards the same product object to SurePayActivity. getProductionSuccess is the presenter
 * callback that stores a product list and two background strings and reloads the main image from a
 * given URL.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.SurePayActivity;
import com.brivolix.huixinfu.bean.ProductionOutBean;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.GetPosContract;
import com.brivolix.huixinfu.mvp.presenter.GetPosPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class GetPosView extends BaseView implements GetPosContract.View,View.OnClickListener{
    private LayoutInflater mInflater;
    private View mView;
    private GetPosPresenter mPresenter;
    private TextView mReMarkUp,mReMarkDown,mMachineName;
    private ImageView mImageView,mDetaiImg;
    private String mBackGround_UP,mBackGround_Down;
    /**
     * A single product read from the intent, not a list; it stays null when the extra is absent.
     */
    ProductionOutBean.Production mList;
    private ArrayList<ProductionOutBean.Production> mBeans = new ArrayList<>();
    public GetPosView(Context mContext) {
        super(mContext);
        mInflater = LayoutInflater.from(mContext);
    }
    public void setmPresenter(GetPosPresenter mPresenter){
        this.mPresenter = mPresenter;
    }
    @Override
    public View obtainRootView() {
        // Views here use generated R ids, while the button id is still resolved by name in
        // onLisener.
        mView = mInflater.inflate(R.layout.activity_getpos,null);
        initView();
        initData();
        return mView;
    }
    private void initView() {
        mImageView = (ImageView) ViewHelper.findView(mView,R.id.img);
        mDetaiImg = (ImageView) ViewHelper.findView(mView,R.id.img_details);
        mReMarkUp = (TextView) ViewHelper.findView(mView,R.id.remark_up);
        mReMarkDown = (TextView) ViewHelper.findView(mView,R.id.remark_down);
        mMachineName = (TextView) ViewHelper.findView(mView,R.id.machine_name);
        onLisener();
    }

    private void onLisener() {
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","btn_get"),this);
    }
    private void initData() {
        // Throws ClassCastException if the extra holds another type; a missing extra leaves every
        // view as laid out.
        mList = (ProductionOutBean.Production) ((Activity)mContext).getIntent().getSerializableExtra("bean");
        if(mList != null){
            if(!TextUtils.isEmpty(mList.getImageUrl())){
                Picasso.with(mContext).load(mList.getImageUrl()).into(mImageView);
            }
            if(!TextUtils.isEmpty(mList.getDetailsImage())){
                Picasso.with(mContext).load(mList.getDetailsImage()).into(mDetaiImg);
            }
            // Empty values are written as empty text, so no layout default text stays visible.
            if(!TextUtils.isEmpty(mList.getProductName())){
                mMachineName.setText(mList.getProductName());
            }else{
                mMachineName.setText("");
            }
            if(!TextUtils.isEmpty(mList.getRemark())) {
                mReMarkUp.setText(mList.getRemark());
                mReMarkDown.setText(mList.getRemark());
            }else{
                mReMarkUp.setText("");
                mReMarkDown.setText("");
            }
        }
    }

    @Override
    public void getProductionSuccess(ArrayList<ProductionOutBean.Production> mLists, String mImageUrl, String backGroundUP, String backGroundDown) {
        // A null or empty list is ignored entirely, including the image URL.
        if(mLists != null && mLists.size() > 0){
            mBeans = mLists;
            mBackGround_UP = backGroundUP;
            mBackGround_Down = backGroundDown;
            if(!TextUtils.isEmpty(mImageUrl)){
                CommonUtils.clearPissoCach(mContext,mImageUrl);
                // If loading fails, the icon_getpos drawable is shown in the main image.
                Picasso.with(mContext).load(mImageUrl).error(MResource.getIdByName(mContext,"drawable","icon_getpos")).into(mImageView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == MResource.getIdByName(mContext,"id","btn_get")){
            // Passes mList as is, so a screen opened without a product forwards a null extra.
            mContext.startActivity(new Intent(mContext,SurePayActivity.class).putExtra("bean",mList));
        }
    }
}
