/*
 * Collects a card quick-payment order and hands the server's reply to the Payeco payment plugin.
 * onCreate reads the amount, merchant number and pay type, class and channel from the launching
 * Intent, prefills card and phone from SharedPreferences keyed by the logged-in merchant's phone,
 * and asks BankPresenter for user info, which IUserInfoView puts into the name and ID fields. The
 * confirm button saves card and phone, builds a JyBean and sends it with MainFgPresenter.KJTrans.
 * getKJInfo parses the JSON order reply and decrypts two fields, and getPay passes the rebuilt
 * request to the plugin and toasts its outcome; the other view callbacks do nothing.
 */
package com.brivolix.huixinfu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.payeco.android.plugin.PayecoPluginPayCallBack;
import com.payeco.android.plugin.PayecoPluginPayIn;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.home.model.JyBean;
import com.brivolix.huixinfu.home.presenter.MainFgPresenter;
import com.brivolix.huixinfu.home.view.IMainFgView;
import com.brivolix.huixinfu.mine.model.BlankBean;
import com.brivolix.huixinfu.mine.model.BranchBankBean;
import com.brivolix.huixinfu.mine.presenter.BankPresenter;
import com.brivolix.huixinfu.mine.view.IBankInfoView;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.zfutils.EncryptManager;
import com.brivolix.huixinfu.zfutils.RequestParams4PayBean;
import com.brivolix.huixinfu.zfutils.ResponsRequestParams4PayBean;
import com.brivolix.huixinfu.zfutils.ResponseParams4TestBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KuaiJieZhiFu  extends BaseActivity implements IBankInfoView, IMainFgView, View.OnClickListener {
    /**
     * Built in getKJInfo from the decrypted order reply and serialized to JSON for getPay; stays
     * null until a reply with code "00" is handled.
     */
    private RequestParams4PayBean paybean;
    private EncryptManager encryptManager;
    private App app;
    private Context mContext;
    private String merchantNo;
    /**
     * Amount from the "zfje" extra, 0.0 when absent; onClick only places an order when this is
     * above zero.
     */
    private double mZfNum;
    private String mPayType;
    /**
     * Parsed from the "pay_class" string extra and left at 0 when that extra is empty; a
     * non-numeric extra makes Integer.parseInt throw in onCreate.
     */
    private int mPayClass;
    /**
     * Filled the same way as mPayClass, from the "pay_channal" extra.
     */
    private int mPayChannal;
    //用户信息
    //姓名
    private TextView zf_name;
    //个人身份证号码
    private TextView zf_id;
    //银行卡
    private EditText zf_cardid;
    //手机号码
    private EditText zf_phonum;
    //返回
    private PercentRelativeLayout left_return;
    //确认支付
    private Button comfirm_btn;
    /**
     * Both presenters are given this activity as their view when the field is initialised, before
     * onCreate runs.
     */
    private BankPresenter presenter = new BankPresenter(this);
    private MainFgPresenter mainFgPresenter = new MainFgPresenter(this);
    //姓名
    private String mName;
    //银行卡号
    private String mBankCardId;
    //身份证号
    private String mIdnum;
    //信用卡（快捷）预留电话号码
    private String mPhoneNum;


    /**
     * Merchant number from the user-info reply; stays null until IUserInfoView has run, and
     * onClick passes it to JyBean as it is.
     */
    private String mMchtNo;
    SharedPreferences share;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "kjzf_layout"));
        mContext = this;
        initView();
        // Must be set before the prefill below and before onClick, which writes the same keys.
        share = PreferenceManager.getDefaultSharedPreferences(this );
        String phoneNumber="";
        // BaseFragment.bean is static login data; when it is null the phone stays empty and no
        // saved card or phone is restored.
        if(BaseFragment.bean != null){
            phoneNumber= BaseFragment.bean.getUserData().getMerchant().getPhoneNumber();
        }
        String num;
        String pnum;
        if(!TextUtils.isEmpty(phoneNumber)) {
            // Keys are the phone number followed by a suffix, e.g. phone "123" reads "123cardid"
            // and "123phoneid", the same keys onClick writes.
            num = share.getString(phoneNumber + "cardid", "");
            pnum= share.getString(phoneNumber + "phoneid", "");
            zf_cardid.setText(num);
            zf_phonum.setText(pnum);
        }
        app = App.getInstance();
        // The EncryptManager fetched here is the one getKJInfo initialises with the server key and
        // then uses to decrypt.
        encryptManager = app.getAdapter(EncryptManager.class);
        merchantNo = getIntent().getStringExtra("merchantNo");
        mZfNum = getIntent().getDoubleExtra("zfje", 0.0);
        mPayType = getIntent().getStringExtra("pay_type");
        String stringExtra = getIntent().getStringExtra("pay_class");
        if (!TextUtils.isEmpty(stringExtra))
            mPayClass = Integer.parseInt(stringExtra);
        String stringExtra1 = getIntent().getStringExtra("pay_channal");
        if (!TextUtils.isEmpty(stringExtra1))
            mPayChannal = Integer.parseInt(stringExtra1);
        // A missing merchantNo extra is sent to getUserInfo as an empty string rather than null.
        if (TextUtils.isEmpty(merchantNo))
            merchantNo = "";
        presenter.getUserInfo(merchantNo, 1);
    }



    /**
     * Views are found by resource name through MResource, and onClick compares clicked ids with
     * the same lookup, so the names here and there must match.
     */
    private void initView() {

        zf_name = (TextView) findViewById(MResource.getIdByName(this, "id", "zf_name"));
        zf_id = (TextView) findViewById(MResource.getIdByName(this, "id", "zf_id"));
        zf_cardid = (EditText) findViewById(MResource.getIdByName(this, "id", "zf_cardid"));
        zf_phonum = (EditText) findViewById(MResource.getIdByName(this, "id", "zf_phonum"));
        left_return = (PercentRelativeLayout) findViewById(MResource.getIdByName(this, "id", "left_return"));
        left_return.setOnClickListener(this);
        comfirm_btn = (Button) findViewById(MResource.getIdByName(this, "id", "comfirm_btn"));
        comfirm_btn.setOnClickListener(this);

    }

    @Override
    public void getZFBInfo(String zfbInfo) {

    }

    @Override
    public void getZFBInfo2(String info) {

    }

    @Override
    public void getWXInfo(String info) {

    }

    @Override
    public void IUserInfoView(LoginInfoBean info) {
        // A null reply leaves name, ID and merchant number unset; non-null values are stored even
        // when empty, and only the text views are guarded.
        if (info != null) {

            mName = info.getUserData().getMerchant().getName();
            mIdnum = info.getUserData().getMerchant().getIDCardNo();
            mMchtNo = info.getUserData().getMerchant().getMerchantNo();
            if (!TextUtils.isEmpty(mName))
                zf_name.setText(mName);
            if (!TextUtils.isEmpty(mIdnum))
                zf_id.setText(mIdnum);
        }
    }

    @Override
    public void IBranchBankInfoView(BranchBankBean info) {

    }

    @Override
    public void ISumBankInfoView(BlankBean info) {

    }

    @Override
    public void ISubmitInfoBack(String info) {

    }

    @Override
    public void getKJInfo(String kjInfo) {
        // A null or empty reply goes straight to the generic failure toast.
        if (kjInfo != null && !kjInfo.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(kjInfo);
                String respCode = jsonObject.getString("code");
                // Only code "00" counts as success; any other code shows the reply's "msg".
                if (respCode.equals("00")) {
                    String pingKey = jsonObject.getString("pingKey");
                    // The key from the reply must be loaded before the two getDecryptDES calls
                    // below, which depend on it.
                    encryptManager.initEncrypt(pingKey);
                    String tradeCode = jsonObject.getString("TradeCode");
                    String merchOrderId = jsonObject.getString("MerchOrderId");
                    String amount = jsonObject.getString("Amount");
                    String retSign = jsonObject.getString("RetSign");
                    String merchantId = jsonObject.getString("MerchantId");
                    String orderId = jsonObject.getString("OrderId");
                    String retMsg = jsonObject.getString("RetMsg");
                    String retCode = jsonObject.getString("RetCode");
                    String tradeTime = jsonObject.getString("TradeTime");
                    String version = jsonObject.getString("Version");

                    // 解密
                    amount = encryptManager.getDecryptDES(amount);
                    merchantId = encryptManager.getDecryptDES(merchantId);
                    ResponseParams4TestBean bean = new ResponseParams4TestBean(retSign, amount,
                            merchOrderId, merchantId,
                            orderId, retMsg, retCode,
                            tradeTime, version, tradeCode);
                    // RetMsg and RetCode are carried in the response bean but not copied into the
                    // pay request.
                    paybean = new RequestParams4PayBean(bean.getRetSign(), amount, bean.getMerchOrderId(), bean.getMerchantId(),
                            bean.getOrderId(), bean.getTradeTime(), bean.getVersion(), bean.getTradeCode());
                    String sendJson = new Gson().toJson(paybean);
                    getPay(sendJson);
                } else {

                    // getString throws when "msg" is absent, which lands in the JSONException
                    // handler with the generic message.
                    String msg = jsonObject.getString("msg");
                    if (msg == null || msg.equals("")) {
                        msg = "下单失败！";
                    }
                    // A non-"00" reply whose message reads as success is still reported as a
                    // failure.
                    if (msg.equals("下单成功")) {
                        msg = "下单失败！";
                    }
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "下单失败！", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "下单失败！", Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(this, "下单失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps the JSON order in the map the Payeco plugin expects and starts the plugin; the
     * callback reports either its error code and description or the plugin's response description.
     */
    public void getPay(String upposPayReq) {
        // 封装向控件传入的参数
        Map<String, Object> envMap = new HashMap<String, Object>();
        envMap.put("Environment", "01");
        // 下单接口返回的支付数据
        envMap.put("upPay.Req", upposPayReq);
        // 包名
        envMap.put("thePackageName", "com.brivolix.huixinfu");

        // 调用支付控件
        PayecoPluginPayIn.doPay(KuaiJieZhiFu.this,
                envMap, new PayecoPluginPayCallBack() {
                    @Override
                    public void callBack(String payResp, String errCode, String errDesc) {
                        // A non-null errCode marks failure; otherwise payResp is parsed with Gson
                        // and its description shown.
                        if (errCode != null) {
                            Toast.makeText(
                                    getApplicationContext(),
                                    String.format("发生异常，错误码：%s，错误描述：%s", errCode, errDesc),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            ResponsRequestParams4PayBean payRespBean = new Gson().fromJson(payResp, ResponsRequestParams4PayBean.class);
                            Toast.makeText(getApplicationContext(), payRespBean.getRespDesc(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    public void getYuEinfo(String info) {

    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == MResource.getIdByName(mContext, "id", "left_return")) {
            finish();
        } else if (id == MResource.getIdByName(mContext, "id", "comfirm_btn")) {
            // A zero or negative amount makes the confirm button do nothing, without a message.
            if (mZfNum > 0) {
                mBankCardId = zf_cardid.getText().toString();
                mPhoneNum = zf_phonum.getText().toString();
                // This local shadows the field and holds the merchant's phone number, used as the
                // key prefix that onCreate reads back.
                String merchantNo="";
                if(BaseFragment.bean != null){
                    merchantNo= BaseFragment.bean.getUserData().getMerchant().getPhoneNumber();
                }
                 if(!TextUtils.isEmpty(merchantNo)){
                SharedPreferences.Editor editor=  share.edit();
                 editor.putString(merchantNo+"cardid",mBankCardId);
                 editor.putString(merchantNo+"phoneid",mPhoneNum);
                 // commit writes synchronously, so the saved card and phone are stored before the
                 // order is sent.
                 editor.commit();
                 }

                // The amount is turned into text by concatenation, e.g. 100.0 becomes "100.0".
                JyBean jyBean = new JyBean(mZfNum+"", mMchtNo, mPayClass, mPayType,
                        1, 4, mPayChannal, mName, mIdnum,
                        mBankCardId, mPhoneNum);


                mainFgPresenter.KJTrans(jyBean);

            }

        }
    }
}
