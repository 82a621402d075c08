/*
 * Drives the merchant home tab: it builds the tab's view tree, fills it from presenter callbacks,
 * and routes each tile tap to a screen, a web page or a presenter request. The path runs
 * obtainRootView, then initView (lookups and listeners), then initData. initData asks
 * TabOnePresenter for the banner, user info and messages, sets up pull-to-refresh and starts
 * location. Results come back through the TabOneContract.View methods. The static
 * WholeConfig.mLoginBean is shared state: nearly every action reads it, and getUserInfoSuccess
 * replaces it. setmPresenter must run before obtainRootView, and the fragment must forward
 * onResume, onDestroy and onRequestPermissionsResult.
 */
package com.brivolix.huixinfu.mvp.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.brivolix.huixinfu.DialogUtils;
import com.brivolix.huixinfu.MessageActivity;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.AgentDetailsActivity;
import com.brivolix.huixinfu.activity.BusinessManagerActivity;
import com.brivolix.huixinfu.activity.JiXiangManagerActivity;
import com.brivolix.huixinfu.activity.ManagerActivity;
import com.brivolix.huixinfu.activity.ProfitActivity;
import com.brivolix.huixinfu.activity.SelectPosActivity;
import com.brivolix.huixinfu.activity.SignIntergralDetailActivity;
import com.brivolix.huixinfu.activity.TongDaoActivity;
import com.brivolix.huixinfu.activity.WebViewActivity;
import com.brivolix.huixinfu.adapter.BannerAdapter;
import com.brivolix.huixinfu.adapter.GridViewSigninAdapter;
import com.brivolix.huixinfu.bean.ProductionOutBean;
import com.brivolix.huixinfu.bean.SigninOutBean;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.fragment.TabOneFragment;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.home.model.BannerBean;
import com.brivolix.huixinfu.home.model.InfoBean;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.TabOneContract;
import com.brivolix.huixinfu.mvp.presenter.TabOnePresenter;
import com.brivolix.huixinfu.receiver.JGPush;
import com.brivolix.huixinfu.share.RWebActivity;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.PopWindowUtil;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.MarqueeView;
import com.brivolix.huixinfu.weight.MyViewPager;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TabOneView extends BaseView implements View.OnClickListener, TabOneContract.View {


    /**
     * Confirmation popup created by SureSignSucess; both of its buttons dismiss it through this
     * field.
     */
    private PopupWindow mPop;
    private LayoutInflater mInflater;

    /**
     * Loop condition for the banner auto-scroll thread started in initVp; onDestroy sets it false,
     * and the thread exits after its current five-second sleep.
     */
    private boolean mIsRunning = true;

    /**
     * Presenter and owning fragment are both assigned by setmPresenter; initData uses the
     * presenter immediately and the fragment for the location permission request.
     */
    private TabOnePresenter mPresenter;
    private TabOneFragment mFragment;
    private TextView mDetailAddress;//首页顶部城市名
    /**
     * City name from the latest location callback, copied into mDetailAddress when it is not
     * empty.
     */
    private String mCityAddress;

    private MyViewPager mViewPager;
    private PullToRefreshScrollView mScrollView;
    private View mView;
    private View mTransView;
    MarqueeView mMarqueeView;//自定义跑马灯
    private TextView mPaoMd;//消息
    private ImageView mIconDefault;//默认banner图为一张时
    /**
     * Set to 1 each time a pull-down refresh sends a user-info request.
     */
    private int mFlag;
    /**
     * Coupon amount for today, set by sign() from the matching sign-in entry and shown by
     * SureSignSucess; when no entry matches today it keeps its previous value, or "" if none was
     * ever found.
     */
    private String mDayIntergral = "";
    private LinearLayout mIntergralLayout;
    /**
     * Daily sign-in popup from getSigninInfoSucess; its close and sign buttons dismiss it only
     * while it is showing.
     */
    private PopupWindow mPopWindow;
    /**
     * Written by onClick just before mPresenter.getUrl(), so the asynchronous getUrlSuccess knows
     * which of the returned URLs to open.
     */
    private String mType;//1 办卡  2 极速贷  3 惠心券兑换  4 征信查询
    /**
     * Filled from a string resource by playPhone, then used by that dialog's confirm button and by
     * the request-code-1 branch of onRequestPermissionsResult.
     */
    private String mPhoneNo;//客服电话
    private Dialog mPhoneDialog;

    /**
     * Time-of-day format, so the refresh label reads like 14:05:09, with no date part.
     */
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Starts as the time this view was constructed and is reset at each pull-down refresh before
     * being passed to CommonUtils.initScrollView.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));

    /**
     * Keeps one inflater for the root layout and the phone dialog; the context must be an
     * Activity, because several methods cast mContext to Activity.
     */
    public TabOneView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Must be called before obtainRootView, since initData calls mPresenter.getBanner() at once
     * and may call mFragment.requestPermissions.
     */
    public void setmPresenter(TabOnePresenter presenter, TabOneFragment fragment) {
        this.mPresenter = presenter;
        this.mFragment = fragment;
    }

    @Override
    public View obtainRootView() {
        // Inflated with a null parent, so the root's own layout_ attributes are not applied until
        // the container adds it.
        mView = mInflater.inflate(R.layout.fragment_tab_one, null);
        // initView must come first: initData reads mTransView, mScrollView and mIntergralLayout,
        // which only initView looks up.
        initView();
        initData();
        return mView;
    }

    private void initView() {
        // Spacer under the status bar; initData sizes it to the status bar height.
        mTransView = ViewHelper.findView(mView, R.id.trans);
        mViewPager = (MyViewPager) ViewHelper.findView(mView, R.id.viewpager);
        mIconDefault = (ImageView) ViewHelper.findView(mView, R.id.img_default);
        mScrollView = (PullToRefreshScrollView) ViewHelper.findView(mView, R.id.scrollview);
        mIntergralLayout = (LinearLayout) ViewHelper.findView(mView, R.id.intergral_layout);
        mDetailAddress = (TextView) ViewHelper.findView(mView, R.id.tv_city);
        mPaoMd = (TextView) ViewHelper.findView(mView, R.id.paomadeng);

        // Every tile shares this object as its listener, and onClick tells them apart by view id.
        ViewHelper.setOnClickListener(mView, R.id.icon_trans, this);
        ViewHelper.setOnClickListener(mView, R.id.business_manager_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.profit_details_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.upgrade_manager_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.phone_pos_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.jixiang_manager_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.business_shoukuan_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.intelligent_manager_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.pos_apply_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.zx_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.loaning_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.intergral_exchange_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.game_center_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.newpeople_read_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.kefu_center_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.icon_weather, this);
        ViewHelper.setOnClickListener(mView, R.id.intergral_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.jifen_query_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.jifen_mail_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.card_test_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.paomadeng_layout, this);

        ViewHelper.setOnClickListener(mView, R.id.five_1_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.five_2_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.five_3_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.five_4_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.five_5_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.five_6_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.five_7_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.five_8_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.five_9_layout, this);

    }

    private void initData() {
        // The cast requires the constructor's context to be an Activity.
        int statusBarHeight = CommonUtils.getStatusBarHeight((Activity) mContext);
        // A zero or negative height leaves the spacer with its layout defaults; otherwise it
        // becomes full screen width by exactly the status bar height.
        if (statusBarHeight > 0) {
            mTransView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WholeConfig.mScreenWidth, statusBarHeight);
            mTransView.setLayoutParams(params);
        }
        //获取首页banner
        mPresenter.getBanner();
        //获取当前商户信息
        String mchtNo = "";
        // The merchant number comes from the logged-in bean when present, otherwise from the
        // "mchtNo" key of the "main" preferences; if both are empty, neither user info nor
        // messages are requested.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant()
                != null) {
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                mchtNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
            }
            // The coupon popup opens at startup only when the flag is exactly the string "true";
            // an empty value or any other text skips it.
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getIsShowIntegraToMoeny()) && WholeConfig.mLoginBean.getUserData().getMerchant().getIsShowIntegraToMoeny().equals("true")) {
                showCoupons();
            }
        }
        if (TextUtils.isEmpty(mchtNo)) {
            mchtNo = mContext.getSharedPreferences("main", Context.MODE_PRIVATE).getString("mchtNo", "");
        }
        if (!TextUtils.isEmpty(mchtNo)) {
            // Both requests use the same merchant number; their results come back later through
            // getUserInfoSuccess and getMessageSuccess.
            mPresenter.getUserInfo(mchtNo, mScrollView, 1, false);
            mPresenter.getMessage(mchtNo);
        }


        //下拉刷新设置
        CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
        // Only pulling down from the top is enabled, which is why onPullUpToRefresh has no body.
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                try {
                    // The label time is updated before the request, so it shows when the refresh
                    // started, not when it finished.
                    mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                    CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
                    // Unlike initData, a refresh uses only the bean's merchant number, with no
                    // preferences fallback; with no number, the refresh is completed at once so
                    // the spinner does not stay visible.
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant()
                            != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                        //获取当前商户信息
                        mFlag = 1;
                        mPresenter.getUserInfo(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mScrollView, 1, false);
                    } else {
                        mScrollView.onRefreshComplete();
                    }

                } catch (Exception e) {
                    // Any exception in the refresh path also ends the refresh, so the list is
                    // never left stuck in its loading state.
                    e.printStackTrace();
                    mScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        // The coupon area is hidden only when IsShowShoppingMall is exactly "0"; null, empty or
        // any other value shows it.
        if (!TextUtils.isEmpty(WholeConfig.IsShowShoppingMall) && WholeConfig.IsShowShoppingMall.equals("0")) {
            mIntergralLayout.setVisibility(View.GONE);
        } else {
            mIntergralLayout.setVisibility(View.VISIBLE);
        }

        //初始化定位客户端对象
        mLocationClient = new LocationClient(App.getContext());
        // The client is configured before the listener is registered and started, so the first fix
        // already uses these options.
        CommonUtils.initLocation(mLocationClient);
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //开启定位
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager
                .PERMISSION_GRANTED) {
            // Requested through the fragment, so the answer reaches the fragment with code 10000,
            // and the fragment must pass it to onRequestPermissionsResult here.
            mFragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 10000);
        } else {
            mLocationClient.start();
        }
    }

    /**
     * Assigned only inside the runnable posted by showCoupons, so it is still null just after
     * showCoupons returns; getUserInfoSuccess shows the popup again only once it exists and is
     * closed.
     */
    private PopupWindow mPopCoupons;

    private void showCoupons() {
        // Expects mLoginBean, its user data and merchant to be non-null, which both callers check
        // first.
        final View viewsCoupons = LayoutInflater.from(mContext).inflate(R.layout.pop_coupons, null);
        TextView tv_tip = (TextView) ViewHelper.findView(viewsCoupons, R.id.tv_integral_tip);
        TextView integralMoney = (TextView) ViewHelper.findView(viewsCoupons, R.id.tv_integral_money);
        Button exchange = (Button) ViewHelper.findView(viewsCoupons, R.id.btn_exchange);
        ImageView close = (ImageView) ViewHelper.findView(viewsCoupons, R.id.img_close);

        // Showing is posted to mView's queue, so the popup opens after the current layout pass,
        // when mView can serve as its anchor.
        mView.post(new Runnable() {
            @Override
            public void run() {
                mPopCoupons = PopWindowUtil.showMatch((Activity) mContext, viewsCoupons, mView, true);
            }
        });
        // The texts are set after the post but before the runnable runs, so the popup already
        // shows them when it appears.
        if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getShowIntegraToMoneyText())) {
            tv_tip.setText(WholeConfig.mLoginBean.getUserData().getMerchant().getShowIntegraToMoneyText());
        } else {
            tv_tip.setText("");
        }
        // A missing amount shows as "0".
        if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getInergral())) {
            integralMoney.setText(WholeConfig.mLoginBean.getUserData().getMerchant().getInergral());
        } else {
            integralMoney.setText("0");
        }
        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed first; the exchange is then sent only when a merchant number
                // exists, otherwise the tap just closes it.
                if (mPopCoupons != null) {
                    mPopCoupons.dismiss();
                }
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData()
                        .getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                    mPresenter.integralExchange(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopCoupons != null) {
                    mPopCoupons.dismiss();
                }
            }
        });
    }

    @Override
    public void getUserInfoSuccess(LoginInfoBean loginBean, boolean isStart) {
        // Only a result code of 1 replaces the two shared copies of the bean; any other code keeps
        // the previous bean, and the rest of the method works with that older bean.
        if (loginBean.getnResul() == 1) {
            BaseFragment.bean = loginBean;
            WholeConfig.mLoginBean = loginBean;
        }
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() !=
                null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getIsShowSign())) {
            WholeConfig.mLoginBean.getUserData().getMerchant().getIsShowSign().equals("true");
        }
        // Opens ManagerActivity after the refresh only when the caller asked for it through
        // isStart.
        if (isStart) {
            mContext.startActivity(new Intent(mContext, ManagerActivity.class));
        }
        // Re-shows the coupon popup after a refresh only if it was created earlier and is now
        // closed. For example, the user closes it, pulls to refresh, and the flag is still "true",
        // so it opens again.
        if (mPopCoupons != null && !mPopCoupons.isShowing()) {

            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                    && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getIsShowIntegraToMoeny()) && WholeConfig.mLoginBean
                    .getUserData().getMerchant().getIsShowIntegraToMoeny() .equals("true")) {
                showCoupons();
            }
        }
    }

    @Override
    public void getMessageSuccess(List<InfoBean.DataBean.SmsPushDetailBean> data) {
        // Only the first message goes into the ticker; an empty list or empty content keeps the
        // text already shown.
        if (data != null && data.size() > 0) {
            if (!TextUtils.isEmpty(data.get(0).getMessContent())) {
                mPaoMd.setText(data.get(0).getMessContent());
            }
        }
    }

    /**
     * Latest banner list from a successful getBannerSucess.
     */
    ArrayList<BannerBean.DataBean> mBeanArrayList;

    @Override
    public void getBannerSucess(BannerBean bannerBean) {
        // Any result code other than 1 leaves the banner area unchanged.
        if (bannerBean != null && bannerBean.getnResul() == 1) {
            mBeanArrayList = bannerBean.getBeanArrayList();
            // Two or more items give the swiping pager with auto-scroll; null, empty or a single
            // item uses the single image view instead.
            if (mBeanArrayList != null && mBeanArrayList.size() > 1) {
                mIconDefault.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                initVp(mBeanArrayList);
            } else {
                //默认为一张图
                mIconDefault.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
                // With exactly one item, its image is loaded and its link is made clickable; with
                // zero items, the default image stays visible and has no click action.
                if (mBeanArrayList != null && mBeanArrayList.size() == 1) {
                    BannerBean.DataBean dataBean = mBeanArrayList.get(0);
                    if (!TextUtils.isEmpty(dataBean.getBannerUrl())) {
                        // If loading fails, the fallback drawable is looked up by name through
                        // MResource rather than through an R constant.
                        Picasso.with(mContext).load(dataBean.getBannerUrl()).error(MResource.getIdByName(mContext, "drawable",
                                "default_banner")).into(mIconDefault);
                    }
                    if (!TextUtils.isEmpty(dataBean.getPonitUrl())) {
                        // The link is copied into a final local so the anonymous listener can
                        // capture it.
                        final String stepUrl = dataBean.getPonitUrl();
                        mIconDefault.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bannerClick(stepUrl);
                            }
                        });
                    }

                }
            }
        }
    }

    private void initVp(ArrayList<BannerBean.DataBean> beanArrayList) {
        BannerAdapter bannerAdapter = new BannerAdapter(mContext, beanArrayList);
        mViewPager.setAdapter(bannerAdapter);
        // Keeps one page on each side alive, so the neighbour is ready when the timer advances.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The first advance is posted right away, then one every five seconds. The index
                // only grows by one each time, and whether it wraps is up to BannerAdapter's
                // count.
                while (mIsRunning) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        }
                    });
                    // SystemClock.sleep ignores interrupts, so the loop ends only through
                    // mIsRunning.
                    SystemClock.sleep(5 * 1000);
                }
            }
        }).start();
    }

    /**
     * An empty URL does nothing. Otherwise the page opens in RWebActivity titled with the app_name
     * string, which is looked up by name, and type 2 as in the other RWebActivity launches here.
     */
    public void bannerClick(String url) {
        if (!TextUtils.isEmpty(url)) {
            String title = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name"));
            Intent intent = new Intent(mContext, RWebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            intent.putExtra("type", 2);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void getProductionSuccess(ArrayList<ProductionOutBean.Production> productionArrayList, String cardOrderUrl, String loanOrderUrl,
                                     String serviceOrderUrl) {

    }

    /**
     * Picks one of the four URLs by mType and opens it in WebViewActivity; an empty URL, or a type
     * other than "1" to "4", opens nothing. For example, the credit tile sets "4", so
     * serviceOrderUrl opens with its title.
     */
    @Override
    public void getUrlSuccess(String cardOrderUrl, String loanOrderUrl, String serviceOrderUrl, String exchangeUrl) {
        if (mType.equals("1")) {
            //一键办卡
            if (!TextUtils.isEmpty(cardOrderUrl)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("TopTitle", "一键办卡");
                intent.putExtra("url", cardOrderUrl);
                // Every WebViewActivity launch in this view passes 0 for both save_type and
                // share_type.
                intent.putExtra("save_type", 0);
                intent.putExtra("share_type", 0);
                mContext.startActivity(intent);
            }

        } else if (mType.equals("2")) {
            //极速贷款
            if (!TextUtils.isEmpty(loanOrderUrl)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("TopTitle", "极速贷款");
                intent.putExtra("url", loanOrderUrl);
                intent.putExtra("save_type", 0);
                intent.putExtra("share_type", 0);
                mContext.startActivity(intent);
            }

        } else if (mType.equals("3")) {
            //惠心券兑换
            if (!TextUtils.isEmpty(exchangeUrl)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("TopTitle", "信用卡惠心券兑换");
                intent.putExtra("url", exchangeUrl);
                intent.putExtra("save_type", 0);
                intent.putExtra("share_type", 0);
                mContext.startActivity(intent);
            }

        } else if (mType.equals("4")) {
            //征信中心
            if (!TextUtils.isEmpty(serviceOrderUrl)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("TopTitle", "征信查询");
                intent.putExtra("url", serviceOrderUrl);
                intent.putExtra("save_type", 0);
                intent.putExtra("share_type", 0);
                mContext.startActivity(intent);
            }

        }
    }

    /**
     * A popup is built only for a non-empty list; each call inflates a new one and replaces
     * mPopWindow.
     */
    @Override
    public void getSigninInfoSucess(final ArrayList<SigninOutBean> beanArrayList) {
        if (beanArrayList != null && beanArrayList.size() > 0) {
            // Layout and view ids are looked up by name through MResource rather than through R
            // constants.
            View viewSignIn = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "pop_signin_everyday"), null);
            ImageView delete = (ImageView) ViewHelper.findView(viewSignIn, MResource.getIdByName(mContext, "id", "img_delete"));
            final Button signBtn = (Button) ViewHelper.findView(viewSignIn, MResource.getIdByName(mContext, "id", "btn_sign"));
            GridView gridView = (GridView) ViewHelper.findView(viewSignIn, MResource.getIdByName(mContext, "id", "gridview"));
            gridView.setAdapter(new GridViewSigninAdapter(mContext, beanArrayList));
            mPopWindow = PopWindowUtil.showMatch((Activity) mContext, viewSignIn, mView, false);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopWindow != null && mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    }
                }
            });
            // The sign button is red and active only when isSign is exactly "false"; null, empty,
            // "true" or any other value gives the grey, disabled button.
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData()
                    .getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getIsSign()) && WholeConfig
                    .mLoginBean.getUserData().getMerchant().getIsSign().equals("false")) {
                signBtn.setBackground(mContext.getResources().getDrawable(MResource.getIdByName(mContext, "drawable", "shap_red")));
                signBtn.setEnabled(true);
                signBtn.setClickable(true);
            } else {
                signBtn.setBackground(mContext.getResources().getDrawable(MResource.getIdByName(mContext, "drawable", "shap_btn_hui")));
                signBtn.setEnabled(false);
                signBtn.setClickable(false);
            }
            // The popup is dismissed first, then sign() sends the request with the same list the
            // grid shows.
            signBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopWindow != null && mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    }
                    sign(beanArrayList);
                }
            });
        }

    }

    /**
     * Needs a merchant number; without one, nothing is sent and mDayIntergral is unchanged.
     */
    private void sign(ArrayList<SigninOutBean> beanArrayList) {

        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant()
                != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            //在签到列表中查找当天日期对应的惠心券
            String today = CommonUtils.getSystemDayTime();
            // Scans the whole list, so if several entries carry today's date the last one wins.
            // The date text from getSystemDayTime must match getDate exactly, or nothing matches.
            for (int i = 0; i < beanArrayList.size(); i++) {
                SigninOutBean signinOutBean = beanArrayList.get(i);
                if (today.equals(signinOutBean.getDate())) {
                    mDayIntergral = beanArrayList.get(i).getIntegral();
                }
            }
            // Sends today's date with whatever amount mDayIntergral holds at this point, which may
            // be "" or an older value.
            mPresenter.SureSign(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mDayIntergral, today);
        }
    }

    @Override
    public void SureSignSucess() {
        // Builds a new confirmation popup on every success, and the two buttons dismiss it through
        // mPop.
        View viewSign = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "pop_signin"), null);
        ImageView delete = (ImageView) ViewHelper.findView(viewSign, MResource.getIdByName(mContext, "id", "img_delete"));
        Button know = (Button) ViewHelper.findView(viewSign, MResource.getIdByName(mContext, "id", "btn_know"));
        TextView integral = (TextView) ViewHelper.findView(viewSign, MResource.getIdByName(mContext, "id", "integral"));
        mPop = PopWindowUtil.showMatch((Activity) mContext, viewSign, mView, false);
        // With mDayIntergral "5" the text ends in "+5"; when it is empty, nothing follows the plus
        // sign.
        if (!TextUtils.isEmpty(mDayIntergral)) {
            integral.setText("恭喜你已签到，惠心券+" + mDayIntergral);
        } else {
            integral.setText("恭喜你已签到，惠心券+");
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
            }
        });
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
            }
        });
        // Refreshes user info after signing so the sign state and balance update; this path has no
        // preferences fallback for the merchant number.
        String mchtNo = "";
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant()
                != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            mchtNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
        }
        if (!TextUtils.isEmpty(mchtNo)) {
            mPresenter.getUserInfo(mchtNo, mScrollView, 1, false);
        }
    }

    @Override
    public void prepaidRefillSucess(String redirectUrl) {
        // Opens the returned address in RWebActivity with a fixed title and type 2; the redirect
        // URL is passed through as received.
        mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", redirectUrl).putExtra("title", "话费充值").putExtra("type", 2));
    }

    /**
     * Does nothing unless the bean, its user data and merchant all exist; no login prompt is shown
     * here.
     */
    public void getGame() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData()
                .getMerchant() != null) {
            LoginInfoBean.UserData.MerchantBean mchtInfos = WholeConfig.mLoginBean.getUserData().getMerchant();
            StringBuilder sb = new StringBuilder();
            sb.append("http://passport.4177.com/channel/common/game/4922");
            // Missing profile fields become "", so a user with no head image sends just
            // UrlConfig.PHOTO_URI as the avatar.
            String headImag = "";
            String userName = "";
            String phone = "";
            if (!TextUtils.isEmpty(mchtInfos.getHeadImage())) {
                headImag = mchtInfos.getHeadImage();
            }
            if (!TextUtils.isEmpty(mchtInfos.getName())) {
                userName = mchtInfos.getName();
            }
            if (!TextUtils.isEmpty(mchtInfos.getPhoneNumber())) {
                phone = mchtInfos.getPhoneNumber();
            }
            // The sign is the MD5 of the raw parameter string in name order, computed before URL
            // encoding. The query below therefore carries the encoded values, and the sign
            // replaces the key field.
            String sign = "avatar=" + UrlConfig.PHOTO_URI + headImag + "&out_id=" + phone + "&secret_key=YOUR_SECRET_KEY&username=" +
                    userName;
            String md5 = CommonUtils.md5(sign);
            sb.append("?");
            // utf-8 is a charset every Java platform must support, so the encoding calls are not
            // expected to reach this catch.
            try {
                sb.append("avatar=" + URLEncoder.encode(UrlConfig.PHOTO_URI + headImag, "utf-8"));
                sb.append("&out_id=" + URLEncoder.encode(phone, "utf-8"));
                sb.append("&sign=" + URLEncoder.encode(md5, "utf-8"));
                sb.append("&username=" + URLEncoder.encode(userName, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", sb.toString());
            intent.putExtra("save_type", 0);
            intent.putExtra("share_type", 0);
            intent.putExtra("TopTitle", "游戏中心");
            mContext.startActivity(intent);
        }
    }


    /**
     * The client is created in initData, and the listener is created with this object.
     */
    public LocationClient mLocationClient = null;
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Coordinates stay 0.0 until a fix arrives; the phone POS tile passes whatever values are
     * current at tap time.
     */
    private double mLatitude = 0.0;
    private double mLongitude = 0.0;

    /**
     * Handles one callback per start, because it stops the client each time. The coordinates and
     * city are stored even when the fix counts as failed.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
            mCityAddress = location.getCity();
            mLocationClient.stop();
            // A latitude equal to Double.MIN_VALUE is taken as a failed fix and only shows a
            // toast; otherwise the city label updates if a city name came back.
            if (mLatitude == Double.MIN_VALUE || mLatitude == Double.MIN_VALUE) {

                ToastUtils.showToast(mContext, "定位失败,请检查网络是否正常");
            } else {
                if (!TextUtils.isEmpty(mCityAddress)) {
                    mDetailAddress.setText(mCityAddress);
                }
            }
        }
    }

    /**
     * Builds the customer-service call dialog. The number comes from a string resource; confirm
     * closes the dialog and dials through CommonUtils.playPhone, and cancel only closes it.
     */
    private void playPhone() {
        View view = mInflater.inflate(R.layout.dialog_ios1, null);
        TextView tv_content = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "content"));
        TextView queding = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_dialog_confirm"));
        TextView quxiao = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_dialog_cancel"));
        mPhoneNo = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "tip_my_service_tel"));
        tv_content.setText(mPhoneNo);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
                    mPhoneDialog.dismiss();
                }
                if (!TextUtils.isEmpty(mPhoneNo)) {
                    CommonUtils.playPhone(mContext, mPhoneNo, 1);
                }
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
                    mPhoneDialog.dismiss();
                }
            }
        });
        // The dialog is created after the listeners are set; they read mPhoneDialog only when
        // clicked, by which time it is assigned.
        mPhoneDialog = DialogUtils.showDialogNoTitle(mContext, view, true, true);
    }

    @Override
    public void onClick(View v) {
        // Most cases first require a bean with user data, falling back to CommonUtils.checkLogin,
        // and many then apply the same real-name gate.
        switch (v.getId()) {
            case R.id.icon_trans:
                //消息中心
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    mContext.startActivity(new Intent(mContext, MessageActivity.class).putExtra("loginInfo", WholeConfig
                            .mLoginBean));
                } else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.business_manager_layout:
                //商务管理
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    // Given the outer check, this passes when the merchant is null or checkState
                    // equals 2. For example, state 2 opens the screen, while state 0 goes to
                    // checkRealNanmeState; the same gate repeats in the cases below.
                    if (!(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData()
                            .getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2)) {
                        mContext.startActivity(new Intent(mContext, BusinessManagerActivity.class));
                    } else {
                        //未实名认证
                        CommonUtils.checkRealNanmeState(mContext);
                    }
                } else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.profit_details_layout:
                //历史收益
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (!(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData()
                            .getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2)) {
                        mContext.startActivity(new Intent(mContext, ProfitActivity.class));
                    } else {
                        //未实名认证
                        CommonUtils.checkRealNanmeState(mContext);
                    }
                } else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.upgrade_manager_layout:
                //升级管理
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (!(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData()
                            .getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2)) {
                        mContext.startActivity(new Intent(mContext, SelectPosActivity.class));
                    } else {
                        //未实名认证
                        CommonUtils.checkRealNanmeState(mContext);
                    }
                } else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.phone_pos_layout:
                //手机pos机
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (!(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData()
                            .getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2)) {
                        // The payment screen gets type "SP" plus the current coordinates, which
                        // are 0.0 if no fix has arrived yet.
                        mContext.startActivity(new Intent(mContext, TongDaoActivity.class).putExtra("type", "SP").putExtra("Latitude",
                                mLatitude).putExtra("Longitude", mLongitude));
                    } else {
                        //未实名认证
                        CommonUtils.checkRealNanmeState(mContext);
                    }
                } else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.jixiang_manager_layout:
                //吉祥代理
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (!(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData()
                            .getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2)) {
                        // The agent flag "false" opens the agent details page with type 2, "true"
                        // opens the agent manager, and an empty or other value does nothing.
                        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData()
                                .getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getbIsAgent())) {
                            if (WholeConfig.mLoginBean.getUserData().getMerchant().getbIsAgent().equals("false")) {
                                mContext.startActivity(new Intent(mContext, AgentDetailsActivity.class).putExtra("type", 2));
                            } else if (WholeConfig.mLoginBean.getUserData().getMerchant().getbIsAgent().equals("true")) {
                                mContext.startActivity(new Intent(mContext, JiXiangManagerActivity.class));
                            }
                        }

                    } else {
                        //未实名认证
                        CommonUtils.checkRealNanmeState(mContext);
                    }
                } else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.business_shoukuan_layout:
                //业务收款
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (!(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData()
                            .getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2)) {
                        // Same payment screen as the phone POS tile, but with type "K0" and no
                        // coordinates.
                        mContext.startActivity(new Intent(mContext, TongDaoActivity.class).putExtra("type", "K0"));
                    } else {
                        //未实名认证
                        CommonUtils.checkRealNanmeState(mContext);
                    }
                } else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.intelligent_manager_layout:
                //智能管理
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (!(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData()
                            .getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2)) {
                        String mchtNo = "";
                        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData()
                                .getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                            mchtNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
                        }
                        if (!TextUtils.isEmpty(mchtNo)) {
                            // Unlike the other getUserInfo calls, this one passes true; without a
                            // merchant number, ManagerActivity opens directly instead.
                            mPresenter.getUserInfo(mchtNo, mScrollView, 1, true);
                        } else {
                            mContext.startActivity(new Intent(mContext, ManagerActivity.class));
                        }
                    } else {
                        //未实名认证
                        CommonUtils.checkRealNanmeState(mContext);
                    }
                } else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.pos_apply_layout:
                //POS机申请
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (!(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData()
                            .getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2)) {
                        mContext.startActivity(new Intent(mContext, SelectPosActivity.class));
                    } else {
                        //未实名认证
                        CommonUtils.checkRealNanmeState(mContext);
                    }
                } else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.zx_layout:
                //征信中心
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    // mType must be set before getUrl, because getUrlSuccess reads it when the
                    // asynchronous reply arrives.
                    mType = "4";
                    mPresenter.getUrl();
                } else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.loaning_layout:
                //极速贷款
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    mType = "2";
                    mPresenter.getUrl();
                } else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.intergral_exchange_layout:
                //信用卡惠心券兑换
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    mType = "3";
                    mPresenter.getUrl();
                } else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.game_center_layout:
                //游戏中心
                getGame();
                break;
            case R.id.newpeople_read_layout:
                //新手必读
                long currentTime = System.currentTimeMillis();
                String url1 = mContext.getResources().getString(R.string.newhand_read) + "?time=" + currentTime;
                mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", url1).putExtra("title", "新手必读").putExtra(
                        "type", 2));
                break;
            case R.id.kefu_center_layout:

                // Goes through the storage-permission wrapper before opening the chat screen.
                conversationWrapper();

                break;
            case R.id.icon_weather:
                //天气
                mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", "http://weather.html5.qq.com").putExtra
                        ("title", "天气").putExtra("type", 2));
                break;
            case R.id.intergral_layout:
                //我的惠心券
                ToastUtils.showToast(mContext, "功能正在开发中 ，敬请期待");
                break;
            case R.id.jifen_query_layout:
                //惠心券收录
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    if (!(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData()
                            .getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2)) {
                        mContext.startActivity(new Intent(mContext, SignIntergralDetailActivity.class));
                    } else {
                        //未实名认证
                        CommonUtils.checkRealNanmeState(mContext);
                    }
                } else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.jifen_mail_layout:
                //惠心商城
                if (!TextUtils.isEmpty(WholeConfig.IsShowShoppingMall) && WholeConfig.IsShowShoppingMall.equals("0")) {
                    ToastUtils.showToast(mContext, "功能正在开发中 ，敬请期待");
                }
                break;
            case R.id.card_test_layout:
                //体验测卡
                ToastUtils.showToast(mContext, "功能正在开发中 ，敬请期待");
                break;
            case R.id.paomadeng_layout:
                //消息
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                    mContext.startActivity(new Intent(mContext, MessageActivity.class).putExtra("loginInfo", WholeConfig
                            .mLoginBean));

                } else {
                    CommonUtils.checkLogin(mContext);
                }
                break;
            case R.id.five_1_layout:
                //同城旅游
                mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", "https://m.ly.com/?refid=446560369").putExtra
                        ("title", "同城旅游").putExtra("type", 2));
                break;
            case R.id.five_2_layout:
                //滴滴打车
                mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", "https://common.diditaxi.com.cn/general/webEntry?wx=true#/")
                        .putExtra
                                ("title", "滴滴打车").putExtra("type", 2));
                break;
            case R.id.five_3_layout:
                //美团外卖
                mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", "http://www.meituan.com").putExtra
                        ("title", "美团外卖").putExtra("type", 2));
                break;
            case R.id.five_4_layout:
                //本地优惠
                mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", "https://b.pingan.com" +
                        ".cn/creditcard/pabo2o/m/app/index.html?xykRandomStr=1521001736000&v=20170525&rec_no=&rec_type=&media_source=&channel_source=&source=&outerSource=&activity_Id=V0596&activity_FlowId=m_K0M8YnJivPPoNdpt8036&SSLSOURCE=BROP-CMP&from=groupmessage&isappinstalled=0")
                        .putExtra
                                ("title", "本地优惠").putExtra("type", 2));
                break;
            case R.id.five_5_layout:
                //违章查询
                mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", "http://m.weizhang8.cn").putExtra
                        ("title", "违章查询").putExtra("type", 2));
                break;
            case R.id.five_6_layout:
                //天天有料
                mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", "https://m.toutiao.com/?W2atIF=1").putExtra
                        ("title", "天天有料").putExtra("type", 2));
                break;
            case R.id.five_7_layout:
                //物流查询
                mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", "http://www.kuaidi100.com/?from=openv").putExtra
                        ("title", "物流查询").putExtra("type", 2));
                break;
            case R.id.five_8_layout:
                //医疗挂号
                mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", "http://morder.999120.net").putExtra
                        ("title", "医疗挂号").putExtra("type", 2));
                break;
            case R.id.five_9_layout:
                //话费充值
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData()
                        .getMerchant() != null) {
                    if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                        mPresenter.prepaidRefill(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
                    }
                }
                break;
            default:
                break;
        }
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onDestroy() {
        // Stops the banner loop after its current sleep.
        mIsRunning = false;

    }

    /**
     * Must be forwarded by the host. Code 10000 matches the location request made in initData.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A grant for code 1 dials mPhoneNo directly with ACTION_CALL; an empty result
                // array or a denial shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mPhoneNo);
                    intent.setData(data);
                    mContext.startActivity(intent);
                } else {
                    //拒绝授权
                    Toast.makeText(mContext, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case 10000:
                // Coarse location (the second entry) is granted with either the precise or the
                // approximate choice, and either is enough to start locating.
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    mLocationClient.start();
                } else {
                    // A denial leaves the city label unchanged and the coordinates at their last
                    // values.
                    ToastUtils.showToast(mContext, "未开启定位权限,请手动到设置去开启权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each resume aligns the push alias with the merchant's phone and copies name and phone into
     * JGPush's static fields; when logged out, the alias is cleared with null.
     */
    public void onResume() {
        if (WholeConfig.mLoginBean != null) {
            String phone = "";
            if (WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty
                    (WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber())) {
                phone = WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber();
            }
            String nicName = "";
            if (WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                    && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getName())) {
                nicName = WholeConfig.mLoginBean.getUserData().getMerchant().getName();
            }
            JGPush.name = nicName;
            JGPush.phone = phone;
            // A logged-in user with no phone number gets "" as the alias rather than null.
            JPushInterface.setAlias(mContext, phone, null);
        } else {
            JPushInterface.setAlias(mContext, null, null);
        }
    }


    //美洽客服模块
    /**
     * 进入会话的封装
     */
    private void conversationWrapper() {
        // Without storage permission it only asks for it; the chat opens on a later tap once the
        // permission is held.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //若没有权限，申请权限
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            conversation();
        }
    }

    private void conversation() {
        // The chat intent uses the builder's defaults, with no client info attached.
        Intent intent = new MQIntentBuilder(mContext).build();
        mContext.startActivity(intent);

    }

}
