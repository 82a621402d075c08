/*
 * Shows one trade's details, read from the "bean" serializable extra of the hosting activity's
 * intent. obtainRootView inflates the layout, binds the seven text fields, then fills each one
 * from the bean. A null or empty value is written as "". When the extra is missing, nothing is
 * written and each field keeps its layout text.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.TradeQueryOutBean;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.ViewHelper;

/**
 * 交易
 */
public class TradeDetalsView extends BaseView {
    private View mView;
    private TextView mTradeMoney;
    private TextView mMerchantName;
    private TextView mMerchantNo;
    private TextView mTradeType;
    private TextView mTradeState;
    private TextView mTradeTime;
    private TextView mOrderNo;
    private LayoutInflater mInflater;
    /**
     * Trade shown on this screen, loaded once in initData.
     */
    TradeQueryOutBean mBean;
    /**
     * Only keeps the inflater; views are created in obtainRootView.
     */
    public TradeDetalsView(Context context) {
        super (context);
        mInflater = LayoutInflater.from (context);
    }

    @Override
    public View obtainRootView() {
        // initView must run before initData, because initData writes into the TextViews it looks
        // up.
        mView = mInflater.inflate (R.layout.activity_trade_detail, null);
        initView ();
        initData ();
        return mView;
    }
    private void initView() {
        mTradeMoney = (TextView) ViewHelper.findView (mView, R.id.trade_money);
        mMerchantName = (TextView) ViewHelper.findView (mView, R.id.merchant_name);
        mMerchantNo = (TextView) ViewHelper.findView (mView, R.id.mercahnt_no);
        mTradeType = (TextView) ViewHelper.findView (mView, R.id.trade_type);
        mTradeState = (TextView) ViewHelper.findView (mView, R.id.trade_state);
        mTradeTime = (TextView) ViewHelper.findView (mView, R.id.trade_time);
        mOrderNo = (TextView) ViewHelper.findView (mView, R.id.order_no);
    }
    private void initData() {
        // The context is cast to Activity and the extra to TradeQueryOutBean; an extra of another
        // type throws ClassCastException.
        mBean = (TradeQueryOutBean) ((Activity) mContext).getIntent ().getSerializableExtra ("bean");
        if (mBean != null) {
            // Each field gets its value when non-empty and "" otherwise, so no view keeps
            // placeholder text once a bean is present.
            if (!TextUtils.isEmpty (mBean.getTransMoney ())) {
                mTradeMoney.setText (mBean.getTransMoney ());
            }else {
                mTradeMoney.setText ("");
            }
            if (!TextUtils.isEmpty (mBean.getMerName ())) {
                mMerchantName.setText (mBean.getMerName ());
            }else {
                mMerchantName.setText ("");
            }
            if (!TextUtils.isEmpty (mBean.getMerchantNo ())) {
                mMerchantNo.setText (mBean.getMerchantNo ());
            }else {
                mMerchantNo.setText ("");
            }
            if (!TextUtils.isEmpty (mBean.getType ())) {
                mTradeType.setText (mBean.getType ());
            }else {
                mTradeType.setText ("");
            }
            if (!TextUtils.isEmpty (mBean.getOrderState ())) {
                mTradeState.setText (mBean.getOrderState ());
            }else {
                mTradeState.setText ("");
            }
            if (!TextUtils.isEmpty (mBean.getTransDate ())) {
                mTradeTime.setText (mBean.getTransDate ());
            }else {
                mTradeTime.setText ("");
            }
            if (!TextUtils.isEmpty (mBean.getOrderNo ())) {
                mOrderNo.setText (mBean.getOrderNo ());
            }else {
                mOrderNo.setText ("");
            }

        }
    }
}
