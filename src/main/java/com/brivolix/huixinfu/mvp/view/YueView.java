/*
 * Shows one of two balances (selected by setData: 1 or 2) and starts a withdrawal. loaData asks
 * the YuePresenter for profit data, getProfitSuccess fills the screen and caches the balance and
 * fee rates, and the withdraw click passes those cached values to TixianActivity. When the
 * presenter reports tiXianSuccess, the data is reloaded and a receipt popup is built from the
 * cached rates, the masked login details and the current time. setPresenter must be called before
 * loaData, and the profit callback must arrive before a withdrawal, or the defaults are used.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivolix.huixinfu.activity.TixianActivity;
import com.brivolix.huixinfu.bean.FenRunYueOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.YueContract;
import com.brivolix.huixinfu.mvp.presenter.YuePresenter;
import com.brivolix.huixinfu.myview.RiseNumberTextView;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.Tool;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class YueView extends BaseView implements YueContract.View, View.OnClickListener {

    private View mView;
    private LayoutInflater mInflater;
    private RiseNumberTextView mPartTxt;
    /**
     * Selects the balance kind: 1 and 2 map to the request type "1" and "2". The default 0 makes
     * loaData send no request and sends an empty type when withdrawing.
     */
    private int mPosition = 0;
    private TextView mYestTxt;
    private TextView mDayTxt;
    private TextView mAllTxt;
    private TextView mFanXianTxt;
    private PopupWindow mPopupWindow;
    private SimpleDateFormat mDateFormat;
    /**
     * Default fees used until a profit response overwrites them: a 0.6% proportional fee plus a
     * fixed 2 per withdrawal.
     */
    private double mCashRate = 0.006;
    private double mSingleCashRate = 2d;
    private double mTiXianMoney;
    private YuePresenter mPresenter;
    private double mBanlance;

    public YueView(Context context) {
        super(context);
        // Built once and reused for the receipt timestamp. It uses the device default locale and
        // time zone.
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(YuePresenter presenter) {
        mPresenter = presenter;
    }

    public void setData(int p) {
        mPosition = p;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_yue"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mPartTxt = (RiseNumberTextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "part_money"));
        mYestTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "yestmoney"));
        mDayTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "day_txt"));
        mAllTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "all_money"));
        mFanXianTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "fanxian"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "fanxian"), this);
    }

    public void loaData() {
        String merchantNo = "";
        // Each link of the login chain is null-checked. When no merchant number is available, the
        // request still goes out with "".
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            merchantNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
        }
        if (1 == mPosition) {
            mPresenter.getProfit(merchantNo, "1");
        } else if (2 == mPosition) {
            mPresenter.getProfit(merchantNo, "2");
        }
    }

    @Override
    public void getProfitSuccess(FenRunYueOutBean bean) {
        if (bean != null) {
            // The balance double goes through its string form to a Float. For example, 1234.5
            // becomes "1234.5" and then 1234.5f.
            mPartTxt.withNumber(Float.valueOf(bean.getBalance() + ""))
                    .start();
            mYestTxt.setText(String.format("%.2f", bean.getYesterdayProfit()));
            mDayTxt.setText(String.format("%.2f", bean.getDayProfit()));
            mAllTxt.setText("¥" + String.format("%.2f", bean.getSumProfit()));
            // These cached values feed both the receipt popup and the extras passed to
            // TixianActivity.
            mCashRate = bean.getCashRate();
            mSingleCashRate = bean.getSingleCashRate();
            mBanlance = bean.getBalance();
        }
    }

    @Override
    public void tiXianSuccess() {
        //提现成功
        loaData();
        // loaData only issues a request, so the popup is built right away from the rates and
        // balance cached by the last getProfitSuccess.
        createPw();
    }

    private void createPw() {
        // The window background is dimmed to 0.7 while the popup is open. The dismiss listener
        // below restores it to 1.0.
        CommonUtils.backgroundAlpha(mContext, 0.7f);
        View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_rate"), null);
        TextView nameTxt = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "name"));
        TextView phoneTxt = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "phone"));
        TextView txMoneyTxt = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "tx_money"));
        TextView txRateTxt = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "tx_rate"));
        TextView sjMoneyTxt = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "sj_money"));
        TextView cardTxt = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "card"));
        TextView timeTxt = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "time"));
        TextView start = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "start_search"));
        try {
            //姓名处理
            String name = WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null ? (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getName()) ? WholeConfig.mLoginBean.getUserData().getMerchant().getName() : "") : "";
            String phone = WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null ? (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getReserveNumber()) ? WholeConfig.mLoginBean.getUserData().getMerchant().getReserveNumber() : "") : "";
            // Names are masked: two characters become the first plus "*". Longer names keep the
            // first and last characters, with Tool.getxing(len - 2) in between. For "ABCDE",
            // Tool.getxing(3) fills the middle. One-character names are shown as is.
            if (name != null && name.length() > 0) {
                int len = name.length();
                if (len == 2) {
                    name = name.substring(0, 1) + "*";
                } else if (len > 2) {
                    name = name.substring(0, 1) + Tool.getxing(len - 2) + name.substring((len - 1), len);
                }
            }
            nameTxt.setText(name);
            //手机处理
            if (phone.length() >= 7) {
                // An 11-digit phone keeps digits 1 to 3 and the last 4, with Tool.getxing(4) in
                // between. Numbers under 7 characters leave phoneTxt unchanged.
                String str = phone.substring(0, 3) + Tool.getxing(phone.length() - 7) + phone.substring(phone.length() - 4, phone.length());
                phoneTxt.setText(str);
            }
            //提现金额
            txMoneyTxt.setText(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "CNY")) + String.format("%.2f", mTiXianMoney));
            //提现费率
            String rate = "";
            if (mCashRate > 0) {
                // BigDecimal avoids double noise. 0.006 times 100 gives 0.600, which
                // stripTrailingZeros and toPlainString turn into "0.6%". With the fixed fee of 2
                // the label reads "0.6%+2元". A fixed fee is shown truncated to an int, so 2.5
                // shows as 2.
                rate = BigDecimal.valueOf(mCashRate).multiply(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString() + "%";
            }
            if (mSingleCashRate > 0) {
                if (TextUtils.isEmpty(rate)) {
                    rate = (int) mSingleCashRate + "元";
                } else {
                    rate = rate + "+" + (int) mSingleCashRate + "元";
                }
            }
            txRateTxt.setText(rate);
            //实际到帐
            sjMoneyTxt.setText(String.format("%.2f",mTiXianMoney-mTiXianMoney * mCashRate-mSingleCashRate));
            //银行卡号
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getBankInfo() != null) {
                String card = WholeConfig.mLoginBean.getUserData().getBankInfo().getCardNo();
                if (card != null && card.length() >= 4) {
                    int length = card.length();
                    // Only the last four card digits stay, with Tool.getxing(length − 4) in front.
                    cardTxt.setText(Tool.getxing(card.length() - 4) + card.substring(length - 4, length));
                }
            }
            //日期
            timeTxt.setText(mDateFormat.format(new Date()));
        } catch (Exception e) {
            // Any failure while filling the receipt is only printed, so the popup still opens with
            // whatever fields were set.
            e.printStackTrace();
        }
        // The popup is 6/7 of the screen width and 4/6 of its height, and it is focusable. The
        // background drawable set below allows outside touches to dismiss it.
        mPopupWindow = new PopupWindow(view, mContext.getResources().getDisplayMetrics().widthPixels * 6 / 7, mContext.getResources().getDisplayMetrics().heightPixels * 4 / 6, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(mContext, 1.0f);
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // mDayTxt only provides a window token. Gravity.CENTER with zero offsets centres the popup
        // on the screen.
        mPopupWindow.showAtLocation(mDayTxt, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "btn")) {
            //去提现
            String type = "";
            if (1 == mPosition) {
                type = "1";
            } else if (2 == mPosition) {
                type = "2";
            }
            String bCard = "";
            String bName = "";
            String card = "";
            if (WholeConfig.mLoginBean != null) {
                // The amounts are passed as strings built from the cached doubles. Only the last
                // four card digits are sent, and an empty string is sent when the card number is
                // shorter than four digits or missing.
                bCard = WholeConfig.mLoginBean.getUserData().getBankInfo() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getBankInfo().getCardNo()) ? WholeConfig.mLoginBean.getUserData().getBankInfo().getCardNo() : "";
                bName = WholeConfig.mLoginBean.getUserData().getBank_stlno() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getBank_stlno().getBANK()) ? WholeConfig.mLoginBean.getUserData().getBank_stlno().getBANK() : "";
            }
            if (!TextUtils.isEmpty(bCard) && bCard.length() >= 4) {
                int l = bCard.length();
                card = bCard.substring(l - 4, l);
            }
            mContext.startActivity(new Intent(mContext, TixianActivity.class)
                    .putExtra("balanceType", type)
                    .putExtra("balance", mBanlance + "")
                    .putExtra("BankName", bName)
                    .putExtra("card", card)
                    .putExtra("cashRate", mCashRate + "")
                    .putExtra("singleCashRate", mSingleCashRate + ""));

        } else if (id == MResource.getIdByName(mContext, "id", "fanxian")) {
            //返现详情
            fanXian();
        }
    }

    private void fanXian() {

    }

    private void initData() {

    }
}
