/*
 * Builds the withdrawal-result screen. It reads the amount and the two fee values from the
 * launching Activity's intent, and takes the merchant name, phone and bank card from the global
 * login bean, masking all three. It then shows the formatted amount, the fee text, the net amount
 * after fees and the current time. The complete button returns to MainActivity and closes this
 * screen; the cancel button only closes it.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The context must be an Activity: initData reads its intent and onClick finishes it, both through
 * casts.
 */
public class TixianSucessView extends BaseView implements View.OnClickListener {

    private LayoutInflater mInflater;
    private View mView;
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private TextView name, phone, tx_money, tx_rate, sj_money, card, time;
    private String money, mCashRate, mSingleCashRate;
    /**
     * amount stays 0 when the TixianMoney extra is empty or missing, so the net amount then shows
     * as the negative fixed fee.
     */
    private double cashRate, singleCashRate, amount;

    public TixianSucessView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View obtainRootView() {
        // initView runs first, because initData writes into the TextViews it finds.
        mView = mInflater.inflate(R.layout.activity_tixian_sucess, null);
        initView();
        initData();
        return mView;
    }

    /**
     * 获取数据
     */
    private void initData() {
        money = ((Activity) mContext).getIntent().getStringExtra("TixianMoney");
        // Both fee extras fall back to 0.0 when they are absent.
        cashRate = ((Activity) mContext).getIntent().getDoubleExtra("cashRate", 0.0);
        singleCashRate = ((Activity) mContext).getIntent().getDoubleExtra("singleCashRate", 0.0);
        // Any exception in this block is printed and stops the rest of it. This happens with a
        // non-numeric amount, or a phone or card number too short for its substring calls, and the
        // remaining TextViews keep their layout text.
        try {
            if (WholeConfig.mLoginBean != null) {
                if (WholeConfig.mLoginBean.getUserData() != null) {
                    if (WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                        if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getName())) {
                            String mname = WholeConfig.mLoginBean.getUserData().getMerchant().getName();
                            String xing;
                            if (mname != null && mname.length() > 0) {
                                int length = mname.length();
                                // Name masking keeps the first character: a 2-character name
                                // becomes that character plus "*", a 1-character name is shown
                                // unchanged, and longer names are followed by what
                                // CommonUtils.getXing returns for length - 1.
                                if (length == 2) {
                                    xing = mname.substring(0, 1) + "*";
                                } else if (length > 2) {
                                    xing = mname.substring(0, 1) + CommonUtils.getXing(length - 1);
                                } else {
                                    xing = mname;
                                }
                            } else {
                                xing = "";
                            }
                            name.setText(xing);
                        } else {
                            name.setText("");
                        }
                        if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getReserveNumber())) {
                            // Keeps the first 3 and last 4 characters and masks the middle with
                            // getXing(length - 7); an 11-character number becomes 3 characters,
                            // the mask for 4, then the last 4.
                            String mReserveNumber = WholeConfig.mLoginBean.getUserData().getMerchant().getReserveNumber();
                            String head;
                            String end;
                            // 前3位
                            head = mReserveNumber.substring(0, 3);
                            // 中间用 "*" 代替
                            String str = CommonUtils.getXing(mReserveNumber.length() - 7);
                            // 后4位
                            end = mReserveNumber.substring(mReserveNumber.length() - 4, mReserveNumber.length());
                            phone.setText(head + str + end);
                        } else {
                            phone.setText("");
                        }
                    }

                    // This runs even when the merchant is null; only the bank info and its card
                    // number decide whether the card text is set.
                    if (WholeConfig.mLoginBean.getUserData().getBankInfo() != null
                            && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getBankInfo().getCardNo())) {
                        String mCardNo = WholeConfig.mLoginBean.getUserData().getBankInfo().getCardNo();
                        int length = mCardNo.length();
                        // Only the last 4 characters of the card stay readable, after a mask for
                        // the other length - 4.
                        card.setText(CommonUtils.getXing(mCardNo.length() - 4)+mCardNo.substring(length - 4, length));
                    } else {
                        card.setText("");
                    }
                }
            }

            if (!TextUtils.isEmpty(money)) {
                // Double.valueOf throws on text that is not a number, which ends the try block
                // before the fee and net amount are set.
                amount = Double.valueOf(money);
                String showMoney = "\u00A5" + String.format("%.2f", amount);
                tx_money.setText(showMoney);
            }
            // With no percentage rate, only the fixed fee is shown. Otherwise the rate is shown as
            // a percent, for example 0.05 becomes "5%+2元".
            String feeText = BigDecimal.valueOf(singleCashRate).stripTrailingZeros().toPlainString();
            // A cashRate of exactly 0, which is also the default, shows only the fixed fee.
            // stripTrailingZeros turns a fee of 2.0 into "2", so the label reads "2元".
            if (cashRate == 0) {
                tx_rate.setText(feeText+"元");
            } else {
                //显示费率
                tx_rate.setText(BigDecimal.valueOf(cashRate).movePointRight(2).stripTrailingZeros().toPlainString()
                        + "%" + "+" + feeText+"元");
            }

            /**
             * 实际到账
             */
            double mDBrushCardMoney = amount - cashRate * amount;
            // net = amount - cashRate * amount - singleCashRate; for example 100 with a rate of
            // 0.005 and a fee of 2 gives 100 - 0.5 - 2 = "97.50".
            sj_money.setText("" + String.format("%.2f", mDBrushCardMoney - singleCashRate));

            // The time shown is when the screen is built, not a value taken from the intent.
            String date = dateFormat2.format(new Date());
            time.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取控件
     */
    private void initView() {
        name = (TextView) ViewHelper.findView(mView,
                MResource.getIdByName(mContext, "id", "name"));
        phone = (TextView) ViewHelper.findView(mView,
                MResource.getIdByName(mContext, "id", "phone"));
        tx_money = (TextView) ViewHelper.findView(mView,
                MResource.getIdByName(mContext, "id", "tx_money"));
        tx_rate = (TextView) ViewHelper.findView(mView,
                MResource.getIdByName(mContext, "id", "tx_rate"));
        sj_money = (TextView) ViewHelper.findView(mView,
                MResource.getIdByName(mContext, "id", "sj_money"));
        card = (TextView) ViewHelper.findView(mView,
                MResource.getIdByName(mContext, "id", "card"));
        time = (TextView) ViewHelper.findView(mView,
                MResource.getIdByName(mContext, "id", "time"));
        ViewHelper.setOnClickListener(mView,
                MResource.getIdByName(mContext, "id", "btn_complete"), TixianSucessView.this);
        ViewHelper.setOnClickListener(mView,
                MResource.getIdByName(mContext, "id", "tv_cancle"), TixianSucessView.this);
        ViewHelper.setOnClickListener(mView,
                MResource.getIdByName(mContext, "id", "tixiain_record"), TixianSucessView.this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each click compares the view id with a fresh MResource lookup. The complete button
        // starts MainActivity and then finishes this Activity; the cancel button only finishes it.
        if (id == MResource.getIdByName(mContext, "id", "btn_complete")) {
            mContext.startActivity(new Intent(mContext, MainActivity.class));
            ((Activity) mContext).finish();
        } else if (id == MResource.getIdByName(mContext, "id", "tv_cancle")) {
            ((Activity) mContext).finish();
        }
    }
}
