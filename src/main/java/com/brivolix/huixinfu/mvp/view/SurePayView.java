/*
 * Drives an order-and-pay screen: it shows the product passed in the launching Activity's Intent,
 * lets the user set a quantity from 1 to 10, pick a shipping address and choose Alipay or WeChat,
 * then places the order through SurePayPresenter. Setup runs from obtainRootView (initView, then
 * initData), which also asks the presenter for saved addresses; getAddressSuccess and
 * onActivityResult fill the address panel and the bean/mBean fields that the pay buttons check.
 * AliPay or Wechat builds an XiaDanOnBean and calls xiaDan, and xiaDanSuccess hands the returned
 * order string to payZfb or payWechat according to mType. Alipay results come back through
 * mHandler, while WeChat success arrives as a PAY_SUCCESS broadcast; both open
 * GetPosSucessActivity and finish the Activity. The host must call setmPresenter before
 * obtainRootView and forward onActivityResult and onDestroy.
 */
package com.brivolix.huixinfu.mvp.view;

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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.ChooseAddressActivity;
import com.brivolix.huixinfu.activity.GetPosSucessActivity;
import com.brivolix.huixinfu.bean.GetAddressOutBean;
import com.brivolix.huixinfu.bean.ProductionOutBean;
import com.brivolix.huixinfu.bean.XiaDanOnBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.home.presenter.MainFgPresenter;
import com.brivolix.huixinfu.home.view.IMainFgView;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.SurePayContract;
import com.brivolix.huixinfu.mvp.presenter.SurePayPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.PayResult;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SurePayView extends BaseView implements SurePayContract.View, View.OnClickListener ,IMainFgView {
    private LayoutInflater mInflater;
    private LinearLayout mLine1;
    private ImageView mImageView;
    private TextView mPosName, mSingleMoney, mSumMoey, mNumTxt,mAdressTxt,mPhoneTxt,mNameTxt;
    private RelativeLayout mRelay;
    /**
     * Read only by initData, where it is still 1, so the first total equals the unit price; the
     * live quantity is mNum.
     */
    private int num = 1;
    private CheckBox mChoseAlipay, mChoseWechat;
    private IWXAPI mIwxApi;
    private View mView;
    private double sumMoney;
    private SurePayPresenter mPresenter;
    /**
     * Request code used when opening ChooseAddressActivity; onActivityResult matches on it.
     */
    private int mRequestCode = 1;
    /**
     * Shipping address ID sent with the order; reset to empty whenever no address is shown.
     */
    private String mID = "";
    private String mName = "";
    private String mPhone = "";
    private String mProvince = "";
    private String mCity = "";
    private String mArea = "";
    private String mDetail = "";
    private ProductionOutBean.Production mBeans;
    private String mGoodsId;
    /**
     * Quantity kept between 1 and 10 by jian and jia.
     */
    private int mNum = 1;
    /**
     * Unit price parsed from the product; stays 0 when the product has no price, which makes every
     * total 0.
     */
    double mSingleMoneyDouible;
    private TextView mWarmWarningTxt;
    private String merchantNo;
    private MainFgPresenter mainFgPresenter =new MainFgPresenter(this);
    /**
     * Address returned by ChooseAddressActivity; together with mBean, at least one must be
     * non-null before an order is sent.
     */
    private GetAddressOutBean bean;
    /**
     * Payment choice: "1" selects Alipay and "2" WeChat; starting at "1" matches Alipay as the
     * default selection.
     */
    private String mType="1";
    private GetAddressOutBean mBean;
    /**
     * Keeps the receiver registration and unregistration to one each, even if initData runs again.
     */
    private boolean mIsRegist=false;


    /**
     * Must be called before obtainRootView, because initData calls mPresenter.getAddress when a
     * merchant number exists.
     */
    public void setmPresenter(SurePayPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public SurePayView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        // Resources are resolved by name through MResource rather than through R constants.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_surepay"), null);
        // initView must run first: initData writes into the views it finds.
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mWarmWarningTxt = (TextView) ViewHelper.findView(mView, R.id.tv_warm_warning);

        mAdressTxt = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","adress"));
        mPhoneTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "phone"));
        mNameTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "name"));
        mRelay = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "top_relay"));
        mLine1 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "line1"));
        mImageView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "img"));
        mPosName = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "pos_name"));
        mSingleMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "single_posmoney"));
        mSumMoey = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "sum_money"));
        mNumTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "txt"));
        mChoseAlipay = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "cb_zfb"));
        mChoseWechat = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "cb_wechat"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "top_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "sure_btn"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "jian"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "jia"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "cb_zfb"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "cb_wechat"), this);
    }

    private void initData() {
        mIwxApi = WXAPIFactory.createWXAPI(mContext, null);
        // The same IWXAPI instance is reused by payWechat to send the PayReq.
        mIwxApi.registerApp("YOUR_WECHAT_APP_ID");

        // mContext is cast to Activity here and in several other places, so this view only works
        // when built with an Activity context.
        mBeans = (ProductionOutBean.Production) ((Activity) mContext).getIntent().getSerializableExtra("bean");
        if (mBeans != null) {
            if (!TextUtils.isEmpty(mBeans.getIcon())) {
                Picasso.with(mContext).load(mBeans.getIcon()).error(MResource.getIdByName(mContext, "drawable", "icon_smallpos")).into(mImageView);
            }
            if (!TextUtils.isEmpty(mBeans.getProductName())) {
                mPosName.setText(mBeans.getProductName());
            }
            if (!TextUtils.isEmpty(mBeans.getProductMoney())) {
                // Double.valueOf throws NumberFormatException if the price text is not numeric.
                mSingleMoneyDouible = Double.valueOf(mBeans.getProductMoney());
                mSingleMoney.setText("¥" + String.format("%.2f", mSingleMoneyDouible));
                mSumMoey.setText("¥" + String.format("%.2f", mSingleMoneyDouible * num));
                sumMoney = mSingleMoneyDouible;
            }
            if (!TextUtils.isEmpty(mBeans.getID())) {
                mGoodsId = mBeans.getID();
            }
            if (!TextUtils.isEmpty(mBeans.getReminder())) {
                // The reminder is a JSON string that Gson maps to ReminderBean; its title and
                // lines are joined with newlines into one block.
                ProductionOutBean.Production.ReminderBean reminderBean = mGson.fromJson(mBeans.getReminder(), ProductionOutBean.Production.ReminderBean.class);
                mWarmWarningTxt.setText(reminderBean.getTitle() + "\n"+reminderBean.getTitle_1()+"\n" + reminderBean.getLine_1() + "\n" + reminderBean.getLine_2() + "\n" + reminderBean.getLine_3() + "\n" + reminderBean.getLine_4() + "\n");
            }
        }
        // Addresses are requested only when the login data has a non-empty merchant number;
        // otherwise the panel stays as inflated.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
            mPresenter.getAddress( WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
        }
        if (!mIsRegist){
            mIsRegist=true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("PAY_SUCCESS");
            CommonUtils.registerOwnReceiver(mContext, mBroadcastReceiver, filter);

        }
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * A result code of 2 on mRequestCode means an address came back from ChooseAddressActivity;
     * any other result triggers a fresh address load from the server.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == mRequestCode && resultCode == 2) {
            if (data != null) {
                bean = (GetAddressOutBean) data.getSerializableExtra("data");
                if (bean != null) {
                    refresh(bean);
                } else {
                    // Only the ID is cleared; the panel and the bean fields keep their current
                    // values.
                    mID = "";//收货地址id
                }
            }
        }else {
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
                mPresenter.getAddress( WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
            }
        }
    }

    /**
     * Shows an address chosen on ChooseAddressActivity and copies its parts into the m* fields.
     */
    private void refresh(GetAddressOutBean bean) {
        if (bean != null) {
            mLine1.setVisibility(View.INVISIBLE);
            mRelay.setVisibility(View.VISIBLE);
            mName = bean.getName();//收货人姓名
            if (!TextUtils.isEmpty(mName)) {
                mNameTxt.setText("收货人：" + mName);
            }
            mPhone = bean.getPhoneNumber();//收货人电话
            if (!TextUtils.isEmpty(mPhone)) {
                mPhoneTxt.setText(mPhone);
            }
            mID = bean.getID();//收货地址id
            mProvince = bean.getProviceName();//省
            mCity = bean.getCityName();//市
            mArea = bean.getAreaName();//区
            mDetail = bean.getDetailAdress();//详细收货地址
            // Parts are appended only while each earlier one is non-empty: province "A", city
            // empty and area "B" give just "A".
            String address = "";
            if (!TextUtils.isEmpty(mProvince)) {
                address = mProvince;
                if (!TextUtils.isEmpty(mCity)) {
                    address = address + mCity;
                    if (!TextUtils.isEmpty(mArea)) {
                        address = address + mArea;
                        if (!TextUtils.isEmpty(mDetail)) {
                            address = address + mDetail;
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(address)) {
                mAdressTxt.setText("收货地址：" + address);
            }
        }
    }

    private Gson mGson = new Gson();

    @Override
    public void getAddressSuccess(List<GetAddressOutBean> lists) {
        // Both selections are cleared first so an address from an earlier load or choice cannot
        // pass the check in AliPay or Wechat.
        mBean = null;
        bean = null;
        if (lists != null && lists.size() > 0) {//根据默认地址来拼接并展现
            refreshView(lists);
        } else {
            mID = "";//收货地址id
            mLine1.setVisibility(View.VISIBLE);
            mRelay.setVisibility(View.INVISIBLE);
            mNameTxt.setText("");
            mPhoneTxt.setText("");
            mAdressTxt.setText("");
        }
    }

    @Override
    public void xiaDanSuccess(String orders) {
        // Dispatches on mType as it is when the response arrives, not when the button was pressed.
        if (!TextUtils.isEmpty(mType)){
            if (mType.equals("1")){
                payZfb(orders);
            }else {
                payWechat(orders);
            }
        }
    }

    private void payWechat(String orderInfo) {
        try {
            if (TextUtils.isEmpty(orderInfo)){
                showToast("服务器请求错误");
                return;
            }
            JSONObject json = new JSONObject(orderInfo);
            // A reply containing "retcode" is treated as an error, and its retmsg is shown if
            // present; no payment starts.
            if (json.has("retcode")){
                if (json.has("retmsg")){
                    if (!TextUtils.isEmpty(json.getString("retmsg"))){
                        showToast("返回错误" + json.getString("retmsg"));
                    }
                }
            }else{
                PayReq req = new PayReq();
                // getString throws JSONException for any missing key; the catch below only logs
                // it, so WeChat is not opened.
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                req.extData = "app data";
                // No result returns here; success is handled by mBroadcastReceiver when a
                // PAY_SUCCESS broadcast arrives.
                mIwxApi.sendReq(req);//吊起微信支付
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the first address whose isDefault is "1"; with no default, the empty-address panel is
     * shown even if the list has entries.
     */
    private void refreshView(List<GetAddressOutBean> lists) {//根据默认地址来拼接并展现
        for (GetAddressOutBean bean : lists) {
            if ("1".equals(bean.getIsDefault())) {
                mBean = bean;
                break;
            }
        }
        if (mBean != null) {
            mID = mBean.getID();
            mLine1.setVisibility(View.INVISIBLE);
            mRelay.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mBean.getName())) {
                mNameTxt.setText("收货人：" + mBean.getName());
            }
            if (!TextUtils.isEmpty(mBean.getPhoneNumber())) {
                mPhoneTxt.setText(mBean.getPhoneNumber());
            }
            String address = "";
            if (!TextUtils.isEmpty(mBean.getProviceName())) {
                address = mBean.getProviceName();
                if (!TextUtils.isEmpty(mBean.getCityName())) {
                    address = address + mBean.getCityName();
                    if (!TextUtils.isEmpty(mBean.getAreaName())) {
                        address = address + mBean.getAreaName();
                        if (!TextUtils.isEmpty(mBean.getDetailAdress())) {
                            address = address + mBean.getDetailAdress();
                        }
                    }
                }
            }
            // Unlike refresh, this sets the text even when address is empty, leaving only the
            // label.
            mAdressTxt.setText("收货地址：" + address);
        } else {
            mLine1.setVisibility(View.VISIBLE);
            mRelay.setVisibility(View.INVISIBLE);
            mID = "";//收货地址id
        }
    }

    private void payZfb(String oritderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a worker thread and posts its
        // result Map to mHandler instead of touching views.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) mContext);
                Map<String, String> result = alipay.payV2(oritderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };
        // 在后台线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void getZFBInfo2(String msg) {
        // Accepts a server reply shaped as code, message and data; only code "200" with non-empty
        // data starts Alipay with data as the order string.
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject object = new JSONObject(msg);
                // getString throws when a key is missing; the JSONException is caught and logged,
                // so nothing is shown to the user.
                String code = object.getString("code");
                String message = object.getString("message");
                String data = object.getString("data");
                if (code.equals("200")) {
                    if (!TextUtils.isEmpty(data)) {
                        payZfb(data);
                    } else {
                        if (!TextUtils.isEmpty(message)) {
                            showToast(message);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        showToast(message);
                    } else {
                        showToast("下单失败");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created during field initialization, so it runs handleMessage on the looper of the thread
     * that built this view, where the views can be updated.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("充值成功");
                        // The success screen is started before the Activity finishes, so Back does
                        // not return to the paid order.
                        mContext.startActivity(new Intent(mContext,GetPosSucessActivity.class));
                        ((Activity)mContext).finish();
                    } else {
                        showToast("充值失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Lowers quantity with a floor of 1; with price 12.5 and mNum 2 the result is mNum 1 and total
     * "¥12.50".
     */
    private void jian() {
        if (mNum <= 1) {
            showToast("不能再减少了哦");
            return;
        }
        mNum--;
        sumMoney = mSingleMoneyDouible * mNum;
        mSumMoey.setText("¥" + String.format("%.2f", sumMoney));
        mNumTxt.setText("" + mNum);
    }

    /**
     * Raises quantity with a ceiling of 10; at 10 it only shows a toast.
     */
    private void jia() {
        if (mNum >= 10) {
            showToast("不能再增加了哦");
            return;
        }
        mNum++;
        sumMoney = mSingleMoneyDouible * mNum;
        mSumMoey.setText("¥" + String.format("%.2f", sumMoney));
        mNumTxt.setText("" + mNum);
    }
    private int mLevel;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each click resolves the view IDs by name through MResource and compares them to the
        // clicked view's ID.
        if (id == MResource.getIdByName(mContext, "id", "top_layout")) {
            Intent intent = new Intent(mContext, ChooseAddressActivity.class);
            ((Activity) mContext).startActivityForResult(intent, mRequestCode);
        } else if (id == MResource.getIdByName(mContext, "id", "sure_btn")) {//立即支付
            if (!TextUtils.isEmpty(mType)){
                if (mType.equals("1")){
                    AliPay();
                }else if (mType.equals("2")){
                    Wechat();
                }
            }else {
                ToastUtils.showToast(mContext, "请选择支付方式");
            }
        } else if (id == MResource.getIdByName(mContext, "id", "jian")) {//减少
            jian();
        } else if (id == MResource.getIdByName(mContext, "id", "jia")) {//增加
            jia();
        } else if (id == MResource.getIdByName(mContext, "id", "cb_wechat")) {
            mType="2";
            mChoseAlipay.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_chose_no"));
            mChoseWechat.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_chosezfb"));
        } else if (id == MResource.getIdByName(mContext, "id", "cb_zfb")) {
            mType="1";
            mChoseAlipay.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_chosezfb"));

            mChoseWechat.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "icon_chose_no"));
        }
    }

    /**
     * Reads merchant number and level from the login data; if the number is empty, merchantNo
     * keeps any earlier value, and mLevel stays 0 without login data.
     */
    private void Wechat() {
        if (WholeConfig.mLoginBean!=null&&WholeConfig.mLoginBean.getUserData()!=null&&WholeConfig.mLoginBean.getUserData().getMerchant()!=null){
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
                merchantNo=WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
            }
            mLevel = WholeConfig.mLoginBean.getUserData().getMerchant().getLevelValue();
        }
        if (mBean==null&&bean==null){
            showToast("请选择收货地址！");
            return;
        }
        // Differs from the AliPay order only in the second argument, "Z0" here against "A0";
        // amount, goods ID, quantity and address ID come from this view's state.
        XiaDanOnBean xiaDanOnBean=new XiaDanOnBean("1","Z0",""+mLevel,merchantNo,"4","1",amountText(),"","QMC0000000008","textPayMchtName","BuyGoods",""+mGoodsId,""+mNum,""+mID);
        mPresenter.xiaDan(xiaDanOnBean);
    }

    private void AliPay() {
        if (WholeConfig.mLoginBean!=null&&WholeConfig.mLoginBean.getUserData()!=null&&WholeConfig.mLoginBean.getUserData().getMerchant()!=null){
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
                merchantNo=WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
            }
            mLevel = WholeConfig.mLoginBean.getUserData().getMerchant().getLevelValue();
        }
        if (mBean==null &&bean==null){
            showToast("请选择收货地址！");
            return;
        }
        XiaDanOnBean xiaDanOnBean=new XiaDanOnBean("1","A0",""+mLevel,merchantNo,"4","1",amountText(),"","QMC0000000008","textPayMchtName","BuyGoods",""+mGoodsId,""+mNum,""+mID);
        mPresenter.xiaDan(xiaDanOnBean);
    }

    /**
     * Multiplies in BigDecimal from the double's decimal text: price 0.1 with quantity 3 gives
     * "0.3", where double math gives 0.30000000000000004; toPlainString also avoids exponent forms
     * such as 1.0E7.
     */
    private String amountText() {
        return BigDecimal.valueOf(mSingleMoneyDouible).multiply(BigDecimal.valueOf(mNum)).toPlainString();
    }

    /**
     * Contract callbacks that this screen does not use; they are empty.
     */
    @Override
    public void getZFBInfo(String jsonMsg) {

    }

    @Override
    public void getWXInfo(String jsonMsg) {

    }

    @Override
    public void getKJInfo(String jsonMsg) {

    }

    @Override
    public void getYuEinfo(String jsonMsg) {

    }

    /**
     * Registered in initData for PAY_SUCCESS broadcasts; it mirrors the Alipay success path by
     * opening the success screen and finishing.
     */
    private BroadcastReceiver mBroadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PAY_SUCCESS")){
                showToast("充值成功");
                mContext.startActivity(new Intent(mContext,GetPosSucessActivity.class));
                ((Activity)mContext).finish();
            }
        }
    };

    /**
     * The host must call this when the screen is destroyed; the flag makes a second call do
     * nothing.
     */
    public void onDestroy() {
        if (mIsRegist){
            mIsRegist=false;
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }
}
