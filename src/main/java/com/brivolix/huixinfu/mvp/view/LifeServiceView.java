/*
 * Gives a grid of eight service tiles, each of which opens a fixed web page in RWebActivity.
 * obtainRootView inflates the layout and registers this view as the click listener for every tile.
 * onClick then chooses the address and title for the tapped tile. No data is loaded or kept
 * between taps. Adding a tile means registering its layout id in initView and adding a case in
 * onClick with its own extras.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.share.RWebActivity;
import com.brivolix.huixinfu.utils.ViewHelper;

public class LifeServiceView extends BaseView implements View.OnClickListener{

    private View mView;
    private LayoutInflater mInflater;

    public LifeServiceView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        // Inflated without a parent; the caller attaches the returned view.
        mView = mInflater.inflate(R.layout.activity_life_service, null);
        initView();
        initData();
        return mView;
    }

    private void initView(){
        // All eight tile ids go to this same listener, so onClick must have a case for every id
        // registered here.
        ViewHelper.setOnClickListener(mView, R.id.five_1_layout,this);
        ViewHelper.setOnClickListener(mView, R.id.five_2_layout,this);
        ViewHelper.setOnClickListener(mView, R.id.five_3_layout,this);
        ViewHelper.setOnClickListener(mView, R.id.five_4_layout,this);
        ViewHelper.setOnClickListener(mView, R.id.five_5_layout,this);
        ViewHelper.setOnClickListener(mView, R.id.five_6_layout,this);
        ViewHelper.setOnClickListener(mView, R.id.five_7_layout,this);
        ViewHelper.setOnClickListener(mView, R.id.five_8_layout,this);
    }

    private void initData(){

    }


    @Override
    public void onClick(View v) {
        // Every case builds the same kind of intent: "url" is the page to load, "title" is the
        // heading, and "type" is always 2. Only the address and the title differ from case to
        // case. A tile id without a case is ignored.
        switch (v.getId()){
            case R.id.five_1_layout:
                // Each tap creates a new intent and starts a new RWebActivity, so repeated taps
                // can stack several pages.
                mContext.startActivity(new Intent(mContext, RWebActivity.class)
                        .putExtra("url","https://m.ly.com/?refid=446560369")
                        .putExtra("title","同城旅游").putExtra("type",2));
                break;
            case R.id.five_2_layout:
                mContext.startActivity(new Intent(mContext, RWebActivity.class)
                        .putExtra("url","https://common.diditaxi.com.cn/general/webEntry?wx=true#/")
                        .putExtra("title","滴滴打车").putExtra("type",2));
                break;
            case R.id.five_3_layout:
                mContext.startActivity(new Intent(mContext, RWebActivity.class)
                        .putExtra("url","http://www.meituan.com")
                        .putExtra("title","美团外卖").putExtra("type",2));
                break;
            case R.id.five_4_layout:
                mContext.startActivity(new Intent(mContext, RWebActivity.class)
                        .putExtra("url","https://b.pingan.com.cn/creditcard/pabo2o/m/app/index.html?xykRandomStr=1521001736000&v=20170525&rec_no=&rec_type=&media_source=&channel_source=&source=&outerSource=&activity_Id=V0596&activity_FlowId=m_K0M8YnJivPPoNdpt8036&SSLSOURCE=BROP-CMP&from=groupmessage&isappinstalled=0")
                        .putExtra("title","本地优惠").putExtra("type",2));
                break;
            case R.id.five_5_layout:
                mContext.startActivity(new Intent(mContext, RWebActivity.class)
                        .putExtra("url","http://m.weizhang8.cn")
                        .putExtra("title","违章查询").putExtra("type",2));
                break;
            case R.id.five_6_layout:
                mContext.startActivity(new Intent(mContext, RWebActivity.class)
                        .putExtra("url","https://m.toutiao.com/?W2atIF=1")
                        .putExtra("title","天天有料").putExtra("type",2));
                break;
            case R.id.five_7_layout:
                mContext.startActivity(new Intent(mContext, RWebActivity.class)
                        .putExtra("url","http://www.kuaidi100.com/?from=openv")
                        .putExtra("title","物流查询").putExtra("type",2));
                break;
            case R.id.five_8_layout:
                mContext.startActivity(new Intent(mContext, RWebActivity.class)
                        .putExtra("url","http://morder.999120.net")
                        .putExtra("title","医疗挂号").putExtra("type",2));
                break;
        }
    }
}
