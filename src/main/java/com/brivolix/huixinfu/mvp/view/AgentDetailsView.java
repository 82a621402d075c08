/*
 * Runs the agent-upgrade screen. Agent levels from the presenter are shown as cards in a
 * ViewPager, and the card in view sets the price, the level and the state of the pay button.
 * Pressing the button places an order through the presenter with Alipay or WeChat chosen by mType.
 * xiaDanSuccess then passes the returned string to payZfb, which runs the Alipay SDK on a worker
 * thread and posts the result to mHandler, or to payWechat, which turns a JSON payload into a
 * WeChat PayReq. A 9000 Alipay status or a PAY_SUCCESS broadcast both open AgentSucessActivity and
 * finish the host. The receiver registered in initData is released only when onDestroy is called.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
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
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.AgentSucessActivity;
import com.brivolix.huixinfu.adapter.ViewPagerCardAdapter;
import com.brivolix.huixinfu.bean.AgentOutBean;
import com.brivolix.huixinfu.bean.AlipayOnBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.AgentDetailsContract;
import com.brivolix.huixinfu.mvp.presenter.AgentDetailsPresenter;
import com.brivolix.huixinfu.utils.CardTransformer;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.PayResult;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class AgentDetailsView extends BaseView implements  AgentDetailsContract.View, View.OnClickListener {

    private AgentDetailsPresenter mPresenter;
    private View mView;
    private ViewPager mViewCard;
    private LayoutInflater mInflater;
    private LinearLayout mBottomLayout;
    private CheckBox mAlipyCB;
    private CheckBox mWechatCB;
    private ImageView mImageView;
    private Button mBtn;
    private String mMercharNo = "";
    /**
     * Raw pager position, which grows beyond the list size because the pager starts at size*1000.
     */
    int mViewPagerIndex = 0;
    /**
     * Index into mListUse of the card in view. It is computed modulo the list size when scrolling
     * settles and read on every scroll frame.
     */
    int mIndexNumber;
    /**
     * Holds the last non-empty level list. The scroll listener reads cards from it by
     * mIndexNumber.
     */
    ArrayList<AgentOutBean> mListUse = new ArrayList<>();
    private TextView mMoney;
    /**
     * Price string of the card in view. It is shown on the button and sent in the order bean.
     */
    private String mLevelStandardMoney = "";
    /**
     * Chosen payment channel: "1" for Alipay, "2" for WeChat. It defaults to Alipay, matching the
     * first checkbox.
     */
    private String mType = "1";

    public AgentDetailsView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmPresenter(AgentDetailsPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_agent_details, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mViewCard = (ViewPager) ViewHelper.findView(mView, R.id.vp_card);
        mBottomLayout = (LinearLayout) ViewHelper.findView(mView, R.id.bottom_layout);
        mAlipyCB = (CheckBox) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "alipay_cb"));
        mWechatCB = (CheckBox) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "wechat_cb"));
        mImageView = (ImageView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "img"));
        mBtn = (Button) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "btn"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "alipay_cb"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "wechat_cb"), this);
    }

    private void initData() {

        // The WeChat API is created and registered here, before any order, because payWechat sends
        // through mIwxApi.
        mIwxApi = WXAPIFactory.createWXAPI(mContext, null);
        mIwxApi.registerApp("YOUR_WECHAT_APP_ID");
        // With type 2 a non-agent user only gets a toast. The level list is still loaded below.
        int type = ((Activity) mContext).getIntent().getIntExtra("type", 0);
        if (type == 2) {
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                    && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                    && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getbIsAgent())) {
                String bIsAgent = WholeConfig.mLoginBean.getUserData().getMerchant().getbIsAgent();
                if (bIsAgent.equals("false")) {
                    ToastUtils.showToast(mContext, "您还不是代理,请先升级为代理");
                }
            }
        }
        mPresenter.getAgent();
        // mIsRegist keeps the receiver from being registered twice, and onDestroy uses the same
        // flag to unregister it once.
        if (!mIsRegist) {
            mIsRegist = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("PAY_SUCCESS");
            CommonUtils.registerOwnReceiver(mContext, mBroadcastReceiver, filter);
        }

    }
    /**
     * Level of the card in view. It is set in onPageScrolled only when login data exists, and
     * stays 0 until then.
     */
    private int mAgentLevel;
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == MResource.getIdByName(mContext, "id", "btn")) {
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                    && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                    && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                // If the merchant number cannot be read, the last value (initially "") is sent in
                // the order.
                mMercharNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
            }
            // The two beans differ only in the second argument, which follows the chosen channel.
            // Any other mType sends no order.
            if (mType.equals("1")) {
                AlipayOnBean bean = new AlipayOnBean("1", "A0", "" + mAgentLevel, mMercharNo, "4", "1"
                        , "" + mLevelStandardMoney, "", "QMC0000000008", "textPayMchtName");
                mPresenter.xiaDan(bean);
            } else if (mType.equals("2")) {
                AlipayOnBean bean = new AlipayOnBean("1", "Z0", "" + mAgentLevel, mMercharNo, "4", "1"
                        , "" + mLevelStandardMoney, "", "QMC0000000008", "textPayMchtName");
                mPresenter.xiaDan(bean);
            }

        } else if (i == MResource.getIdByName(mContext, "id", "alipay_cb")) {
            // The checkboxes are styled by swapping backgrounds by hand. mType is the real record
            // of the choice.
            mType = "1";
            mAlipyCB.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_chosezfb"));
            mWechatCB.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_no_choose"));
        } else if (i == MResource.getIdByName(mContext, "id", "wechat_cb")) {
            mType = "2";
            mAlipyCB.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_no_choose"));
            mWechatCB.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_chosezfb"));
        }
    }

    @Override
    public void xiaDanSuccess(String out_trade_no) {
        // Any non-empty mType other than "1" goes to the WeChat path.
        if (!TextUtils.isEmpty(mType)) {
            if (mType.equals("1")) {
                payZfb(out_trade_no);
            } else {
                payWechat(out_trade_no);
            }
        }
    }

    @Override
    public void getAgentSuccess(ArrayList<AgentOutBean> list) {
        // A null or empty list leaves the pager and mListUse as they were.
        if (list != null && list.size() > 0) {
            if (list!=null && list.size() > 0) {
                mListUse.clear();
                mListUse.addAll(list);
                getImage(mListUse);
            }
        }
    }
    public void getImage(ArrayList<AgentOutBean> mList) {
        mViewCard.setAdapter(new ViewPagerCardAdapter(mContext, mList));
        mViewCard.setOffscreenPageLimit(4);
        mViewCard.setPageMargin(35);
        mViewCard.setClipChildren(false);
        // Starting at size*1000 lines up with the modulo mapping: with 3 levels the item is 3000,
        // and 3000 % 3 = 0 matches mIndexNumber's initial 0, so the first card is in view.
        mViewCard.setCurrentItem((mList.size()) * 1000);
        mViewCard.setPageTransformer(true, new CardTransformer());
        mViewCard.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Both branches just store position, so mViewPagerIndex follows the scrolled
                // position until the settle handler overwrites it.
                if (position > mViewPagerIndex) {
                    mViewPagerIndex = position;
                } else if (position < mViewPagerIndex) {
                    mViewPagerIndex = position;
                }
                // mIndexNumber changes only when scrolling starts to settle, so during a drag this
                // keeps refreshing the image, price and button from the card that was last
                // settled.
                AgentOutBean bean = mListUse.get(mIndexNumber);
                if (!TextUtils.isEmpty(bean.getImageUrl())) {
                    Picasso.with(mContext).load(bean.getImageUrl())
                            .error(MResource.getIdByName(mContext, "drawable", "icon_agent_details"))
                            .into(mImageView);
                }
                if (!TextUtils.isEmpty(bean.getLevelStandardMoney())) {
                    mLevelStandardMoney = bean.getLevelStandardMoney();
                    // A price of "0" hides the payment bar. Any other price puts the amount in the
                    // button text.
                    if (mLevelStandardMoney .equals("0")) {
                        mBottomLayout.setVisibility(View.GONE);
                    } else {
                        mBtn.setText("确认支付" + mLevelStandardMoney + "元");
                        mBottomLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                        && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                    mAgentLevel = bean.getLevelValue();
                    // The user's own level is compared with the card's. For example, a user at
                    // level 2 viewing a level-1 card gets a disabled "no upgrade needed" button.
                    if (WholeConfig.mLoginBean.getUserData().getMerchant().getLevelValue() >= mAgentLevel) {
                        mBtn.setEnabled(false);
                        mBtn.setText("无需升级");
                        mBtn.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_btn_hui"));
                    } else {
                        mBtn.setEnabled(true);
                        mBtn.setText("确认支付" + mLevelStandardMoney + "元");
                        mBtn.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "rectangle_lingqu"));
                    }
                }

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While settling, the pager's current item is the page it is moving to. With 3
                // levels, item 3001 maps to card 1.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    mViewPagerIndex = mViewCard.getCurrentItem();
                    mIndexNumber = mViewPagerIndex % mList.size();
                }
            }
        });


    }
    /**
     * 发起支付
     */
    private void payWechat(String result) {
        try {
            if (!TextUtils.isEmpty(result)) {

                // A "retcode" key marks an error reply. Otherwise each signing field is copied
                // into the PayReq. A missing key or bad JSON throws and ends in the catch toast.
                JSONObject jsonObject = new JSONObject(result);
                if (!jsonObject.has("retcode")) {
                    PayReq request = new PayReq();
                    request.appId = jsonObject.getString("appid");
                    request.partnerId = jsonObject.getString("partnerid");
                    request.prepayId = jsonObject.getString("prepayid");
                    request.nonceStr = jsonObject.getString("noncestr");
                    request.timeStamp = jsonObject.getString("timestamp");
                    request.packageValue = jsonObject.getString("package");
                    request.sign = jsonObject.getString("sign");
                    request.extData = "app data"; // optional
                    mIwxApi.sendReq(request);
                } else {
                    if (jsonObject.has("retmsg")) {
                        if (!TextUtils.isEmpty(jsonObject.getString("retmsg"))) {
                            showToast("返回错误" + jsonObject.getString("retmsg"));
                        }
                    }
                }

            } else {
                showToast("服务器请求错误");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("服务器请求错误");
        }
    }
    /**
     * 支付宝支付业务
     */
    private void payZfb(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so the result map is handed to mHandler to be
        // handled on the thread that created it.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) mContext);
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

    private static final int SDK_PAY_FLAG = 1;

    /**
     * The Handler has no explicit Looper, so it runs on the thread that constructed this view.
     * That is where payZfb's result comes back to touch the UI.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("充值成功");
                        // A successful Alipay status opens the success screen and closes this
                        // Activity, the same as the broadcast path below.
                        mContext.startActivity(
                                new Intent(mContext,AgentSucessActivity.class)
                        );
                        ((Activity)mContext).finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("充值失败");
                    }
                    break;
            }
        };
    };
    private boolean mIsRegist = false;
    private IWXAPI mIwxApi;

    /**
     * Handles the PAY_SUCCESS action registered in initData, with the same success handling as a
     * 9000 Alipay status.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 动作检测
            String action = intent.getAction();
            if (action.equals("PAY_SUCCESS")) {
                showToast("充值成功");
                mContext.startActivity(
                        new Intent(mContext,AgentSucessActivity.class)
                );
                ((Activity)mContext).finish();
            }
        }
    };

    /**
     * Must be called by the host when it is destroyed. The flag keeps a second call from
     * unregistering again, which would throw IllegalArgumentException.
     */
    public void onDestroy() {
        if (mIsRegist) {
            mIsRegist = false;
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }
}
