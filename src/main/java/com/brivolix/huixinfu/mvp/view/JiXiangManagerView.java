/*
 * Shows a merchant's terminal summary and links to related screens. obtainRootView inflates the
 * layout, binds the text fields and click targets, then asks the presenter for figures under the
 * logged-in merchant number. The answer comes back through myposInfoSucess, which fills every
 * field with formatted text or a zero placeholder. A tap on one of the registered tiles starts the
 * matching activity. The presenter must be set with setmPresenter before obtainRootView runs,
 * because initData calls it right away.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.BusinessAnalysisActivity;
import com.brivolix.huixinfu.activity.CheckInventoryActivity;
import com.brivolix.huixinfu.activity.InventoryManagerActivity;
import com.brivolix.huixinfu.activity.MachineStateActivity;
import com.brivolix.huixinfu.activity.MerchantManagerActivity;
import com.brivolix.huixinfu.activity.PosAgentActivity;
import com.brivolix.huixinfu.activity.PosBusinessActivity;
import com.brivolix.huixinfu.activity.TradeQueryActivity;
import com.brivolix.huixinfu.bean.JixiangManagerOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.JiXiangManagerContract;
import com.brivolix.huixinfu.mvp.presenter.JiXiangManagerPresenter;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.math.BigDecimal;

/**
 * 机具管理
 */
public class JiXiangManagerView extends BaseView implements JiXiangManagerContract.View, View.OnClickListener {
    /**
     * Root of the inflated layout; initView and every later lookup search inside it.
     */
    private View mView;
    private LayoutInflater mInflater;
    private JiXiangManagerPresenter mPresenter;
    private TextView mTodayPosProfit;
    private TextView mTodayActivatePosConut;
    private TextView mTodayPosTransMoeny;
    private TextView mYestodayActivatePosConut;
    private TextView mYestodayPosTransMoeny;
    private TextView mTotalPosTransMoeny;
    private TextView mTotalPosProfit;
    private TextView mTransCount;
    private TextView mPosCcount;

    public JiXiangManagerView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Has to be called before obtainRootView; otherwise initData calls a null presenter whenever a
     * merchant number is present.
     */
    public void setmPresenter(JiXiangManagerPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        // No parent is given, so the caller attaches the returned view. initView must come before
        // initData, because the presenter's callback writes into the fields that initView looks
        // up.
        mView = mInflater.inflate(R.layout.activity_jixiang_manager, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mTodayPosProfit = (TextView) ViewHelper.findView(mView, R.id.today_pos_profit);
        mTodayActivatePosConut = (TextView) ViewHelper.findView(mView, R.id.today_activate_pos_conut);
        mTodayPosTransMoeny = (TextView) ViewHelper.findView(mView, R.id.today_postrans_moeny);
        mYestodayActivatePosConut = (TextView) ViewHelper.findView(mView, R.id.yestoday_activate_pos_conut);
        mYestodayPosTransMoeny = (TextView) ViewHelper.findView(mView, R.id.yestoday_postrans_moeny);
        mTotalPosTransMoeny = (TextView) ViewHelper.findView(mView, R.id.total_postrans_moeny);
        mTotalPosProfit = (TextView) ViewHelper.findView(mView, R.id.total_pos_profit);
        mTransCount = (TextView) ViewHelper.findView(mView, R.id.trans_count);
        mPosCcount = (TextView) ViewHelper.findView(mView, R.id.pos_count);
        ViewHelper.setOnClickListener(mView, R.id.pos_business_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.pos_agent_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.posmerchant_manager_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.check_inventory_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.inventory_manager_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.my_return_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.trade_query_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.machine_binding_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.business_analysis_layout, this);
    }

    private void initData() {
        // Without a logged-in merchant number, no request is made and the fields keep their layout
        // defaults.
        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null || (WholeConfig.mLoginBean.getUserData().getMerchant()) == null || TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            return;
        }
        // Only starts the request; the figures arrive later through myposInfoSucess.
        mPresenter.myposInfo(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
    }

    @Override
    public void myposInfoSucess(JixiangManagerOutBean bean) {
        // A null result changes nothing on screen.
        if (bean != null) {
            // A non-numeric total is shown as zero, so every field is updated from the same
            // result.
            try {
                // An empty or null count shows as zero, e.g. a null today-count gives "今日激活：0台".
                if (!TextUtils.isEmpty(bean.getActivatePosConutToday())){
                    mTodayActivatePosConut.setText("今日激活："+bean.getActivatePosConutToday()+"台");
                }else{
                    mTodayActivatePosConut.setText("今日激活：0台");
                }
                if (!TextUtils.isEmpty(bean.getActivatePosConutYesterday())){
                    mYestodayActivatePosConut.setText("昨日激活："+bean.getActivatePosConutYesterday()+"台");
                }else{
                    mYestodayActivatePosConut.setText("昨日激活：0台");
                }
                // Double.valueOf throws on a null or non-numeric value. The outer catch then skips
                // every later assignment, so a bad today-profit leaves the volumes, totals and
                // counts unchanged. "%.2f" pads or rounds to two places in the default locale,
                // e.g. "2.5" becomes "2.50".
                mTodayPosProfit.setText(""+String.format("%.2f",Double.valueOf(bean.getTodayPosProfit())));
                mTodayPosTransMoeny.setText("交易量："+String.format("%.2f",Double.valueOf(bean.getTodayPosTransMoeny()))+"元");
                mYestodayPosTransMoeny.setText("交易量："+String.format("%.2f",Double.valueOf(bean.getYesterdayPosTransMoeny()))+"元");

                if (!TextUtils.isEmpty(bean.getTotalPosTransMoeny())){
                    try {
                        // BigDecimal keeps the exact decimal text, and HALF_UP rounds "1234.565"
                        // to "1234.57". A NumberFormatException here is caught locally, so the
                        // fields after it are still filled.
                        BigDecimal bigDecimal = new BigDecimal(bean.getTotalPosTransMoeny());
                        BigDecimal totalPosTransMoeny = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                        mTotalPosTransMoeny.setText(totalPosTransMoeny.toString());
                    } catch (NumberFormatException e) {
                        mTotalPosTransMoeny.setText("0");
                    }
                }else{
                    mTotalPosTransMoeny.setText("0");
                }


                mTotalPosProfit.setText(""+String.format("%.2f",Double.valueOf(bean.getTotalPosProfit())));
                // Counts are shown as received, without formatting; only empty or null becomes
                // "0".
                if (!TextUtils.isEmpty(bean.getTransCount())){
                    mTransCount.setText(bean.getTransCount());
                }else {
                    mTransCount.setText("0");
                }

                if (!TextUtils.isEmpty(bean.getPosCount())){
                    mPosCcount.setText(bean.getPosCount());
                }else {
                    mPosCcount.setText("0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Each tile id maps to one activity. A click whose id has no case does nothing.
        switch (v.getId()) {
            case R.id.pos_business_layout:
                mContext.startActivity(new Intent(mContext, PosBusinessActivity.class));
                break;
            case R.id.pos_agent_layout:
                mContext.startActivity(new Intent(mContext, PosAgentActivity.class));
                break;
            case R.id.posmerchant_manager_layout:
                mContext.startActivity(new Intent(mContext, MerchantManagerActivity.class));
                break;
            case R.id.check_inventory_layout:
                mContext.startActivity(new Intent(mContext, CheckInventoryActivity.class));
                break;
            case R.id.inventory_manager_layout:
                mContext.startActivity(new Intent(mContext, InventoryManagerActivity.class));
                break;
            case R.id.trade_query_layout:
                mContext.startActivity(new Intent(mContext, TradeQueryActivity.class));
                break;
            case R.id.machine_binding_layout:
                mContext.startActivity(new Intent(mContext, MachineStateActivity.class));
                break;
            case R.id.business_analysis_layout:
                mContext.startActivity(new Intent(mContext, BusinessAnalysisActivity.class));
                break;
        }
    }
}
