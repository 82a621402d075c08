/*
 * Shows the payment channels for the type given in the launching intent, takes an amount, and
 * drives a payment through the presenter once a channel row is tapped. The presenter fills the
 * list through getTongDaoSucess. onClickPay stores the tapped channel's pay type, pay class and
 * routing type in fields and checks the amount against that channel's limits. pay() then asks the
 * presenter for a POS URL (pay type "SP") or a pay URL. Those callbacks build a KuaiJieOnBean from
 * the stored fields, and the result callbacks open a web page or a code screen, or start a
 * card-reader trade through PosTool.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pos.fuyu.PosTool;
import com.pos.fuyu.listener.PosPayListener;
import com.pos.fuyu.module.ResultModule;
import com.pos.fuyu.module.TradeModule;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.NewUpgradeActivity;
import com.brivolix.huixinfu.activity.WebViewNoActivity;
import com.brivolix.huixinfu.adapter.TongDaoAdapter;
import com.brivolix.huixinfu.bean.KuaiJieOnBean;
import com.brivolix.huixinfu.bean.PhonePosOutBean;
import com.brivolix.huixinfu.bean.TongDaoOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.home.view.PayCodeActivity;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.TongDaoContract;
import com.brivolix.huixinfu.mvp.presenter.TongDaoPresenter;
import com.brivolix.huixinfu.share.RWebActivity;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.Is;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.PhoneBrandUtils;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 通道
 */
public class TongDaoView extends BaseView implements View.OnClickListener, TongDaoContract.View, TongDaoAdapter.OnUpgradeClick {

    private View mView;
    private EditText mEtMoney;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place on each load, and
     * onClickPay indexes into it by the tapped row position.
     */
    private ArrayList<TongDaoOutBean> mListUse = new ArrayList<> ();
    private LayoutInflater mInflater;
    private PullToRefreshListView mListView;
    private TongDaoAdapter mAdapter;
    /**
     * Formats the current time as HH:mm:ss for the pull-to-refresh "last updated" label.
     */
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat ("HH:mm:ss");
    //刷新时间
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    private TongDaoPresenter mPresenter;
    /**
     * Merchant number taken from the login data. It stays "" when none is present and is put into
     * every request bean.
     */
    private String mMerchantNo="";
    /**
     * Pay type of the channel last tapped. It is set in onClickPay and read by pay(),
     * getPayUrlSucess and AlipayReturn to choose a branch, so those calls rely on a tap having
     * happened first.
     */
    private String mPayType;
    /**
     * Pay class of the tapped channel parsed to int. A value Integer.valueOf can't parse throws
     * out of onClickPay before any validation.
     */
    private int PayClass;
    private TongDaoOutBean mBean;
    private String mType;
    private String mRoutingType;
    /**
     * Parsed routing type sent in request beans. It starts at 0 and keeps the previous tap's value
     * when the tapped channel's routing type is empty.
     */
    int routingType = 0;
    /**
     * Amount parsed in onClickPay. Request beans get it as text through "" + mMoney (12.5 becomes
     * "12.5"), and code screens get it with two decimals ("12.50").
     */
    double mMoney;
    private PosTool mPosTool;
    private String mUserName="";
    /**
     * Location read from the launching intent, 0.0 when the extra is missing, and sent to the card
     * reader as "latitude,longitude".
     */
    private double mLatitude = 0.0;
    private double mLongitude = 0.0;

    /**
     * Only keeps the inflater; the view tree is built later in obtainRootView.
     */
    public TongDaoView(Context context) {
        super (context);
        mInflater = LayoutInflater.from (context);
    }

    /**
     * Must run before obtainRootView, because initData already calls the presenter when the intent
     * carries a type.
     */
    public void setmPresenter(TongDaoPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // Views are inflated and looked up first because initData attaches listeners to mEtMoney
        // and mListView.
        mView = mInflater.inflate (R.layout.activity_tongdao, null);
        initView ();
        initData ();
        return mView;
    }


    private void initView() {
        // IDs are resolved by name at runtime through MResource instead of R.id constants.
        mEtMoney = (EditText) ViewHelper.findView (mView, MResource.getIdByName (mContext, "id", "et_money"));
        mListView = (PullToRefreshListView) ViewHelper.findView (mView, MResource.getIdByName (mContext, "id", "listview"));
        ViewHelper.setOnClickListener (mView,MResource.getIdByName (mContext, "id", "btn"),this);
    }

    private void initData() {
        // The context is cast to Activity here and below, so this view only works when hosted by
        // an Activity.
        mPosTool = PosTool.get((Activity) mContext);
        mPosTool.setDebug(true);
        mLatitude = ((Activity)mContext).getIntent().getDoubleExtra("Latitude",0.0);
        mLongitude = ((Activity)mContext).getIntent().getDoubleExtra("Longitude",0.0);
        // The chain of null checks stops at the first missing level, so the nested getters don't
        // throw. The merchant number and name are copied only when non-empty; otherwise
        // mMerchantNo and mUserName keep "".
        if (WholeConfig.mLoginBean!=null&&WholeConfig.mLoginBean.getUserData()!=null&&WholeConfig.mLoginBean.getUserData().getMerchant()!=null&&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo()))
                mMerchantNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();

            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getName()))
                mUserName = WholeConfig.mLoginBean.getUserData().getMerchant().getName();
        }
        mType = ((Activity)mContext).getIntent().getStringExtra("type");
        // Pushes the typed amount to the adapter only when it parses and is at least 10 and the
        // adapter exists. For example "9.5" is ignored, while "12" is passed on as the raw string
        // "12". Text Double.valueOf rejects shows a toast instead.
        mEtMoney.addTextChangedListener (new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty (mEtMoney.getText ().toString ().trim ())) {
                    String urlMoney = mEtMoney.getText ().toString ().trim ();
                    try {
                        double doublemoney = Double.valueOf (urlMoney);
                        if (doublemoney >= 10 && mAdapter != null) {
                            mAdapter.setMoney (urlMoney);
                        }
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace ();
                        ToastUtils.showToast (mContext, "输入金额太大了");
                    }
                }
            }
        });
        // The first load runs only when the intent has a "type" extra. Without one the list stays
        // empty, and a later pull-down calls getTongDao with a null type.
        if (!TextUtils.isEmpty(mType))
            mPresenter.getTongDao(mType,0, mListView);
        //初始化listview
        CommonUtils.initListView (mListView, mLastUpdateTime);
        // Only pull-down refresh is enabled, which is why onPullUpToRefresh can stay empty.
        mListView.setMode (PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener (new PullToRefreshBase.OnRefreshListener2<ListView> () {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the refresh time into the label, then reloads page 0 with the same type
                // used at start.
                mLastUpdateTime = mDateFormat2.format (new Date (System.currentTimeMillis ()));
                CommonUtils.initListView (mListView, mLastUpdateTime);
                mPresenter.getTongDao(mType,0, mListView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

        });
    }

    /**
     * Opens the help page in RWebActivity with the title "操作指南" and type 2.
     */
    public void rightClick() {

        mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url",
                "http://api.example/jf/help.html").putExtra("title","操作指南").putExtra("type", 2));
    }
    

    @Override
    public void onClick(View v) {
        // The clicked view's ID is compared with the ID resolved by name, matching how the
        // listener was attached in initView.
        if (v.getId () == MResource.getIdByName (mContext, "id", "btn")) {
            mContext.startActivity (new Intent (mContext, NewUpgradeActivity.class));
        }


    }

    @Override
    public void getTongDaoSucess(List<TongDaoOutBean> data) {
        // A non-empty result replaces the contents of the shared list. The adapter is created on
        // the first result and fed through setData after that, and the upgrade listener is set
        // again on each path.
        if (null != data && data.size () > 0) {
            mListUse.clear ();
            mListUse.addAll (data);
            if (!Is.isNoEmptyAll (mAdapter)) {
                mAdapter = new TongDaoAdapter (mListUse, mContext);
                mAdapter.setOnUpgradeClick (TongDaoView.this);
                mListView.setAdapter (mAdapter);
            } else {
                mAdapter.setOnUpgradeClick (TongDaoView.this);
                mAdapter.setData (mListUse);
            }
        } else {
            // A null or empty result clears the list. If an adapter already exists it gets the
            // empty list, so channels from an earlier load disappear.
            mListUse.clear ();
            if (mAdapter != null) {
                mAdapter.setOnUpgradeClick (TongDaoView.this);
                mAdapter.setData (mListUse);
            }
        }
    }

    @Override
    public void kuaiJieReturn(String PayClass,String url) {
        showToast("下单成功");
        if (!TextUtils.isEmpty(PayClass)&&PayClass.equals("html")){
            Intent intent = new Intent(mContext, WebViewNoActivity.class);
            intent.putExtra("TopTitle", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")) + "-快捷支付");
            intent.putExtra("url", TextUtils.isEmpty(url) ? "" : url);
            intent.putExtra("save_type", 0);
            intent.putExtra("share_type", 0);
            intent.putExtra("html", true);
            mContext.startActivity(intent);
        }else {
            Intent intent = new Intent(mContext, RWebActivity.class);
            intent.putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")) + "-快捷支付");
            intent.putExtra("url", TextUtils.isEmpty(url) ? "" : url);
            intent.putExtra("type", 2);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void WechatReturn(String PayClass, String url) {
        mContext.startActivity(new Intent(mContext, PayCodeActivity.class).putExtra("url", url)
                .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_wx")))
                .putExtra("name", mUserName)
                .putExtra("money", ""+String.format("%.2f",mMoney)));
    }

    @Override
    public void AlipayReturn(String PayClass, String url) {
        // The screen title follows the pay type recorded at the last tap. The fourth branch
        // compares against the text of string resource home_zfb_AO, not a literal. Pay types that
        // match no branch open nothing.
        if (mPayType.equals("J0")){
            mContext.startActivity(new Intent(mContext,PayCodeActivity.class).putExtra("url",url)
                    .putExtra("title",mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_JD")))
                    .putExtra("name", mUserName)
                    .putExtra("money",  ""+String.format("%.2f",mMoney)));
        }else if (mPayType.equals("Q0")){
            mContext.startActivity(new Intent(mContext,PayCodeActivity.class).putExtra("url",url)
                    .putExtra("title",mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_QQ")))
                    .putExtra("name", mUserName)
                    .putExtra("money",  ""+String.format("%.2f",mMoney)));
        }else if (mPayType.equals("Y0")) {
            mContext.startActivity(new Intent(mContext,PayCodeActivity.class).putExtra("url",url)
                    .putExtra("title",mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_YL")))
                    .putExtra("name", mUserName)
                    .putExtra("money",  ""+String.format("%.2f",mMoney)));
        }else if (mPayType.equals(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_zfb_AO")))){
            mContext.startActivity(new Intent(mContext,PayCodeActivity.class).putExtra("url",url)
                    .putExtra("title",mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_zfb")))
                    .putExtra("name", mUserName)
                    .putExtra("money",  ""+String.format("%.2f",mMoney)));
        }


    }


    @Override
    public void onClickPay(int i) {
        // The channel's fields are recorded before the amount is validated, so they change even
        // when the amount is then rejected.
        mBean = mListUse.get(i);
        mPayType = mBean.getMerchantPass().getPayType();
        PayClass = Integer.valueOf(mBean.getMerchantPass().getPayClass());
        mRoutingType = mBean.getMerchantPass().getRoutingType();
        if (!TextUtils.isEmpty(mRoutingType)){
            routingType = Integer.valueOf(mRoutingType);
        }
        // Blank input and input Double.valueOf rejects both show the same "请输入金额！" prompt and stop
        // here.
        if (!TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
            double maxMoney = mBean.getMerchantPass().getSingleMaxMoney();
            double minMoney = mBean.getMerchantPass().getSingleMinMoney();
            try {
                mMoney = Double.valueOf(mEtMoney.getText().toString().trim());
            } catch (NumberFormatException nfe) {
                ToastUtils.showToast(mContext, "请输入金额！");
                return;
            }
            // Both limits are inclusive: with min 10 and max 5000, 10 and 5000 pass and 9.99 is
            // refused. The (int) cast truncates the limit in the message, so a min of 9.5 is shown
            // as 9.
            if (mMoney < minMoney)
                showToast("最低交易金额为"+(int)minMoney+"元");
            else if (mMoney>maxMoney)
                showToast("单笔交易金额为"+(int)maxMoney+"元内");
            else {
                // Only a channel with enable == 1 goes on to pay; any other value shows that the
                // channel is closed.
                if (mBean.getEnable() == 1){
                    pay();
                }else {
                    ToastUtils.showToast(mContext,"此通道暂时关闭");
                }

            }
        } else {
            ToastUtils.showToast(mContext, "请输入金额！");
        }
    }

    /**
     * 支付
     */
    private void pay() {
        // Pay type "SP" needs an NFC adapter that exists and is switched on before the POS URL is
        // requested. Every other pay type asks for a pay URL.
        if (mPayType.equals("SP")){
            NfcManager nfcManager = (NfcManager) mContext.getSystemService(Context.NFC_SERVICE);
            //获取NfcAdapter对象
            NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
            if (nfcAdapter == null) {
                ToastUtils.showToast(mContext,"此设备不支持nfc功能");
            } else if (!nfcAdapter.isEnabled()) {
                ToastUtils.showToast(mContext,"请打开nfc功能");
            } else {
                mPresenter.getPosUrl();
            }

        }else {
            mPresenter.getPayUrl();
        }
    }
    @Override
    public void getPayUrlSucess(String data) {
        // An empty URL ends the flow with no message. "K0" goes to kJWay with the values 3, 4,
        // while the other matched types use 1, 4. Each bean also carries the amount text, merchant
        // number, pay class, pay type, routing type and the returned URL. The last two branches
        // compare against string resources, and pay types that match none send nothing.
        if (!TextUtils.isEmpty(data)) {
            if (mPayType.equals("K0")) {
                mPresenter.kJWay(new KuaiJieOnBean("" + mMoney, mMerchantNo, PayClass, mPayType, 3, 4, "", routingType, data));
            } else if (mPayType.equals("J0")) {
                mPresenter.AlipayWay(new KuaiJieOnBean("" + mMoney, mMerchantNo, PayClass, mPayType, 1, 4, "", routingType, data));
            } else if (mPayType.equals("Q0")) {
                mPresenter.AlipayWay(new KuaiJieOnBean("" + mMoney, mMerchantNo, PayClass, mPayType, 1, 4, "", routingType, data));
            } else if (mPayType.equals("Y0")) {
                mPresenter.AlipayWay(new KuaiJieOnBean("" + mMoney, mMerchantNo, PayClass, mPayType, 1, 4, "", routingType, data));
            } else if (mPayType.equals(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_wx_Z0")))) {
                mPresenter.WechatWay(new KuaiJieOnBean("" + mMoney, mMerchantNo, PayClass, mPayType, 1, 4, "", routingType, data));
            } else if (mPayType.equals(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_zfb_AO")))) {
                mPresenter.AlipayWay(new KuaiJieOnBean("" + mMoney, mMerchantNo, PayClass, mPayType, 1, 4, "", routingType, data));
            }

        }
    }

    @Override
    public void phonePosWaySucess(PhonePosOutBean data) {
        // The response fields are copied into final locals so the Runnable below can capture them.
        // A null response starts nothing.
        if (data != null){
            final String memberCode = data.getChMerCode();
            final String systrace = data.getSystrace();
            final String netCode = data.getNetCode();
            final String tranAmount =data.getTranAmount();
            final String txnDate = data.getTxnDate();
            final String txnTime = data.getTxnTime();
            final String orderCode = data.getOrderCode();
            final String ip = data.getIp();
            final String additionalInfo = data.getAdditionalInfo();
            // Brand, model and ANDROID_ID are read here and sent as the manufacturer, device type
            // and serial number of the trade.
            final String brand = PhoneBrandUtils.getPhoneBrandEnglish(Build.BRAND);
            final String phoneModel = Build.MODEL;
            String deviceUuid = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceUuid)) {
                deviceUuid = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            final String mDeviceUUid = deviceUuid;

            // The trade is built and started on a new thread, off the thread that delivered this
            // callback.
            Runnable task = new Runnable() {
                public void run() {
                    TradeModule tradeModule = new TradeModule();
                    tradeModule.setMemberCode(memberCode);
                    tradeModule.setSystrace(systrace);
                    tradeModule.setTxnDate(txnDate);
                    tradeModule.setTxnTime(txnTime);
                    tradeModule.setTranAmount(tranAmount);
                    tradeModule.setOrderCode(orderCode);
                    tradeModule.setNetCode(netCode);
                    tradeModule.setManufacturer(brand);
                    tradeModule.setDeviceType(phoneModel);
                    tradeModule.setSerialNum(mDeviceUUid);
                    tradeModule.setLocation(mLatitude + "," + mLongitude);
                    tradeModule.setIp(ip);
                    tradeModule.setAdditionalInfo(additionalInfo);
                    // Every trade field comes from the server response except the device details
                    // and the location, which are read on this device.
                    tradeModule.setControlFlow(true);
                    mPosTool.setModel(true, true, true, true, 5);
                    mPosTool.pay(tradeModule, new PosPayListener() {
                        @Override
                        public void success(String orderNo, String statusCode, ResultModule resultModule) {
                        }

                        @Override
                        public void fail(String orderNo, String msg) {
                        }

                        @Override
                        public boolean wait(String orderNo) {
                            Log.i("miyuan", "卡号：" + orderNo);
                            return true;
                        }

                        @Override
                        public void interrupt() {
                            Log.i("miyuan", "方法：interrupt()");
                        }
                    });
                }
            };

            new Thread(task).start();
        }
    }

    @Override
    public void getPosUrlSucess(String data) {
        // Uses the same bean shape as "K0" (3, 4); the presenter's answer comes back in
        // phonePosWaySucess. An empty URL stops the flow.
        if (!TextUtils.isEmpty(data)) {
          mPresenter.phonePosWay(new KuaiJieOnBean("" + mMoney, mMerchantNo, PayClass, mPayType, 3, 4, "", routingType, data));
        }
    }
}
