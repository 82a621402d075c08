/*
 * Shows one agent benefit summary as nine counters. The owner sets the presenter and type with
 * setmPresenter and setData, builds the layout with obtainRootView, then calls loaData. getData
 * sends the merchant number and mType to the presenter, and the reply arrives in
 * getAgentBenefitInfoSucess, which writes each value into its TextView. Building the layout sends
 * no request, so the counters only change after loaData.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.AgentBenefitOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.PosBusinessFragmentContract;
import com.brivolix.huixinfu.mvp.presenter.PosBusinessFragmentPresenter;
import com.brivolix.huixinfu.utils.ViewHelper;

public class PosBusinessFragmentView extends BaseView implements PosBusinessFragmentContract.View {

    private TextView mJJZS;
    private TextView mZJH;
    private TextView mWJH;
    private TextView mBRJH;
    private TextView mXJJH;
    private TextView mJYZBS;
    private TextView mZRJYZBS;
    private TextView mZFR;
    private TextView mZRFR;

    private View mView;
    private PosBusinessFragmentPresenter mPresenter;

    /**
     * Sent unchanged with the request; it must be set through setData before loaData, otherwise 0
     * is sent.
     */
    private int mType;
    private LayoutInflater mInflater;

    public PosBusinessFragmentView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    public void setmPresenter(PosBusinessFragmentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Calls mPresenter directly whenever login data is present, so the presenter must already be
     * set.
     */
    public void loaData() {
        getData();
    }

    public void setData(int type) {
        this.mType = type;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.fragment_pos_business, null);
        initView();
        initData();
        return mView;
    }

    /**
     * These views must exist before a reply arrives, so obtainRootView has to run before loaData.
     */
    private void initView() {
        mJJZS = (TextView) ViewHelper.findView(mView, R.id.tv_jjzs);
        mZJH = (TextView) ViewHelper.findView(mView, R.id.tv_zjh);
        mWJH = (TextView) ViewHelper.findView(mView, R.id.tv_wjh);
        mBRJH = (TextView) ViewHelper.findView(mView, R.id.tv_brjh);
        mXJJH = (TextView) ViewHelper.findView(mView, R.id.tv_xjjh);
        mJYZBS = (TextView) ViewHelper.findView(mView, R.id.tv_jyzbs);
        mZRJYZBS = (TextView) ViewHelper.findView(mView, R.id.tv_zrjyzbs);
        mZFR = (TextView) ViewHelper.findView(mView, R.id.tv_zbs);
        mZRFR = (TextView) ViewHelper.findView(mView, R.id.tv_zrfr);
    }

    private void initData() {
    }

    /**
     * 获取代理商效益汇总数据
     */
    private void getData() {
        //判断数据有效性
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            // Without login data or a merchant number the request is skipped and the counters keep
            // their old text.
            mPresenter.getAgentBenefitInfo(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mType);
        }
    }

    /**
     * 给代理商效益汇总界面赋值
     */
    @Override
    public void getAgentBenefitInfoSucess(AgentBenefitOutBean outBean) {
        // A null reply changes nothing. Within a reply, each null or empty field is shown as "0"
        // instead of being left blank.
        if (outBean != null) {
            if (!TextUtils.isEmpty(outBean.getJJZS())) {
                mJJZS.setText(outBean.getJJZS());
            } else {
                mJJZS.setText("0");
            }
            if (!TextUtils.isEmpty(outBean.getZJH())) {
                mZJH.setText(outBean.getZJH());
            } else {
                mZJH.setText("0");
            }
            if (!TextUtils.isEmpty(outBean.getWJH())) {
                mWJH.setText(outBean.getWJH());
            } else {
                mWJH.setText("0");
            }

            if (!TextUtils.isEmpty(outBean.getBRJH())) {
                mBRJH.setText(outBean.getBRJH());
            } else {
                mBRJH.setText("0");
            }

            if (!TextUtils.isEmpty(outBean.getXJJH())) {
                mXJJH.setText(outBean.getXJJH());
            } else {
                mXJJH.setText("0");
            }

            if (!TextUtils.isEmpty(outBean.getJYZBS())) {
                mJYZBS.setText(outBean.getJYZBS());
            } else {
                mJYZBS.setText("0");
            }

            if (!TextUtils.isEmpty(outBean.getZRJYZBS())) {
                mZRJYZBS.setText(outBean.getZRJYZBS());
            } else {
                mZRJYZBS.setText("0");
            }

            if (!TextUtils.isEmpty(outBean.getZFR())) {
                mZFR.setText(outBean.getZFR());
            } else {
                mZFR.setText("0");
            }

            if (!TextUtils.isEmpty(outBean.getZRFR())) {
                mZRFR.setText(outBean.getZRFR());
            } else {
                mZRFR.setText("0");
            }

        }
    }

}
