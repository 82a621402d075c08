/*
 * Builds and drives the merchant home screen as the view half of a presenter contract.
 * obtainRootView inflates the layout, wires the tiles and starts the loads for banners, user info,
 * messages and location; the presenter reports back through the ...Success callbacks. Login state
 * is read from and written to the shared WholeConfig.mLoginBean, and most tile taps are gated on
 * it and on a check state of 2. A background ticker thread advances the banner pager, and a
 * location client fills the city label and the coordinates passed to the receipt screen.
 * setmPresenter must run before obtainRootView, and the host fragment must forward onResume,
 * onRequestPermissionsResult and onDestroy.
 */
package com.brivolix.huixinfu.mvp.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.BaseFragment;
import com.brivolix.huixinfu.MessageActivity;
import com.brivolix.huixinfu.New.PromotionActivity;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.AgentDetailsActivity;
import com.brivolix.huixinfu.activity.BusinessAnalysisActivity;
import com.brivolix.huixinfu.activity.BusinessShouKuanActivity;
import com.brivolix.huixinfu.activity.GetPosActivity;
import com.brivolix.huixinfu.activity.HttpsWebActivity;
import com.brivolix.huixinfu.activity.JiXiangManagerActivity;
import com.brivolix.huixinfu.activity.LifeServiceActivity;
import com.brivolix.huixinfu.activity.ManagerActivity;
import com.brivolix.huixinfu.activity.ProfitActivity;
import com.brivolix.huixinfu.activity.SelectPosActivity;
import com.brivolix.huixinfu.adapter.BannerAdapter;
import com.brivolix.huixinfu.adapter.GoodsAdapter;
import com.brivolix.huixinfu.bean.ProductionOutBean;
import com.brivolix.huixinfu.bean.SigninOutBean;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.fragment.NewHomeFragment;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.home.model.BannerBean;
import com.brivolix.huixinfu.home.model.InfoBean;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.TabOneContract;
import com.brivolix.huixinfu.mvp.presenter.TabOnePresenter;
import com.brivolix.huixinfu.receiver.JGPush;
import com.brivolix.huixinfu.share.RWebActivity;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.PopWindowUtil;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.MyViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * mContext is cast to Activity in several places, so this view must be built with an Activity
 * context.
 */
public class NewHomeView extends BaseView implements TabOneContract.View, View.OnClickListener {
    private View mView;
    /**
     * Created and started in initData; stopped after each fix by the listener and again in
     * onDestroy.
     */
    public LocationClient mLocationClient = null;
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Both coordinates hold 0 until the first fix arrives, and the receipt tile passes them on
     * even while they are still 0.
     */
    private double mLatitude = 0;
    private double mLongitude = 0;
    private TabOnePresenter mPresenter;
    private TextView mDetailAddress, mPaoMd;
    private View mTransView;
    private MyViewPager mViewPager;
    /**
     * The ticker thread reads this on every loop, hence volatile; only onDestroy clears it.
     */
    private volatile boolean mIsRunning = true;
    private Thread mBannerThread;
    ArrayList<BannerBean.DataBean> mBeanArrayList;
    private ImageView mIconDefault;
    private PullToRefreshScrollView mScrollView;
    /**
     * Starts at 1 and a pull-to-refresh sets it to 2; while it is 2, each later user-info success
     * may show the coupon popup again.
     */
    private int mFlag = 1;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Time-of-day label for the pull-to-refresh header, such as 14:05:09, rewritten on each pull.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    private GoodsAdapter mProductionAdapter;
    /**
     * The grid adapter and the grid click listener share this list, so a tapped position indexes
     * the same items the adapter shows; it is refilled in place, never replaced.
     */
    private ArrayList<ProductionOutBean.Production> mBeans = new ArrayList<>();
    private GridView mGridView;
    /**
     * Field initializers run after super(context) returns, so this needs mContext to be set by
     * then.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private LinearLayout mReCommendTerminalLayout;
    /**
     * At most one coupon popup is kept; every show and every button in it dismisses the current
     * one first.
     */
    private PopupWindow mPopCoupons;
    private NewHomeFragment mFragment;
    private String mCityAddress;

    public NewHomeView(Context context) {
        super(context);
    }

    /**
     * Call this before obtainRootView, because initData calls the presenter and may ask the
     * fragment to request permissions.
     */
    public void setmPresenter(TabOnePresenter mPresenter,NewHomeFragment fragment) {
        this.mPresenter = mPresenter;
        mFragment = fragment;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.fragment_new_home, null);
        // initView must run before initData, which uses the views it looks up.
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mTransView = ViewHelper.findView(mView, R.id.trans);
        mDetailAddress = (TextView) ViewHelper.findView(mView, R.id.tv_city);
        mPaoMd = (TextView) ViewHelper.findView(mView, R.id.paomadeng);
        mViewPager = (MyViewPager) ViewHelper.findView(mView, R.id.viewpager);
        mIconDefault = (ImageView) ViewHelper.findView(mView, R.id.img_default);
        mScrollView = (PullToRefreshScrollView) ViewHelper.findView(mView, R.id.scrollview);
        mGridView = (GridView) ViewHelper.findView(mView, R.id.gridview);
        mReCommendTerminalLayout = (LinearLayout) ViewHelper.findView(mView, R.id.terminal_recommend_layout);
        // Every tile sends its click to this class's onClick, which switches on the view id.
        ViewHelper.setOnClickListener(mView, R.id.business_shoukuan_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.profit_details_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.terminal_mall_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.phone_replenishing_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.huixin_manage_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.business_analysis_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.financial_service_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.life_service_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.business_shoukuan_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.new_hand_read_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.pos_apply_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.invite_member_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.high_task_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.quan_mall_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.kefu_center_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.paomadeng_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.more_layour, this);
    }

    private void initData() {
        // With a positive status bar height the spacer becomes a full-width strip of that height,
        // so the content starts below the status bar; with 0 the spacer keeps its layout defaults.
        int statusBarHeight = CommonUtils.getStatusBarHeight((Activity) mContext);
        if (statusBarHeight > 0) {
            mTransView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WholeConfig.mScreenWidth, statusBarHeight);
            mTransView.setLayoutParams(layoutParams);
        }
        mPresenter.getBanner();
        // The merchant number comes from the login bean first and falls back to the value saved
        // under mchtNo in the main preferences; with neither, user info and messages are not
        // requested.
        String merchantNo = "";
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
            LoginInfoBean.UserData.MerchantBean merchant = WholeConfig.mLoginBean.getUserData().getMerchant();
            if (!TextUtils.isEmpty(merchant.getMerchantNo())) {
                merchantNo = merchant.getMerchantNo();
            }
            // The coupon popup is offered at start only when the merchant flag is exactly the
            // string true; any other value skips it.
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getIsShowIntegraToMoeny()) && WholeConfig.mLoginBean.getUserData().getMerchant().getIsShowIntegraToMoeny().equals("true")) {
                showCoupons();
            }
        }
        if (TextUtils.isEmpty(merchantNo)) {
            merchantNo = mContext.getSharedPreferences("main", 0).getString("mchtNo", "");
        }
        if (!TextUtils.isEmpty(merchantNo)) {
            mPresenter.getUserInfo(merchantNo, mScrollView, 1, false);
            mPresenter.getMessage(merchantNo);
        }
        // Sets the refresh header text from the time captured when the field was initialized.
        CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                try {
                    // Marks that a manual refresh happened, which lets getUserInfoSuccess show the
                    // coupon popup.
                    mFlag = 2;
                    mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                    CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
                    // A refresh uses only the login bean, not the preferences fallback, and does
                    // not reload messages; without a merchant number nothing is requested, so the
                    // refresh is ended here directly.
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                        mPresenter.getUserInfo(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mScrollView, 1, false);
                        mPresenter.getBanner();
                    } else {
                        mScrollView.onRefreshComplete();
                    }
                } catch (Exception e) {
                    // Any exception also ends the refresh, so the header does not stay in its
                    // refreshing state.
                    e.printStackTrace();
                    mScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {

            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mBeans, the same list the adapter holds; the product and its
                // name go to GetPosActivity as extras.
                ProductionOutBean.Production production = mBeans.get(i);
                mContext.startActivity(new Intent(mContext, GetPosActivity.class).putExtra("bean", production).putExtra("machinename", production.getProductName()));
            }
        });
        // The client is built on the application context, not the activity.
        mLocationClient = new LocationClient(App.getContext());
        CommonUtils.initLocation(mLocationClient);
        // The listener is registered before any start, so the first fix reaches it.
        mLocationClient.registerLocationListener(myListener);
        // Permission is asked only when neither fine nor coarse location is granted, through the
        // fragment with code 10000; onRequestPermissionsResult checks that same code and starts
        // the client on a grant.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mFragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 10000);
        } else {
            mLocationClient.start();
        }
    }

    private void showCoupons() {
        // The popup view is inflated and filled right away, while the show itself is deferred
        // below.
        final View viewsCoupons = LayoutInflater.from(mContext).inflate(R.layout.pop_coupons, null);
        TextView tipView = (TextView) ViewHelper.findView(viewsCoupons, R.id.tv_integral_tip);
        TextView moneyView = (TextView) ViewHelper.findView(viewsCoupons, R.id.tv_integral_money);
        Button button = (Button) ViewHelper.findView(viewsCoupons, R.id.btn_exchange);
        ImageView closeView = (ImageView) ViewHelper.findView(viewsCoupons, R.id.img_close);
        // Showing is posted to the root view so it runs after the view is attached; the post also
        // dismisses any popup still open, which keeps only one on screen.
        mView.post(new Runnable() {
            @Override
            public void run() {
                if (mPopCoupons != null) {
                    mPopCoupons.dismiss();
                }
                mPopCoupons = PopWindowUtil.showMatch((Activity) mContext, viewsCoupons, mView, true);
            }
        });
        // The merchant is read without null checks, so callers must first confirm the login bean,
        // user data and merchant are non-null, as both callers do.
        if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getShowIntegraToMoneyText())) {
            tipView.setText(WholeConfig.mLoginBean.getUserData().getMerchant().getShowIntegraToMoneyText());
        } else {
            tipView.setText("");
        }
        // An empty points value shows 0.
        if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getInergral())) {
            moneyView.setText(WholeConfig.mLoginBean.getUserData().getMerchant().getInergral());
        } else {
            moneyView.setText("0");
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the exchange request, so it closes even when no
                // merchant number is available and no request is sent.
                if (mPopCoupons != null) {
                    mPopCoupons.dismiss();
                }
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                    mPresenter.integralExchange(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopCoupons != null) {
                    mPopCoupons.dismiss();
                }
            }
        });
    }

    /**
     * Handles a single fix and then stops the client, so each start yields one update.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            mLatitude = location.getLatitude();//获取纬度信息
            mLongitude = location.getLongitude();//获取经度信息
            mCityAddress = location.getCity();
            mLocationClient.stop();
            // A coordinate equal to Double.MIN_VALUE is treated as a failed fix; a toast appears
            // and the city label stays unchanged, though both coordinates have already been
            // stored.
            if (mLatitude == Double.MIN_VALUE || mLongitude == Double.MIN_VALUE) {
                ToastUtils.showToast(mContext, "定位失败,请检查网络是否正常");
            } else {
                // An empty city name also leaves the label as it was.
                if (!TextUtils.isEmpty(mCityAddress)) {
                    mDetailAddress.setText(mCityAddress);
                }
            }
        }
    }

    @Override
    public void getUserInfoSuccess(LoginInfoBean loginInfoOutBean, boolean isOpenManger) {
        // Only a result code of 1 replaces the shared login bean; with any other code the previous
        // bean stays, and the checks below run against it.
        if (loginInfoOutBean.getnResul() == 1) {
            BaseFragment.bean = loginInfoOutBean;
            WholeConfig.mLoginBean = loginInfoOutBean;
        }
        boolean isShowSign = false;
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getIsShowSign())) {
            isShowSign = WholeConfig.mLoginBean.getUserData().getMerchant().getIsShowSign().equals("true");
        }
        //以上是签到，暂无签到功能
        if (isOpenManger) {
            // The presenter decides through isOpenManger whether the manager screen opens right
            // after the user info arrives.
            Intent intentManager = new Intent(mContext, ManagerActivity.class);
            mContext.startActivity(intentManager);
        }
        // The coupon popup follows a manual refresh (mFlag 2) or WholeConfig.mLoginEnterMain being
        // set, and in both cases only when the merchant flag is the string true.
        if ((mFlag == 2 || WholeConfig.mLoginEnterMain) && WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getIsShowIntegraToMoeny()) && WholeConfig.mLoginBean.getUserData().getMerchant().getIsShowIntegraToMoeny().equals("true")) {
            showCoupons();
        }

    }

    @Override
    public void getMessageSuccess(List<InfoBean.DataBean.SmsPushDetailBean> smsPushDetail) {
        // Only the first message's content feeds the marquee text; an empty list or empty content
        // keeps the current text.
        if (smsPushDetail != null && smsPushDetail.size() > 0) {
            if (!TextUtils.isEmpty(smsPushDetail.get(0).getMessContent())) {
                mPaoMd.setText(smsPushDetail.get(0).getMessContent());
            }
        }
    }

    @Override
    public void getBannerSucess(BannerBean bannerOutBean) {
        // A null bean or a result other than 1 changes nothing, so the banners already shown stay.
        if (bannerOutBean == null || bannerOutBean.getnResul() != 1) {
            return;
        }
        mBeanArrayList = bannerOutBean.getBeanArrayList();
        // Two or more banners go to the auto-advancing pager. One banner is shown as a static
        // image that opens its link on tap. Zero or null shows the default image with nothing
        // loaded. For example, a list of 3 goes to initVp, and a list of 1 loads that banner's
        // image into mIconDefault.
        if (mBeanArrayList != null && mBeanArrayList.size() > 1) {
            mIconDefault.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            initVp(mBeanArrayList);
        } else {
            mIconDefault.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            if (mBeanArrayList != null && mBeanArrayList.size() == 1) {
                BannerBean.DataBean dataBean = mBeanArrayList.get(0);
                String imgUrl = dataBean.getBannerUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    // If the load fails, Picasso shows the drawable found by the name
                    // default_banner.
                    Picasso.with(mContext).load(imgUrl).error(MResource.getIdByName(mContext, "drawable", "default_banner")).into(mIconDefault);
                }
                // With no link URL no click listener is set, so tapping the single banner does
                // nothing.
                final String stepUrl = dataBean.getPonitUrl();
                if (!TextUtils.isEmpty(stepUrl)) {
                    mIconDefault.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bannerClick(stepUrl);
                        }
                    });
                }
            }
        }
    }

    /**
     * Each call starts its own ticker thread and interrupts the previous one, so a pull-to-refresh
     * that reloads banners keeps a single ticker.
     */
    private void initVp(ArrayList<BannerBean.DataBean> DataBeanArrayList) {
        // Each call installs a new adapter and restarts the pager at page 0.
        BannerAdapter bannerAdapter = new BannerAdapter(mContext, DataBeanArrayList);
        mViewPager.setAdapter(bannerAdapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        if (mBannerThread != null) {
            mBannerThread.interrupt();
        }
        mBannerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each loop posts one step forward and then sleeps 5 seconds, so the first step
                // comes right after start: page 0 moves to 1 at once and to 2 about 5 seconds
                // later. The loop ends when mIsRunning is cleared or the thread is interrupted,
                // checked only between sleeps.
                while (mIsRunning && !Thread.currentThread().isInterrupted()) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Pager changes must happen on the UI thread, so each step is posted
                            // there instead of running on the ticker thread.
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        }
                    });
                    //让此线程暂停五秒钟
                    SystemClock.sleep(5000);
                }
            }
        });
        mBannerThread.start();
    }

    public void bannerClick(String url) {
        // An empty URL opens nothing; otherwise the web screen opens titled with the app name,
        // found by resource name.
        if (!TextUtils.isEmpty(url)) {
            String titleMain = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name"));
            Intent intentSteps = new Intent(mContext, RWebActivity.class);
            intentSteps.putExtra("title", titleMain);
            intentSteps.putExtra("url", url);
            intentSteps.putExtra("type", 2);
            mContext.startActivity(intentSteps);
        }
    }

    @Override
    public void prepaidRefillSucess(String url) {
        // The presenter calls this with the top-up page URL after prepaidRefill, and the page
        // opens in the web screen under a fixed title.
        mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", url).putExtra("title", "话费充值").putExtra("type", 2));

    }

    @Override
    public void getUrlSuccess(String machineUrl, String jfSaleUrl, String jfTransforUrl, String jfMallUrl) {

    }

    @Override
    public void getProductionSuccess(ArrayList<ProductionOutBean.Production> mBeans, String jfSaleUrl, String jfTransforUrl, String jfMallUrl) {
        // A null or empty list hides the recommend section but leaves the earlier items in
        // this.mBeans.
        if (mBeans != null && mBeans.size() > 0) {
            mReCommendTerminalLayout.setVisibility(View.VISIBLE);
            // The parameter shadows the field. this.mBeans is the shared list, so it is cleared
            // and refilled in place, and the adapter and click listener keep the same instance.
            if (this.mBeans != null && this.mBeans.size() > 0) {
                this.mBeans.clear();
            }
            for (int i = 0; i < mBeans.size(); i++) {
                this.mBeans.add(mBeans.get(i));
            }
            // The adapter is created on the first non-empty result and given the list through
            // setData afterwards.
            if (mProductionAdapter == null) {
                mProductionAdapter = new GoodsAdapter(mContext, this.mBeans);
                mGridView.setAdapter(mProductionAdapter);
            } else {
                mProductionAdapter.setData(this.mBeans);
            }
        } else {
            mReCommendTerminalLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSigninInfoSucess(ArrayList<SigninOutBean> mBeans) {

    }

    @Override
    public void SureSignSucess() {

    }

    public void onResume() {
        // Keeps the push alias in step with the login. When logged in, the merchant phone is the
        // alias, or an empty string if it is unknown, and name and phone are copied into JGPush's
        // static fields. When logged out, the alias is set to null.
        if (WholeConfig.mLoginBean != null) {
            LoginInfoBean.UserData userData = WholeConfig.mLoginBean.getUserData();
            String name = "", phone = "";
            if (userData != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber())) {
                phone = WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber();
            }
            if (userData != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getName())) {
                name = WholeConfig.mLoginBean.getUserData().getMerchant().getName();
            }
            JGPush.name = name;
            JGPush.phone = phone;
            JPushInterface.setAlias(mContext, phone, null);
        } else {
            JPushInterface.setAlias(mContext, null, null);
        }

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored here.
        if (requestCode == 10000) {
            // Coarse location (the second entry) is granted with either the precise or the
            // approximate choice, and either is enough to start locating.
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                mLocationClient.start();
            } else {
                ToastUtils.showToast(mContext, "未开启定位权限,请手动到设置去开启权限");
            }
        }
    }

    public void onDestroy() {
        // Stops the ticker through both the flag and an interrupt, and stops location updates; a
        // missing thread or client is skipped.
        mIsRunning = false;
        if (mBannerThread != null) {
            mBannerThread.interrupt();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    public void onClick(View v) {
        // Most tiles share one gate. With no login bean or user data, checkLogin runs. A merchant
        // whose check state is not 2 is sent to real-name verification. Otherwise the screen
        // opens, and that includes a null merchant, which passes the second check.
        switch (v.getId()) {
            case R.id.business_shoukuan_layout: {
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                        CommonUtils.checkRealNanmeState(mContext);//跳转找实名认证
                        return;
                    }
                    // The latest coordinates go along as extras, or 0 if no fix has arrived yet.
                    mContext.startActivity(new Intent(mContext, BusinessShouKuanActivity.class).putExtra("Latitude", mLatitude).putExtra("Longitude", mLongitude));
                } else {
                    CommonUtils.checkLogin(mContext);
                    return;
                }

            }
            break;
            case R.id.profit_details_layout: {
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                        CommonUtils.checkRealNanmeState(mContext);//跳转找实名认证
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, ProfitActivity.class));
                } else {
                    CommonUtils.checkLogin(mContext);
                    return;
                }

            }
            break;
            // The terminal mall, POS apply and more tiles all open SelectPosActivity behind the
            // same gate.
            case R.id.terminal_mall_layout: {
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                        CommonUtils.checkRealNanmeState(mContext);//跳转找实名认证
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, SelectPosActivity.class));
                } else {
                    CommonUtils.checkLogin(mContext);
                    return;
                }
                break;
            }
            case R.id.phone_replenishing_layout: {
                // There is no login prompt here: without a merchant number the tap does nothing,
                // and otherwise the result comes back through prepaidRefillSucess.
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                    mPresenter.prepaidRefill(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
                }
            }
            break;
            case R.id.huixin_manage_layout: {
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                        CommonUtils.checkRealNanmeState(mContext);//跳转找实名认证
                        return;
                    }
                    // The agent flag is a string. false opens AgentDetailsActivity with type 2,
                    // true opens JiXiangManagerActivity, and any other value, or an empty one,
                    // opens nothing.
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getbIsAgent())) {
                        if (WholeConfig.mLoginBean.getUserData().getMerchant().getbIsAgent().equals("false")) {
                            mContext.startActivity(new Intent(mContext, AgentDetailsActivity.class).putExtra("type", 2));
                            return;
                        } else if (WholeConfig.mLoginBean.getUserData().getMerchant().getbIsAgent().equals("true")) {
                            mContext.startActivity(new Intent(mContext, JiXiangManagerActivity.class));
                        }
                    }
                } else {
                    CommonUtils.checkLogin(mContext);
                    return;
                }

            }
            break;
            case R.id.business_analysis_layout: {
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                        CommonUtils.checkRealNanmeState(mContext);//跳转找实名认证
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, BusinessAnalysisActivity.class));
                } else {
                    CommonUtils.checkLogin(mContext);
                    return;
                }

            }
            break;
            case R.id.financial_service_layout: {
                // Only shows a toast; no screen opens.
                ToastUtils.showToast(mContext, "功能正在开发中，敬请期待！");
            }
            break;
            case R.id.life_service_layout: {
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                        CommonUtils.checkRealNanmeState(mContext);//跳转找实名认证
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, LifeServiceActivity.class));
                } else {
                    CommonUtils.checkLogin(mContext);
                    return;
                }

            }
            break;
            case R.id.new_hand_read_layout: {
                long time = System.currentTimeMillis();
                // The current time in milliseconds is appended as a query parameter, so each open
                // loads a distinct URL.
                String url = mContext.getResources().getString(R.string.newhand_read) + "?time=" + time;
                mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", url).putExtra("title", "新手必读").putExtra("type", 2));
            }
            break;
            case R.id.pos_apply_layout: {
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                        CommonUtils.checkRealNanmeState(mContext);//跳转找实名认证
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, SelectPosActivity.class));
                } else {
                    CommonUtils.checkLogin(mContext);
                    return;
                }

            }
            break;
            case R.id.invite_member_layout:
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                        CommonUtils.checkRealNanmeState(mContext);//跳转找实名认证
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, PromotionActivity.class));
                } else {
                    CommonUtils.checkLogin(mContext);
                    return;
                }

                break;
            // Only shows a toast; no screen opens.
            case R.id.high_task_layout:
                ToastUtils.showToast(mContext, "升级代理请联系客服或推荐人！");
                break;
            case R.id.quan_mall_layout:
                intergralMail();
                break;
            case R.id.kefu_center_layout:
                conversationWrapper();
                break;
            case R.id.more_layour:
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                        CommonUtils.checkRealNanmeState(mContext);//跳转找实名认证
                        return;
                    }
                    mContext.startActivity(new Intent(mContext, SelectPosActivity.class));
                } else {
                    CommonUtils.checkLogin(mContext);
                    return;
                }
                break;
            case R.id.paomadeng_layout: {
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    // The whole login bean is passed to MessageActivity as an extra.
                    mContext.startActivity(new Intent(mContext, MessageActivity.class).putExtra("loginInfo", WholeConfig.mLoginBean));
                }else {
                    CommonUtils.checkLogin(mContext);
                    return;
                }
                break;
            }
            default:
                break;
        }

    }


    private void conversationWrapper() {
        // The chat needs permission to write external storage. Without it only the request is
        // made, with code 1, and this class's onRequestPermissionsResult handles only 10000, so
        // the chat does not open on that tap.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 申请 Manifest.permission.WRITE_EXTERNAL_STORAGE 权限
            ActivityCompat.requestPermissions(((Activity) mContext), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            conversation();
        }
    }

    private void conversation() {
        // The Meiqia SDK builder creates the customer-service chat intent.
        Intent intent = new MQIntentBuilder(mContext).build();
        mContext.startActivity(intent);
    }

    private void intergralMail() {
        // This holds the appData query value. It stays empty if encryption throws, which leaves a
        // URL ending in appData=.
        String loginEnterMain = "";
        if (WholeConfig.mLoginBean == null) {
            // When logged out, only the agent number is sent, as plain JSON under pMerchantno,
            // then URL-encoded.
            Map<String, String> map = new HashMap<>();
            map.put("pMerchantno", "AGENT_NUMBER_PLACEHOLDER");
            JSONObject json = new JSONObject(map);
            loginEnterMain = CommonUtils.encodeUrl(json.toString());
        } else {
            String name = "", phone = "";
            // Name and phone default to empty strings when the merchant or the field is missing.
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getName())) {
                    name = WholeConfig.mLoginBean.getUserData().getMerchant().getName();
                }
                if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber())) {
                    phone = WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber();
                }
            }
            Map<String, String> map = new HashMap<>();
            map.put("pName", name);
            map.put("pPhoneNumber", phone);
            map.put("pAgentNumber", "AGENT_NUMBER_PLACEHOLDER");
            JSONObject json = new JSONObject(map);
            try {
                // The name, phone and agent number JSON is AES-encrypted with a fixed key through
                // EncryptionHelper, then wrapped with the agent number in an outer JSON and
                // URL-encoded.
                String pRequestInfo = EncryptionHelper.aesEncrypt(json.toString(), "AES_KEY_PLACEHOLDER");
                Map<String, String> map2 = new HashMap<>();
                map2.put("pRequestInfo", pRequestInfo);
                map2.put("pAgentNumber", "AGENT_NUMBER_PLACEHOLDER");
                JSONObject json1 = new JSONObject(map2);
                loginEnterMain = CommonUtils.encodeUrl(json1.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // appData sits after the # route, so it is in the URL fragment the mall page reads, not in
        // the path sent to the server.
        String url = UrlConfig.HOST + "/web/mall/#/home/?appData=" + loginEnterMain;
        mContext.startActivity(new Intent(mContext, HttpsWebActivity.class).putExtra("url", url));


    }
}
