/*
 * Takes payment for a fixed or passed-in amount through either Alipay or WeChat, then returns to
 * MainActivity when payment succeeds. onCreate settles the amount and labels from intent extras,
 * registers the WeChat API, and listens for a PAY_SUCCESS broadcast. Tapping a payment row records
 * the chosen channel in mType and sends a JyBean order to the presenter. The IMainFgView callback
 * getZFBInfo2 then hands the returned order data to either the Alipay PayTask, which runs on a
 * worker thread and posts its result to mHandler, or a WeChat PayReq. getWXInfo and getZFBInfo
 * handle a different reply shape, which carries a pay_url, by opening PayCodeActivity.
 */
package com.brivolix.huixinfu.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.home.model.JyBean;
import com.brivolix.huixinfu.home.presenter.MainFgPresenter;
import com.brivolix.huixinfu.home.view.IMainFgView;
import com.brivolix.huixinfu.home.view.PayCodeActivity;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.PayResult;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the presenter's view and the click listener for its own payment rows, so presenter
 * replies and taps land in the same instance and share its fields.
 */
public class MerchantPayActivity extends BaseActivity implements IMainFgView, View.OnClickListener {

    private PercentRelativeLayout pl_wx, pl_zfb, image_return;//微信 支付宝 返回
    private TextView type, money;//类型 金额
    private MainFgPresenter mainFgPresenter = new MainFgPresenter(this);
    /**
     * When true, the amount is fixed at 2000 and the "type" and "money" extras are ignored.
     */
    private boolean iscarhand;
    /**
     * Amount as a plain decimal string with no currency sign or unit; it goes into every JyBean
     * and into PayCodeActivity's "money" extra.
     */
    private String mMoney = "";
    private LoginInfoBean loginInfoBean;
    private String merchantNo;
    private IWXAPI mIwxApi;//注册微信
    /**
     * Tag on the Message that carries the Alipay result from the worker thread in payZfb to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * "1" sends getZFBInfo2's data to Alipay and any other value sends it to WeChat; onClick sets
     * it before each order, and the default of "1" routes any reply that arrives without a tap to
     * Alipay.
     */
    private String mType = "1";
    /**
     * Passed as the last JyBean argument; it stays null when the "TypeName" extra is absent.
     */
    private String mTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and every view id are looked up by name through MResource instead of the R
        // class, so renaming a resource breaks only at runtime.
        setContentView(MResource.getIdByName(this, "layout", "activity_merchant_service"));
        //是否来自汽车定金
        iscarhand = getIntent().getBooleanExtra("isinfromcarhand", false);
        String title = getIntent().getStringExtra("title");
        String typei=getIntent().getStringExtra("type");
        String typei2 = getIntent().getStringExtra("money");
        mTypeName=getIntent().getStringExtra("TypeName");
        TextView t = (TextView) findViewById(MResource.getIdByName(this, "id", "title"));
        if (!TextUtils.isEmpty(title)) {
            t.setText(title);
        }
        mIwxApi = WXAPIFactory.createWXAPI(mContext, null); // 主要是注册对象.
        mIwxApi.registerApp("YOUR_WECHAT_APP_ID");

        // mIsRegist keeps the receiver from being registered twice, and it tells onDestroy whether
        // there is anything to unregister.
        if (!mIsRegist) {
            mIsRegist = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("PAY_SUCCESS");
            // A PAY_SUCCESS broadcast ends this screen the same way an Alipay "9000" result does.
            CommonUtils.registerOwnReceiver(mContext, mBroadcastReceiver, intentFilter);
        }

        //初始化ui
        pl_wx = (PercentRelativeLayout) findViewById(MResource.getIdByName(this, "id", "pl_wx"));
        pl_zfb = (PercentRelativeLayout) findViewById(MResource.getIdByName(this, "id", "pl_zfb"));
        type = (TextView) findViewById(MResource.getIdByName(this, "id", "type"));
        money = (TextView) findViewById(MResource.getIdByName(this, "id", "money"));

        //判断是否来自 汽车定金
        if (iscarhand) {
            type.setText("汽车定金");
            money.setText("￥2000元");
            mMoney = "2000";
        } else {
            if (!TextUtils.isEmpty(typei)) {
                type.setText(typei);
            } else {
                type.setText("商户购码");
            }
            if (!TextUtils.isEmpty(typei2)) {
                money.setText("￥" + typei2 + "元");
                mMoney = typei2;
            } else {
                money.setText("￥38元");
                mMoney = "38";
            }
        }
        loginInfoBean = (LoginInfoBean) getIntent().getSerializableExtra("loginInfo");
        merchantNo = getIntent().getStringExtra("merchantNo");
        pl_wx.setOnClickListener(this);
        pl_zfb.setOnClickListener(this);
        image_return = (PercentRelativeLayout) findViewById(MResource.getIdByName(this, "id", "left_return"));
        image_return.setOnClickListener(this);
    }

    /**
     * Required by IMainFgView; this screen ignores balance replies.
     */
    @Override
    public void getYuEinfo(String info) {
    }

    /**
     * Required by IMainFgView; it does nothing here.
     */
    @Override
    public void getKJInfo(String info) {
    }

    //微信返回
    @Override
    public void getWXInfo(String info) {
        Log.d("zanZQ", "getWXInfo: " + info);
        if (info != null && !info.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                // Both iscarhand branches below build the same intent, so the car-deposit flag
                // does not change what is shown.
                if (jsonObject.getString("code").equals("00")) {
                    Toast.makeText(MerchantPayActivity.this, "下单成功", Toast.LENGTH_SHORT).show();
                    if (iscarhand) {
                        startActivity(new Intent(MerchantPayActivity.this, PayCodeActivity.class).putExtra("url", jsonObject.getString("pay_url")).putExtra("title", getResources().getString(MResource.getIdByName(this, "string", "home_wx"))).putExtra("name", getResources().getString(MResource.getIdByName(this, "string", "zfgsmc"))).putExtra("money", mMoney));
                    } else {
                        startActivity(new Intent(MerchantPayActivity.this, PayCodeActivity.class).putExtra("url", jsonObject.getString("pay_url")).putExtra("title", getResources().getString(MResource.getIdByName(this, "string", "home_wx"))).putExtra("name", getResources().getString(MResource.getIdByName(this, "string", "zfgsmc"))).putExtra("money", mMoney));
                    }
                } else {
                    String msg = jsonObject.getString("msg");
                    if (msg != null && !msg.equals("")) {
                        Toast.makeText(MerchantPayActivity.this, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MerchantPayActivity.this, "下单失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(MerchantPayActivity.this, "下单失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(MerchantPayActivity.this, "下单失败！", Toast.LENGTH_SHORT).show();
        }
    }

    //支付宝返回
    @Override
    public void getZFBInfo(String info) {
        // Same flow as getWXInfo but with the "home_zfb" title string. Null, empty or unparsable
        // input shows the generic failure toast.
        if (info != null && !info.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                if (jsonObject.getString("code").equals("00")) {
                    Toast.makeText(MerchantPayActivity.this, "下单成功", Toast.LENGTH_SHORT).show();
                    if (iscarhand) {
                        startActivity(new Intent(MerchantPayActivity.this, PayCodeActivity.class).putExtra("url", jsonObject.getString("pay_url")).putExtra("title", getResources().getString(MResource.getIdByName(this, "string", "home_zfb"))).putExtra("name", getResources().getString(MResource.getIdByName(this, "string", "zfgsmc"))).putExtra("money", mMoney));
                    } else {
                        startActivity(new Intent(MerchantPayActivity.this, PayCodeActivity.class).putExtra("url", jsonObject.getString("pay_url")).putExtra("title", getResources().getString(MResource.getIdByName(this, "string", "home_zfb"))).putExtra("name", getResources().getString(MResource.getIdByName(this, "string", "zfgsmc"))).putExtra("money", mMoney));
                    }
                } else {
                    String msg = jsonObject.getString("msg");
                    if (msg != null && !msg.equals("")) {
                        Toast.makeText(MerchantPayActivity.this, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MerchantPayActivity.this, "下单失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                Toast.makeText(MerchantPayActivity.this, "下单失败！", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(MerchantPayActivity.this, "下单失败！", Toast.LENGTH_SHORT).show();
        }
    }

    //返回
    @Override
    public void getZFBInfo2(String info) {
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                String code = jsonObject.getString("code");
                String message = jsonObject.getString("message");
                String data = jsonObject.getString("data");
                if (code.equals("200")) {
                    if (!TextUtils.isEmpty(data)) {

                        // mType was set by the tap that placed this order, so data goes to the SDK
                        // matching that row.
                        if (!TextUtils.isEmpty(mType)) {
                            if (mType.equals("1")) {
                                payZfb(data);
                            } else {
                                payWechat(data);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showToast(this, message);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showToast(this, message);
                    }else{
                        ToastUtils.showToast(this, "下单失败");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast(this, "下单失败");
            }
        }
    }

    /**
     * data must be a JSON object. If it has no "retcode" key it is treated as WeChat pay
     * parameters and copied field by field into a PayReq. If it has one, only a non-empty "retmsg"
     * is shown. A missing field, or anything else that throws, is caught and shows "下单失败".
     */
    private void payWechat(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                JSONObject requestJsonObject = new JSONObject(data);
                if (!requestJsonObject.has("retcode")) {
                    PayReq request = new PayReq();
                    request.appId = requestJsonObject.getString("appid");
                    request.partnerId = requestJsonObject.getString("partnerid");
                    request.prepayId= requestJsonObject.getString("prepayid");
                    request.nonceStr= requestJsonObject.getString("noncestr");
                    request.timeStamp= requestJsonObject.getString("timestamp");
                    request.packageValue = requestJsonObject.getString("package");
                    request.sign= requestJsonObject.getString("sign");
                    request.extData         = "app data";
                    // Hands the request to the WeChat app. The outcome does not come back here;
                    // this screen finishes only on the PAY_SUCCESS broadcast.
                    mIwxApi.sendReq(request);
                }else{
                    if (requestJsonObject.has("retmsg") && !TextUtils.isEmpty(requestJsonObject.getString("retmsg"))) {
                        ToastUtils.showToast(this, "返回错误" + requestJsonObject.getString("retmsg"));
                    }
                }

            }else{
                ToastUtils.showToast(this, "服务器请求错误");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "下单失败");
        }

    }

    /**
     * payV2 blocks until the user finishes in the Alipay flow, so it runs on a new thread. The
     * result map travels back through mHandler so that toasts and activity changes happen on the
     * main thread.
     */
    private void payZfb(final String data) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Casts mContext to Activity, so mContext must be an Activity for PayTask to
                // start.
                PayTask alipay = new PayTask((Activity)mContext);
                // The true argument asks the SDK to show its own loading indicator while paying.
                Map<String, String> result = alipay.payV2(data,true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onClick(View v) {//点击事件
        // Resource ids are looked up at runtime, so they cannot be switch cases; a chain of
        // comparisons is used instead.
        if (v.getId() == MResource.getIdByName(this, "id", "pl_wx")) {
            mType = "2";
            // The two payment orders differ only in the fourth JyBean argument: "Z0" here and "A0"
            // for the Alipay row.
            mainFgPresenter.ZFBTrans2(new JyBean(mMoney, "QMC0000000008", 1, "Z0", 1, 4, "", merchantNo, 1, mTypeName));
        } else if (v.getId() == MResource.getIdByName(this, "id", "pl_zfb")) {
            mType = "1";
            mainFgPresenter.ZFBTrans2(new JyBean(mMoney, "QMC0000000008", 1, "A0", 1, 4, "", merchantNo, 1, mTypeName));
        } else if (v.getId() == MResource.getIdByName(this, "id", "left_return")) {
            finish();
        }
    }

    /**
     * Created in a field initializer with the no-argument constructor, so it is bound to the
     * looper of the thread that builds the activity, the main thread, and payZfb's worker can post
     * UI work to it.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the SDK map. Only a resultStatus of exactly "9000" counts
                    // as success, and any other status, including a cancel, shows "充值失败".
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(MerchantPayActivity.this, "充值成功");
                        // Opens MainActivity and then finishes this activity through mContext.
                        mContext.startActivity(new Intent(mContext, MainActivity.class));
                        ((Activity) mContext).finish();
                    } else {
                        ToastUtils.showToast(MerchantPayActivity.this, "充值失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Initialized at construction, before onCreate runs, even though it is declared after the
     * members that use it.
     */
    private boolean mIsRegist = false;

    /**
     * Runs only for "PAY_SUCCESS", the one action in its filter, and treats it like an Alipay
     * "9000" result.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("PAY_SUCCESS")) {
                ToastUtils.showToast(MerchantPayActivity.this, "充值成功");
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                ((Activity) mContext).finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when onCreate registered the receiver, then clears the flag so a second
        // call does nothing.
        if (mIsRegist) {
            mIsRegist = false;
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }
}
