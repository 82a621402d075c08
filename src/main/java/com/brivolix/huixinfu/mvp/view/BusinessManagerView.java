/*
 * Shows a merchant summary. When the root view is built, it asks the presenter for figures using
 * the logged-in merchant number. The presenter's callback, businessManagerSucess, fills four text
 * fields. Two tap areas open BusinessManagerDetailActivity with an int "type" of 1 or 2.
 * setmPresenter must be called before obtainRootView; otherwise initData calls a null presenter
 * whenever a merchant number is present.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.BusinessManagerDetailActivity;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.BusinessManagerContract;
import com.brivolix.huixinfu.mvp.presenter.BusinessManagerPresenter;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.math.BigDecimal;

public class BusinessManagerView extends BaseView implements BusinessManagerContract.View, View.OnClickListener {


    private View mView;
    private LayoutInflater mInflater;
    private TextView mMonthNewAddMerchantCount;
    private TextView mMerchantCount;
    private TextView mTodayNewAddMerchantCount;
    private TextView mSumTransMoney;
    private BusinessManagerPresenter mPresenter;

    /**
     * Must be called before obtainRootView, because initData uses mPresenter straight away.
     */
    public void setmPresenter(BusinessManagerPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public BusinessManagerView(Context mContext) {
        super(mContext);
        this.mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public View obtainRootView() {
        this.mView = mInflater.inflate(R.layout.activtiy_business_manager, null);
        initView();
        initData();
        return mView;
    }


    private void initView() {
        mSumTransMoney = (TextView) ViewHelper.findView(mView, R.id.sumtransmoney);
        mMerchantCount = (TextView) ViewHelper.findView(mView, R.id.merchantcount);
        mMonthNewAddMerchantCount = (TextView) ViewHelper.findView(mView, R.id.month_newadd_merchant);
        mTodayNewAddMerchantCount = (TextView) ViewHelper.findView(mView, R.id.today_newadd_merchant);
        ViewHelper.setOnClickListener(mView, R.id.directmerchant_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.indirectmerchant_layout, this);

    }


    private void initData() {
        // The request is sent only when the whole login chain exists and the merchant number is
        // non-empty; otherwise the fields keep their layout defaults.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            mPresenter.businessManager(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
        }

    }


    @Override
    public void businessManagerSucess(final String merchantCount, final double transMoney, final String todayCount, final String monthCount) {
        try {
            if (!TextUtils.isEmpty(merchantCount)) {
                mMerchantCount.setText(merchantCount);
            } else {
                mMerchantCount.setText("0");
            }

            // new BigDecimal(double) takes the exact binary value, so 1234.5 shows "1234.50", but
            // 2.675 (stored slightly below) rounds HALF_UP to "2.67".
            BigDecimal b = new BigDecimal(transMoney);
            BigDecimal f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP);
            mSumTransMoney.setText(f1.toString());
            if (!TextUtils.isEmpty(todayCount)) {
                mTodayNewAddMerchantCount.setText(todayCount);
            } else {
                mTodayNewAddMerchantCount.setText("0");
            }
            if (!TextUtils.isEmpty(monthCount)) {
                mMonthNewAddMerchantCount.setText(monthCount);
            } else {
                mMonthNewAddMerchantCount.setText("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.directmerchant_layout:
                // The detail screen reads this as the "type" int extra and passes it to every tab
                // fragment.
                mContext.startActivity(new Intent(mContext, BusinessManagerDetailActivity.class).putExtra("type", 1));
                break;
            case R.id.indirectmerchant_layout:
                mContext.startActivity(new Intent(mContext, BusinessManagerDetailActivity.class).putExtra("type", 2));

                break;
            default:
                break;
        }
    }

}
