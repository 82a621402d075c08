/*
 * Builds the home tab: it inflates a layout, routes clicks from its tiles through onClick, and
 * asks OnePresenter for user info, a scrolling message, banners, merchant status and service URLs,
 * which come back through the OneContract.View callbacks further down. Login state is read from
 * the static WholeConfig.mLoginBean at every step, and most tile handlers require a login and then
 * a merchant checkState of 2 before they open a screen. Daily sign-in bypasses the presenter: it
 * makes two OkHttps posts, with request codes 1114 and 1115, and shows pop-ups anchored on the
 * root view. The mType field records which tile asked for URLs, so getUrlSuccess depends on a tile
 * handler having set it first. mFlag and WholeConfig.mLoginEnterMain decide whether a user-info
 * reply re-opens the sign-in pop-up, and a background thread turns the banner pager until
 * onDestroy clears mIsRunning.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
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

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.BaseFragment;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.UpgradeActivity;
import com.brivolix.huixinfu.activity.ApplyCardActivity;
import com.brivolix.huixinfu.activity.GetPosActivity;
import com.brivolix.huixinfu.activity.HttpsWebActivity;
import com.brivolix.huixinfu.activity.ManagerActivity;
import com.brivolix.huixinfu.activity.PosManagerActivity;
import com.brivolix.huixinfu.activity.ShengHqActivity;
import com.brivolix.huixinfu.activity.TaskRedPacketActivity;
import com.brivolix.huixinfu.activity.WebViewActivity;
import com.brivolix.huixinfu.adapter.BannerAdapter;
import com.brivolix.huixinfu.adapter.GridViewSigninAdapter;
import com.brivolix.huixinfu.bean.IntergralOnBean;
import com.brivolix.huixinfu.bean.SignInOnBean;
import com.brivolix.huixinfu.bean.SigninOutBean;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.home.model.BannerBean;
import com.brivolix.huixinfu.home.model.InfoBean;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.OneContract;
import com.brivolix.huixinfu.mvp.presenter.OnePresenter;
import com.brivolix.huixinfu.share.BusinessManagementActivity;
import com.brivolix.huixinfu.share.RWebActivity;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.MyLoadingDialog;
import com.brivolix.huixinfu.utils.OkHttps;
import com.brivolix.huixinfu.utils.PopWindowUtil;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.MyViewPager;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for every wired tile, with dispatch done by id in onClick, and as the
 * contract view the presenter reports results to.
 */
public class OneView extends BaseView implements View.OnClickListener, OneContract.View {


    /**
     * Root of the inflated layout; it is also the anchor view passed to PopWindowUtil for both
     * sign-in pop-ups.
     */
    private View mView;
    private Gson mGson = new Gson();
    /**
     * Result pop-up shown after a successful sign-in (request 1115); its two buttons dismiss it
     * through this field.
     */
    private PopupWindow mPop;
    private ImageView mIconDefault;
    /**
     * Banner list from the last successful banner reply; it is replaced on each call to
     * getBannerSucess.
     */
    ArrayList<BannerBean.DataBean> beanArrayList;
    /**
     * Scrolling text view that getMessageSuccess fills with the first pushed message.
     */
    private TextView mPaoMd;
    private boolean mIsGjClick = false;
    /**
     * Loop condition for the banner auto-scroll thread started in initVp; onDestroy sets it false
     * and the thread exits after its current 5 second sleep.
     */
    private boolean mIsRunning = true;
    private PullToRefreshScrollView mScrollView;
    /**
     * Integral amount for today, looked up in sign() and kept in a field so the asynchronous
     * success callback can show it; if today has no matching entry it keeps its previous value,
     * which starts as "".
     */
    private String mDayIntergral = "";

    /**
     * Time-only format used for the "last updated" label of the pull-to-refresh header.
     */
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");

    /**
     * Daily sign-in calendar pop-up created in getSigninInfo; its close button and sign button
     * both dismiss it.
     */
    private PopupWindow mPopWindow;
    /**
     * Which web service the user tapped: "1" card application, "2" loan, "3" exchange, "4" credit
     * query; set right before mPresenter.getUrl() so getUrlSuccess can pick the matching URL.
     */
    private String mType;
    private LinearLayout mIntergralLayout;
    private OnePresenter mPresenter;
    /**
     * Set to 1 by a pull-to-refresh so the next getUserInfoSuccess re-runs IsSignIn; that callback
     * resets it to 0.
     */
    private int mFlag;
    private MyViewPager mViewPager;

    /**
     * Initialised when the view is constructed and overwritten with the current time on each
     * pull-down.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));

    /**
     * Field initialisers run after the BaseView constructor returns, so this reads mContext in the
     * state that constructor left it.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public OneView(Context context) {
        super(context);

    }

    /**
     * Must be called before obtainRootView, because initData calls mPresenter straight away.
     */
    public void setPresenter(OnePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Inflates the layout, then initView looks up the views and initData starts the requests; the
     * order matters because initData uses mScrollView and mIntergralLayout found in initView.
     */
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.fragment_one, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {

        // Ids are resolved by name at runtime through MResource rather than through R.id
        // constants; each wired tile sends its click to onClick.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "signin_layout"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part_3"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part_1"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part_2"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part_4"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "applycard_layout"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "manager_layout"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "loaning_layout"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "licai_layout"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "pos_img"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "game_img"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "img_redpacket"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "zx_layout"),this);


        // These views are kept in fields because the presenter callbacks update them later.
        mViewPager= (MyViewPager) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "viewpager"));
        mIconDefault = (ImageView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "img_default"));
        mPaoMd = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "paomadeng"));
        mScrollView = (PullToRefreshScrollView) ViewHelper.findView(mView, R.id.scrollview);
        mIntergralLayout = (LinearLayout) ViewHelper.findView(mView, R.id.intergral_layout);
    }


    /**
     * Works out the merchant number, starts the user-info, message and banner requests, may open
     * the sign-in pop-up, and configures pull-to-refresh and the visibility of the mall section.
     */
    private void initData() {
        String merchantNo = "";
        // Prefers the merchant number from the in-memory login bean; every link of the chain is
        // null-checked because the user may not be logged in.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            merchantNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
        }
        // Falls back to the value stored in the "main" shared preferences under "mchtNo"; if both
        // are empty, the user-info and message requests are skipped.
        if (TextUtils.isEmpty(merchantNo)) {
            merchantNo = mContext.getSharedPreferences("main", 0).getString("mchtNo", "");
        }



        if (!TextUtils.isEmpty(merchantNo)){
            // Passes isManager false so the reply updates the login bean but does not open
            // ManagerActivity.
            mPresenter.getUserInfo(merchantNo, mScrollView, 1, false);
            mPresenter.getMessage(merchantNo);

        }
        // Banners are requested whether or not a merchant number was found.
        mPresenter.getBanner();

        // The sign-in pop-up is requested only when the merchant's isShowSign is exactly "true";
        // "false", an empty value or a missing merchant skips it.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getIsShowSign()) && WholeConfig.mLoginBean.getUserData().getMerchant().getIsShowSign().equals("true")) {
                IsSignIn();
            }
        }

        CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
        // Only pulling down from the top triggers a refresh.
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                try {
                    // Refreshes the header label with the current time before the request is sent.
                    mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                    CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
                    // Unlike initData, a refresh does not fall back to shared preferences; without
                    // a merchant number in the login bean the spinner is closed at once so it does
                    // not keep spinning.
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                        // Marks this request as a refresh so getUserInfoSuccess re-opens the
                        // sign-in pop-up.
                        mFlag = 1;
                        mPresenter.getUserInfo(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mScrollView, 1, false);
                    } else {
                        mScrollView.onRefreshComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception also ends the refresh animation.
                    mScrollView.onRefreshComplete();
                }
            }

            // Left empty; the mode set above only allows pulling from the start.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        // The integral section is hidden only when IsShowShoppingMall is "0"; any other value,
        // including empty or null, shows it.
        if (!TextUtils.isEmpty(WholeConfig.IsShowShoppingMall) && WholeConfig.IsShowShoppingMall.equals("0")) {
            mIntergralLayout.setVisibility(View.GONE);
        } else {
            mIntergralLayout.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Fetches the sign-in calendar with request code 1114; the signature is the MD5 of the code
     * string followed by the timestamp from EncryptionHelper.getDate, and the same timestamp is
     * sent in the body. Nothing happens without a merchant number.
     */
    private void IsSignIn() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            long date = EncryptionHelper.getDate();
            String sMd5 = EncryptionHelper.md5("1114" + date);
            SignInOnBean bean = new SignInOnBean("1114", sMd5, date, WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
            String msg = mGson.toJson(bean);
            // The loading dialog is closed in both callbacks, so each post opens exactly one
            // dialog and closes it again.
            MyLoadingDialog.showLoadingDialog(mContext);
            OkHttps.post(msg, new HttpCallback() {
                @Override
                public void onFailure(String error) {
                    MyLoadingDialog.closeDialog();
                    if (!TextUtils.isEmpty(error)) {
                        ToastUtils.showToast(mContext, error);
                    }
                }

                @Override
                public void onSuccess(String returnValue) {
                    MyLoadingDialog.closeDialog();
                    try {
                        if (!TextUtils.isEmpty(returnValue)) {
                            JSONObject jsonObject = new JSONObject(returnValue);
                            // nResul 1 means success; getInt throws if the key is missing, and the
                            // catch below swallows that.
                            int nResul = jsonObject.getInt("nResul");
                            if (nResul == 1) {
                                if (jsonObject.has("Data")) {
                                    ArrayList<SigninOutBean> signInList = new ArrayList<>();
                                    // Data holds a JSON array string; each element is parsed
                                    // separately into a SigninOutBean with Gson.
                                    String data = jsonObject.getString("Data");
                                    if (!TextUtils.isEmpty(data)) {
                                        JSONArray jsonArray = new JSONArray(data);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            String bean = jsonArray.getString(i);
                                            SigninOutBean inBean = mGson.fromJson(bean, SigninOutBean.class);
                                            signInList.add(inBean);
                                        }
                                        // Reached only when Data is non-empty; an empty array
                                        // still gives an empty list, which getSigninInfo ignores.
                                        getSigninInfo(signInList);
                                    }
                                }
                            } else {
                                // Any nResul other than 1 shows the server's sMessage as a toast,
                                // if there is one.
                                String sMessage = jsonObject.getString("sMessage");
                                if (!TextUtils.isEmpty(sMessage)) {
                                    ToastUtils.showToast(mContext, sMessage);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Shows the daily sign-in calendar pop-up built from the list; nothing is shown for a null or
     * empty list.
     */
    private void getSigninInfo(final ArrayList<SigninOutBean> signInList) {
        if (signInList != null && signInList.size() > 0) {
            View view = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "pop_signin_everyday"), null);
            ImageView imgDelete = (ImageView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "img_delete"));
            Button btnSign = (Button) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_sign"));
            GridView gridView = (GridView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "gridview"));
            GridViewSigninAdapter adapter = new GridViewSigninAdapter(mContext, signInList);
            gridView.setAdapter(adapter);
            // Casts mContext to Activity, so this view must be created with an Activity context.
            mPopWindow = PopWindowUtil.showMatch(((Activity) mContext), view, mView, false);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPopWindow != null && mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    }
                }
            });
            // The sign button is enabled and red only when the merchant's isSign is exactly
            // "false"; for example, "true", an empty value or a missing merchant gives a grey,
            // disabled button.
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getIsSign()) && WholeConfig.mLoginBean.getUserData().getMerchant().getIsSign().equals("false")) {
                btnSign.setBackground(mContext.getResources().getDrawable(MResource.getIdByName(mContext, "drawable", "shap_red")));
                btnSign.setEnabled(true);
                btnSign.setClickable(true);
            } else {
                btnSign.setBackground(mContext.getResources().getDrawable(MResource.getIdByName(mContext, "drawable", "shap_btn_hui")));
                btnSign.setEnabled(false);
                btnSign.setClickable(false);
            }
            // The pop-up is dismissed before sign() is called, and the same calendar list is
            // handed on so today's integral can be found.
            btnSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPopWindow != null && mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    }
                    sign(signInList);
                }
            });

        }
    }


    //签到
    private void sign(ArrayList<SigninOutBean> signInList) {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {

            // Today's entry is found by plain string equality between this value and each bean's
            // date, so both must use the same format.
            String systemDayTime = CommonUtils.getSystemDayTime();
            // Scans the whole list, so if several entries share today's date the last one wins.
            for (int i = 0; i < signInList.size(); i++) {
                SigninOutBean bean = signInList.get(i);
                if (systemDayTime.equals(bean.getDate())) {
                    mDayIntergral = bean.getIntegral();
                }
            }
            long date = EncryptionHelper.getDate();
            // Same signing scheme as IsSignIn, with request code 1115.
            String sMd5 = EncryptionHelper.md5("1115" + date);
            IntergralOnBean bean = new IntergralOnBean("1115", sMd5, date, WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mDayIntergral, systemDayTime);
            String msg = mGson.toJson(bean);
            MyLoadingDialog.showLoadingDialog(mContext);
            OkHttps.post(msg, new HttpCallback() {
                @Override
                public void onFailure(String error) {
                    MyLoadingDialog.closeDialog();
                    if (!TextUtils.isEmpty(error)) {
                        ToastUtils.showToast(mContext, error);
                    }
                }

                @Override
                public void onSuccess(String returnValue) {
                    MyLoadingDialog.closeDialog();
                    try {
                        if (!TextUtils.isEmpty(returnValue)) {
                            JSONObject jsonObject = new JSONObject(returnValue);
                            int nResul = jsonObject.getInt("nResul");
                            // On success, shows the reward pop-up and then reloads user info so
                            // the login bean reflects the new sign-in state.
                            if (nResul == 1) {
                                View view = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "pop_signin"), null);
                                ImageView imgDelete = (ImageView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "img_delete"));
                                Button btnKnow = (Button) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_know"));
                                TextView integral = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "integral"));
                                mPop = PopWindowUtil.showMatch(((Activity) mContext), view, mView, false);
                                // With mDayIntergral "5" the text ends in "+5"; with no value
                                // found the number is left off.
                                if (!TextUtils.isEmpty(mDayIntergral)) {
                                    integral.setText("恭喜你已签到，惠心券+" + mDayIntergral);
                                } else {
                                    integral.setText("恭喜你已签到，惠心券+");
                                }
                                imgDelete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (mPop != null && mPop.isShowing()) {
                                            mPop.dismiss();
                                        }
                                    }
                                });
                                btnKnow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (mPop != null && mPop.isShowing()) {
                                            mPop.dismiss();
                                        }
                                    }
                                });
                                String merchantNo = "";
                                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                                    LoginInfoBean.UserData.MerchantBean merchant = WholeConfig.mLoginBean.getUserData().getMerchant();
                                    if (!TextUtils.isEmpty(merchant.getMerchantNo())) {
                                        merchantNo = merchant.getMerchantNo();
                                    }
                                }
                                // The reload passes isManager false, and it re-opens the calendar
                                // only if mFlag or WholeConfig.mLoginEnterMain is set at that
                                // moment.
                                if (!TextUtils.isEmpty(merchantNo)) {
                                    mPresenter.getUserInfo(merchantNo, mScrollView, 1, false);
                                }
                            }
                            // sMessage is read for every nResul, including success, so a toast may
                            // appear over the reward pop-up; a missing key throws after the pop-up
                            // is already shown.
                            String sMessage = jsonObject.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                ToastUtils.showToast(mContext, sMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Opens merchant management: no login leads to CommonUtils.checkLogin, and a checkState other
     * than 2 leads to the real-name check and stops. A missing merchant object skips the check and
     * opens the screen.
     */
    private void shgl() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                CommonUtils.checkRealNanmeState(mContext);
                return;
            }
            mContext.startActivity(new Intent(mContext, BusinessManagementActivity.class));
        } else {
            CommonUtils.checkLogin(mContext);
        }
    }

    /**
     * Same login and real-name gate, then asks the presenter for the merchant status with "1000";
     * the answer arrives in getMechantStatus, and nothing happens without a merchant number.
     */
    private void shq() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                CommonUtils.checkRealNanmeState(mContext);
                return;
            }
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                mPresenter.getMechantStatus(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), "1000");
            }
        } else {
            CommonUtils.checkLogin(mContext);
        }
    }

    /**
     * Same gate, then asks the presenter with a URL made from the pf_Url string resource plus
     * "/app/mchtNo"; the answer is handled in shangHuInSuccess.
     */
    private void mposGl() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                CommonUtils.checkRealNanmeState(mContext);
                return;
            }
            String url = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "pf_Url"));

            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                mPresenter.shangHuIn(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), "1000", url + "/app/mchtNo");
            }
        } else {
            CommonUtils.checkLogin(mContext);
        }
    }

    /**
     * Same gate, then opens UpgradeActivity with the merchant number and level, which default to
     * "" and 0 when the merchant is missing.
     */
    private void sjGl() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {

            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                CommonUtils.checkRealNanmeState(mContext);
                return;
            }

            int level = 0;
            String merchantNo = "";
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                LoginInfoBean.UserData.MerchantBean merchant = WholeConfig.mLoginBean.getUserData().getMerchant();
                level = merchant.getLevelValue();
                if (!TextUtils.isEmpty(merchant.getMerchantNo())) {
                    merchantNo = merchant.getMerchantNo();
                }
            }
            mContext.startActivity(new Intent(mContext, UpgradeActivity.class).putExtra("merchantNo", merchantNo).putExtra("Level", level));
        } else {
            CommonUtils.checkLogin(mContext);
        }
    }

    private void share() {
        showToast("分享按钮点击");
    }

    /**
     * Compares the clicked id with each name resolved through MResource in turn; the first match
     * wins, and unmatched ids do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "part_1")) {
            shgl();
        } else if (id == MResource.getIdByName(mContext, "id", "part_2")) {
            shq();
        } else if (id == MResource.getIdByName(mContext, "id", "part_3")) {
            mposGl();
        } else if (id == MResource.getIdByName(mContext, "id", "part_4")) {
            sjGl();
        } else if (id == MResource.getIdByName(mContext, "id", "applycard_layout")) {
            applyCardNew();
        } else if (id == MResource.getIdByName(mContext, "id", "manager_layout")) {
            manager();
        } else if (id == MResource.getIdByName(mContext, "id", "loaning_layout")) {
            loaning();
        } else if (id == MResource.getIdByName(mContext, "id", "licai_layout")) {
            exchange();
        } else if (id == MResource.getIdByName(mContext, "id", "pos_img")) {
            Getpos();
        } else if (id == MResource.getIdByName(mContext, "id", "game_img")) {
            get();
        } else if (id == MResource.getIdByName(mContext, "id", "signin_layout")) {
            // The sign-in tile is blocked while the mall flag is "0", but img_redpacket below
            // opens the mall without that check.
            if (!TextUtils.isEmpty(WholeConfig.IsShowShoppingMall) && WholeConfig.IsShowShoppingMall.equals("0")) {
                ToastUtils.showToast(mContext, "惠心券商城正在维护中");
            } else {
                intergralMail();
            }
        } else if (id == MResource.getIdByName(mContext, "id", "share_btn")) {
            share();
        } else if (id == MResource.getIdByName(mContext, "id", "img_redpacket")) {
            intergralMail();
        } else if (id == MResource.getIdByName(mContext, "id", "zx_layout")) {
            zhengxin();
        }
    }

    /**
     * Opens the mall web page with an appData query value. Without a login it is a URL-encoded
     * JSON object holding only pMerchantno. With a login the name, phone and agent number are
     * AES-encrypted and wrapped with the agent number before URL-encoding.
     */
    private void intergralMail() {
        String appData = "";
        if (WholeConfig.mLoginBean == null) {
            Map<String, String> data = new HashMap<>();
            data.put("pMerchantno", "YOUR_MERCHANT_NO");
            JSONObject jsonObject = new JSONObject(data);
            String info = jsonObject.toString();
            // CommonUtils.encodeUrl makes the JSON usable as a query value.
            appData=CommonUtils.encodeUrl(info);
        } else {
            String userName = "";
            String phoneNumber = "";
            // Name and phone default to "" when the merchant or its fields are missing, so the
            // JSON always has all three keys.
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getName())) {
                    userName = WholeConfig.mLoginBean.getUserData().getMerchant().getName();
                }
                if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber())) {
                    phoneNumber = WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber();
                }
            }
            Map<String, String> data = new HashMap<>();
            data.put("pName", userName);
            data.put("pPhoneNumber", phoneNumber);
            data.put("pAgentNumber", "YOUR_AGENT_NUMBER");//推荐人商户号
            JSONObject object = new JSONObject(data);
            try {
                String pRequestInfo = EncryptionHelper.aesEncrypt(object.toString(), "YOUR_AES_KEY");
                Map<String, String> params = new HashMap<>();
                params.put("pRequestInfo", pRequestInfo);
                params.put("pAgentNumber", "YOUR_AGENT_NUMBER");
                JSONObject jsonObject = new JSONObject(params);
                appData = CommonUtils.encodeUrl(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // appData is placed after the hash-route part of the path, inside the fragment.
        String url = UrlConfig.HOST + "/web/mall/#/home/?appData=" + appData;
        mContext.startActivity(new Intent(mContext, HttpsWebActivity.class).putExtra("url", url));
    }

    /**
     * Opens the game center in WebViewActivity with a signed query; with no merchant in the login
     * bean it does nothing, and it does not prompt for login.
     */
    public void get() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
            LoginInfoBean.UserData.MerchantBean merchant = WholeConfig.mLoginBean.getUserData().getMerchant();
            StringBuilder builder = new StringBuilder();
            builder.append("http://passport.4177.com/channel/common/game/4922");


            String img = "";
            String userId = "";
            String phoneNum = "";
            // Head image, name and phone default to "" so the signature and the query still have
            // every key.
            if (!TextUtils.isEmpty(merchant.getHeadImage())) {
                img = merchant.getHeadImage();
            }
            if (!TextUtils.isEmpty(merchant.getName())) {
                userId = merchant.getName();
            }
            if (!TextUtils.isEmpty(merchant.getPhoneNumber())) {
                phoneNum = merchant.getPhoneNumber();
            }
            // The signed string lists the keys in alphabetical order, avatar, out_id, secret_key
            // and username, with raw unencoded values. Changing the order or the values changes
            // the MD5, and the query below carries the same values but never the secret_key.
            String sign = "avatar=" + UrlConfig.PHOTO_URI + img + "&out_id=" + phoneNum + "&secret_key=YOUR_SECRET_KEY&username=" + userId;
            String md5Sign = CommonUtils.md5(sign);
            builder.append("?");
            try {
                // Each value is URL-encoded as UTF-8 only in the query, after the signature has
                // been computed from the raw values.
                builder.append("avatar=").append(URLEncoder.encode(UrlConfig.PHOTO_URI + img, "utf-8"));
                builder.append("&out_id=").append(URLEncoder.encode(phoneNum, "utf-8"));
                builder.append("&sign=").append(URLEncoder.encode(md5Sign, "utf-8"));
                builder.append("&username=").append(URLEncoder.encode(userId, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", builder.toString());
            intent.putExtra("save_type", 0);
            intent.putExtra("share_type", 0);
            intent.putExtra("TopTitle", "游戏中心");
            mContext.startActivity(intent);
        }
    }

    /**
     * Requires a login, then sets mType "3" so getUrlSuccess opens exchangeUrl.
     */
    private void exchange() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            mType = "3";
            mPresenter.getUrl();
        } else {
            CommonUtils.checkLogin(mContext);
        }
    }


    /**
     * Requires a login, then sets mType "4" so getUrlSuccess opens creditUrl.
     */
    private void zhengxin() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            mType = "4";
            mPresenter.getUrl();
        } else {
            CommonUtils.checkLogin(mContext);
        }
    }

    /**
     * Checks only that the login bean exists, not its user data, then sets mType "1" for
     * applyCardUrl.
     */
    private void applyCardNew() {
        if (null == WholeConfig.mLoginBean) {
            CommonUtils.checkLogin(mContext);
            return;
        }
        mType = "1";
        mPresenter.getUrl();
    }

    /**
     * Opens the red packet task screen behind the same login and real-name gate as shgl.
     */
    private void taskRedpacket() {

        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                CommonUtils.checkRealNanmeState(mContext);
                return;
            }
            mContext.startActivity(new Intent(mContext, TaskRedPacketActivity.class));
        } else {
            CommonUtils.checkLogin(mContext);
        }
    }

    /**
     * Requires a login only, then opens the game page in RWebActivity with type 2.
     */
    private void gameCenter() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", "http://open4922.game.4177.com/").putExtra("title", "游戏中心").putExtra("type", 2));
        } else {
            CommonUtils.checkLogin(mContext);
        }
    }


    /**
     * Opens the POS acquisition screen behind the login and real-name gate; the single-banner "2"
     * click repeats this logic.
     */
    private void Getpos() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                CommonUtils.checkRealNanmeState(mContext);
                return;
            }
            mContext.startActivity(new Intent(mContext, GetPosActivity.class));
        } else {
            CommonUtils.checkLogin(mContext);
        }
    }

    /**
     * Requires a login only, then opens UrlConfig.Financial_management in RWebActivity.
     */
    private void licai() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            mContext.startActivity(new Intent(mContext, RWebActivity.class).putExtra("url", UrlConfig.Financial_management).putExtra("title", "金融理财").putExtra("type", 2));
        } else {
            CommonUtils.checkLogin(mContext);
        }
    }

    //极速贷
    private void loaning() {
        // Requires a login, then sets mType "2" so getUrlSuccess opens loaningUrl.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            mType = "2";
            mPresenter.getUrl();
        } else {
            CommonUtils.checkLogin(mContext);
        }
    }

    /**
     * After the gate, a known merchant number reloads user info with isManager true, and
     * getUserInfoSuccess then opens ManagerActivity on fresh data; without a number it opens the
     * screen directly.
     */
    private void manager() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                CommonUtils.checkRealNanmeState(mContext);
                return;
            }

            String merchantNo = "";
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                LoginInfoBean.UserData.MerchantBean merchant = WholeConfig.mLoginBean.getUserData().getMerchant();
                merchantNo = merchant.getMerchantNo();
            }
            if (!TextUtils.isEmpty(merchantNo)) {
                mPresenter.getUserInfo(merchantNo, mScrollView, 1, true);
            } else {
                mContext.startActivity(new Intent(mContext, ManagerActivity.class));
            }
        } else {
            CommonUtils.checkLogin(mContext);
        }
    }

    /**
     * Requires a login only, then opens ApplyCardActivity.
     */
    private void applyCard() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            mContext.startActivity(new Intent(mContext, ApplyCardActivity.class));
        } else {
            CommonUtils.checkLogin(mContext);
        }
    }

    @Override
    public void getUserInfoSuccess(LoginInfoBean data, boolean isManager) {
        if (data.getnResul() == 1) {
            //更新Bean，保证数据的一致性
            BaseFragment.bean = data;
            WholeConfig.mLoginBean = data;
        }
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getIsShowSign()) && WholeConfig.mLoginBean.getUserData().getMerchant().getIsShowSign().equals("true")) {
                // Re-opens the sign-in calendar only after a pull-down refresh or the first entry
                // after login, and clears both flags so later replies, such as the one after
                // signing in, do not open it again.
                if (mFlag == 1 || WholeConfig.mLoginEnterMain) {
                    IsSignIn();
                    mFlag = 0;
                    WholeConfig.mLoginEnterMain = false;
                }
            }
        }
        // ManagerActivity opens whenever the request was made with isManager true, even if nResul
        // was not 1.
        if (isManager) {
            mContext.startActivity(new Intent(mContext, ManagerActivity.class));
        }
    }

    @Override
    public void getMessageSuccess(List<InfoBean.DataBean.SmsPushDetailBean> smsPushDetail) {
        // Only the first message is shown; a null or empty list, or empty content, leaves the
        // current text as it is.
        if (smsPushDetail != null && smsPushDetail.size() > 0) {
            if (!TextUtils.isEmpty(smsPushDetail.get(0).getMessContent())) {
                mPaoMd.setText(smsPushDetail.get(0).getMessContent());
            }
        }
    }

    @Override
    public void getBannerSucess(BannerBean bannerBean) {
        if (bannerBean != null) {
            if (bannerBean.getnResul() == 1) {
                beanArrayList = bannerBean.getBeanArrayList();
                // Example: a list of 3 shows the pager, while a list of 1 uses the static image.
                if (beanArrayList != null && beanArrayList.size() > 1) {
                    mIconDefault.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.VISIBLE);
                    initVp(beanArrayList);
                } else {
                    mIconDefault.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.GONE);
                    if (beanArrayList != null && beanArrayList.size() == 1) {
                        BannerBean.DataBean dataBean = beanArrayList.get(0);
                        if (!TextUtils.isEmpty(dataBean.getBannerUrl())) {
                            Picasso.with(mContext).load(dataBean.getBannerUrl()).error(MResource.getIdByName(mContext, "drawable", "default_banner")).into(mIconDefault);
                        }
                        if (!TextUtils.isEmpty(dataBean.getPonitUrl())) {
                            // Copied into a final local so the anonymous listener can capture it.
                            final String stepUrl = dataBean.getPonitUrl();
                            mIconDefault.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The value "2" opens the POS acquisition screen behind the
                                    // login and real-name gate instead of a web page; any other
                                    // value is opened as a URL.
                                    if (stepUrl.equals("2")) {
                                        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                                            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                                                CommonUtils.checkRealNanmeState(mContext);
                                                return;
                                            }
                                            mContext.startActivity(new Intent(mContext, GetPosActivity.class));
                                            return;
                                        } else {
                                            CommonUtils.checkLogin(mContext);
                                            return;
                                        }
                                    }
                                    bannerClick(stepUrl);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the URL in RWebActivity titled with the app_name string; an empty URL is ignored.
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
    public void getMechantStatus(String newLine, String thridMchtNo, String thridMchtName) {
        if (!TextUtils.isEmpty(newLine) && "1".equals(newLine)) {
            if (!TextUtils.isEmpty(thridMchtNo)) {
                mContext.startActivity(new Intent(mContext, ShengHqActivity.class).putExtra("THRID_MCHT_NO", thridMchtNo));
            } else {
                showToast("出现错误，请稍后重试");
            }
        } else {
            showToast("尚未绑定机具，请先前往POS管理绑定机具");
        }
    }


    @Override
    public void shangHuInSuccess(String status, String thridMchtKey) {
        mContext.startActivity(new Intent(mContext, PosManagerActivity.class).putExtra("status", status).putExtra("thridMchtKey", thridMchtKey));
    }

    @Override
    public void getUrlSuccess( String applyCardUrl, String loaningUrl, String creditUrl, String exchangeUrl) {
        if (mType.equals("1")) {
            if (!TextUtils.isEmpty(applyCardUrl)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("TopTitle", "一键办卡");
                intent.putExtra("url", applyCardUrl);
                intent.putExtra("save_type", 0);
                intent.putExtra("share_type", 0);
                mContext.startActivity(intent);
            }
        } else if (mType.equals("2")) {
            if (!TextUtils.isEmpty(loaningUrl)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("TopTitle", "极速贷款");
                intent.putExtra("url", loaningUrl);
                intent.putExtra("save_type", 0);
                intent.putExtra("share_type", 0);
                mContext.startActivity(intent);
            }
        } else if (mType.equals("3")) {
            if (!TextUtils.isEmpty(exchangeUrl)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("TopTitle", "信用卡惠心券兑换");
                intent.putExtra("url", exchangeUrl);
                intent.putExtra("save_type", 0);
                intent.putExtra("share_type", 0);
                mContext.startActivity(intent);
            }
        } else if (mType.equals("4")) {
            if (!TextUtils.isEmpty(creditUrl)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("TopTitle", "征信查询");
                intent.putExtra("url", creditUrl);
                intent.putExtra("save_type", 0);
                intent.putExtra("share_type", 0);
                mContext.startActivity(intent);

            }
        }
    }

    /**
     * Sets up the banner pager and starts a thread that moves it one page forward every 5 seconds.
     * Each call starts another thread, and all of them stop only when mIsRunning turns false.
     */
    private void initVp(ArrayList<BannerBean.DataBean> list) {
        BannerAdapter adapter = new BannerAdapter(mContext,list);
        mViewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page attached.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        //每5秒自动翻到下一张轮播图
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop posts the page change before sleeping, so the first step, from page 0
                // to page 1, happens right after start.
                while (mIsRunning) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The page change runs on the UI thread because ViewPager must be
                            // touched from that thread; the index is only incremented, with no
                            // wrap-around done here.
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        }
                    });
                    SystemClock.sleep(5000);
                }
            }
        }).start();
    }

    /**
     * Stops the banner loop; the thread ends once its current sleep finishes, within 5 seconds.
     */
    public void onDestroy() {
        mIsRunning = false;
    }
}
