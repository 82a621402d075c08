/*
 * Screen view for buying a VIP membership: it shows the merchant's avatar, name and VIP status
 * from WholeConfig.mLoginBean, asks the presenter for the price tiers, and lets the user pick a
 * monthly or three-month tier and Alipay or WeChat. Pressing the open button builds an
 * AlipayOnBean order and passes it to mPresenter.xiaDan, and the order string handed back in
 * xiaDanSuccess is then paid through Alipay's PayTask on a worker thread or sent to WeChat as a
 * PayReq. Success, whether from the Alipay result routed through mHandler or from a PAY_SUCCESS
 * broadcast, opens VipSucessActivity and finishes the hosting Activity. setmPresenter must be
 * called before obtainRootView, and the owner must call onDestroy to unregister the receiver.
 */
package com.brivolix.huixinfu.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brivolix.huixinfu.activity.VipSucessActivity;
import com.brivolix.huixinfu.bean.AlipayOnBean;
import com.brivolix.huixinfu.bean.UpgradeOutBean;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.NewUpgradeContract;
import com.brivolix.huixinfu.mvp.presenter.NewUpgradePresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.PayResult;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.RoundImageView;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewUpgradeView extends BaseView implements NewUpgradeContract.View, View.OnClickListener {
    private View mView;
    private NewUpgradePresenter mPresenter;
    private ImageView mRateImg;
    private TextView mIsVIP, mLevelStandard, mLevelStandardMoney, mTvOne, mTvTwo;
    private Button mBtnOpen;
    private LinearLayout mOneLay, mTwoLay;
    private CheckBox mAlipyCB, mWechatCB;
    private LayoutInflater mInflater;
    private RoundImageView mHeadImg;
    private TextView mName;
    private String mHeadImage;
    /**
     * Prices from the first UpgradeOutBean, kept as strings: mMonth is the one-month price and
     * mThreeMonth the three-month total; both stay null until getUpgradeSuccess sets them, and
     * onClick treats that as still loading.
     */
    private String mMonth, mThreeMonth;
    /**
     * Sent in the order bean; it stays empty unless the logged-in merchant has a merchant number
     * when the open button is pressed.
     */
    private String mMercharNo = "";
    private String mLevelValue = "";
    /**
     * True when the one-month tier is selected, which is the default, and false for the
     * three-month tier; it picks which price onClick sends.
     */
    private boolean mChecked = true;
    private String mType = "1";//1支付宝    2 微信
    /**
     * The what value that tags Alipay results posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private IWXAPI mIwxApi;
    /**
     * Keeps the PAY_SUCCESS receiver registered at most once and lets onDestroy unregister it only
     * after it was registered.
     */
    private boolean mIsRegist = false;

    /**
     * Must run before obtainRootView, because initData calls mPresenter.getUpgrade() and a null
     * presenter would throw NullPointerException there.
     */
    public void setmPresenter(NewUpgradePresenter presenter) {
        mPresenter = presenter;
    }

    public NewUpgradeView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        // The layout is found by name, and initView runs before initData because initData writes
        // into the views it binds; the price request also starts during this call.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_new_upgrade"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mHeadImg = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "head_img"));
        mName = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "name"));
        mRateImg = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "rate_img"));
        mIsVIP = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "isvip"));
        mLevelStandard = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "levelstandard"));
        mLevelStandardMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "levelstandardmoney"));
        mTvOne = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tv_one"));
        mTvTwo = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tv_two"));
        mBtnOpen = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "btn_open"));
        mOneLay = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "one_layout"));
        mTwoLay = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "two_layout"));
        mAlipyCB = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "alipay_cb"));
        mWechatCB = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "wechat_cb"));

        // Clicks on all five views go to onClick, which tells them apart by comparing ids.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn_open"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "one_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "two_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "alipay_cb"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "wechat_cb"), this);
    }

    private void initData() {
        // The WeChat API instance is created and registered here so that payWechat can send
        // requests later.
        mIwxApi = WXAPIFactory.createWXAPI(mContext, null);
        // 将该app注册到微信
        mIwxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Asks for the price tiers; the answer comes back through getUpgradeSuccess.
        mPresenter.getUpgrade();
        // If any link in the login chain is null, the avatar, name and VIP label keep their layout
        // defaults and the button stays as inflated.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getHeadImage())) {
                mHeadImage = WholeConfig.mLoginBean.getUserData().getMerchant().getHeadImage();
                // The stored image path is appended to UrlConfig.PHOTO_URI and the image is
                // resized and center-cropped to 400x400, with icon_tourist shown if loading fails.
                Picasso.with(mContext).load(UrlConfig.PHOTO_URI + mHeadImage).resize(400, 400)
                        .centerCrop().error(MResource.getIdByName(mContext, "drawable", "icon_tourist")).into(mHeadImg);
            } else {
                mHeadImg.setImageDrawable(mContext.getResources().getDrawable(MResource.getIdByName(mContext, "drawable", "icon_tourist")));
            }
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getName())) {
                mName.setText(WholeConfig.mLoginBean.getUserData().getMerchant().getName());
            } else {
                mName.setText("");
            }
            // Only the exact string "1" counts as VIP; the label text set here is read back by
            // getUpgradeSuccess and onClick to choose the button caption, so changing these
            // strings means changing those comparisons too.
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getIsVip())
                    && WholeConfig.mLoginBean.getUserData().getMerchant().getIsVip().equals("1")) {
                mIsVIP.setText("您已经是会员");
                // A disabled button delivers no clicks, so a VIP cannot place an order from it.
                mBtnOpen.setEnabled(false);
                mBtnOpen.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_btn_hui"));
            } else {
                mIsVIP.setText("您现在还不是会员");
                mBtnOpen.setEnabled(true);
                mBtnOpen.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "rectangle_lingqu"));
            }
        }
        // Guarded so that a second initData call does not register the same receiver twice.
        if (!mIsRegist) {
            mIsRegist = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("PAY_SUCCESS");
            CommonUtils.registerOwnReceiver(mContext, mBroadcastReceiver, intentFilter);
        }
    }

    @Override
    public void getUpgradeSuccess(List<UpgradeOutBean> upgradeOutBeans) {
        // Only the first tier in the list is used; a null or empty list leaves the screen
        // unchanged.
        if (upgradeOutBeans != null && upgradeOutBeans.size() > 0) {
            if (!TextUtils.isEmpty(upgradeOutBeans.get(0).getImageUrl())) {
                Picasso.with(mContext).load(upgradeOutBeans.get(0).getImageUrl())
                        .error(MResource.getIdByName(mContext, "drawable", "icon_huiyuan_rate")).into(mRateImg);
            }
            if (!TextUtils.isEmpty(upgradeOutBeans.get(0).getLevelStandard())) {
                mMonth = upgradeOutBeans.get(0).getLevelStandard();
                mTvOne.setText(mMonth + "元/月");
                // Membership is read from the label text set in initData; any other text,
                // including the layout default, gives the no-upgrade caption.
                if (mIsVIP.getText().toString().trim().equals("您现在还不是会员")) {
                    mBtnOpen.setText("确认支付" + mMonth + "元");
                } else {
                    mBtnOpen.setText("无需升级");
                }
                mLevelStandard.setText("¥" + upgradeOutBeans.get(0).getLevelStandard());
            } else {
                mLevelStandard.setText("");
                mTvOne.setText("元/月");
            }
            if (!TextUtils.isEmpty(upgradeOutBeans.get(0).getLevelStandardMoney())) {
                mThreeMonth = upgradeOutBeans.get(0).getLevelStandardMoney();
                // The three-month total is shown as a monthly rate: "90" gives 90 / 3.0 = 30.0,
                // shown as "30元/月", and "100" gives 33.33..., which %.0f rounds to "33".
                double avg = Double.valueOf(mThreeMonth) / 3.0;
                mTvTwo.setText(String.format("%.0f", avg) + "元/月");
                mLevelStandardMoney.setText("¥" + upgradeOutBeans.get(0).getLevelStandardMoney());
            } else {
                mLevelStandardMoney.setText("");
                mTvTwo.setText("元/月");
            }
            // If the value is empty, the earlier value is kept; it starts as "" and is sent as the
            // level in the order bean.
            if (!TextUtils.isEmpty(upgradeOutBeans.get(0).getLevelValue())) {
                mLevelValue = upgradeOutBeans.get(0).getLevelValue();
            }
        }
    }

    @Override
    public void xiaDanSuccess(String s) {
        // mType is read when the order result arrives: "1" sends the string to Alipay and any
        // other value sends it to WeChat.
        if (!TextUtils.isEmpty(mType)) {
            if (mType.equals("1")) {
                payZfb(s);
            } else {
                payWechat(s);
            }
        }
    }


    //========微信支付  原生

    private void payWechat(String s) {
        // Any JSON error, such as a missing key, lands in the catch block, which only prints the
        // stack trace, so the user sees no message.
        try {
            if (!TextUtils.isEmpty(s)) {
                JSONObject json = new JSONObject(s);

                // A response without a retcode key is treated as the signed WeChat order; a
                // response with one is an error, and its retmsg is shown only if it is non-empty.
                if (!json.has("retcode")) {
                    PayReq req = new PayReq();
                    req.appId = json.getString("appid");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.packageValue =json.getString("package");
                    req.sign = json.getString("sign");
                    req.extData = "app data"; // optional
                    // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                    mIwxApi.sendReq(req);
                } else {
                    if (json.has("retmsg") && !TextUtils.isEmpty(json.getString("retmsg"))) {
                        showToast("返回错误" + json.getString("retmsg"));
                    }
                }
            } else {
                showToast("服务器请求错误");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //=========支付宝 原生

    private void payZfb(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // mContext must be an Activity because PayTask is built from one, and the cast
                // throws if it is not.
                PayTask alipay = new PayTask((Activity) mContext);
                // payV2 blocks until the Alipay flow ends and returns a result map, which is
                // posted to mHandler so the UI reacts on the handler's thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status string decides between the success and failure toasts.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("充值成功");
                        // Success opens VipSucessActivity and finishes the hosting Activity, the
                        // same ending as the PAY_SUCCESS broadcast.
                        mContext.startActivity(new Intent(mContext, VipSucessActivity.class));
                        ((Activity)mContext).finish();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("充值失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Ids are looked up by name on every click and compared with the clicked view's id.
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "btn_open")) {
            // The merchant number is refreshed from the login data on each press; if it is absent,
            // the previous value is kept, which starts as empty.
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                    && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                    mMercharNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
                }
            }
            String money;
            if (mChecked) {
                money = mMonth;
            } else {
                money = mThreeMonth;
            }
            // The price is null or empty until getUpgradeSuccess sets the selected tier, so no
            // order is placed before prices load.
            if (TextUtils.isEmpty(money)) {
                showToast("价格加载中，请稍后");
                return;
            }
            if (mType.equals("1")) {
                // The two orders differ only in the second argument, "A0" here and "Z0" for
                // WeChat; money is the selected tier's price string, for example "90".
                AlipayOnBean alipayOnBean = new AlipayOnBean("1", "A0", "" + mLevelValue, mMercharNo, "4", "1", "" + money, "", "QMC0000000008", "textPayMchtName");
                mPresenter.xiaDan(alipayOnBean);
            } else if (mType.equals("2")) {
                AlipayOnBean alipayOnBean = new AlipayOnBean("1", "Z0", "" + mLevelValue, mMercharNo, "4", "1", "" + money, "", "QMC0000000008", "textPayMchtName");
                mPresenter.xiaDan(alipayOnBean);
            }
        } else if (id == MResource.getIdByName(mContext, "id", "one_layout")) {
            // Choosing a tier swaps the highlighted background between the two layouts and updates
            // the caption, using the same membership-label check as getUpgradeSuccess.
            mChecked = true;
            if (mIsVIP.getText().toString().trim().equals("您现在还不是会员")) {
                mBtnOpen.setText("¥" + mMonth + "立即开通");
            } else {
                mBtnOpen.setText("无需升级");
            }
            mOneLay.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "bg_upgrade"));
            mTwoLay.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "bg_upgrade2"));
        } else if (id == MResource.getIdByName(mContext, "id", "two_layout")) {
            mChecked = false;
            if (mIsVIP.getText().toString().trim().equals("您现在还不是会员")) {
                mBtnOpen.setText("¥" + mThreeMonth + "立即开通");
            } else {
                mBtnOpen.setText("无需升级");
            }
            mTwoLay.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "bg_upgrade"));
            mOneLay.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "bg_upgrade2"));
        } else if (id == MResource.getIdByName(mContext, "id", "alipay_cb")) {
            // The check box backgrounds mark the selection, and mType carries the choice into
            // onClick and xiaDanSuccess.
            mType = "1";
            mAlipyCB.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_chosezfb"));
            mWechatCB.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_no_choose"));
        } else if (id == MResource.getIdByName(mContext, "id", "wechat_cb")) {
            mType = "2";
            mAlipyCB.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_no_choose"));
            mWechatCB.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_chosezfb"));
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in initData admits only PAY_SUCCESS, so this check matches
            // every intent the filter lets through.
            if (intent.getAction().equals("PAY_SUCCESS")) {
                // vip 支付成功
                showToast("充值成功");
                mContext.startActivity(new Intent(mContext, VipSucessActivity.class));
                ((Activity)mContext).finish();
            }
        }
    };

    /**
     * The owner must call this when the screen goes away; the flag makes a second call do nothing.
     */
    public void onDestroy() {
        if (mIsRegist) {
            mIsRegist = false;
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }
}
