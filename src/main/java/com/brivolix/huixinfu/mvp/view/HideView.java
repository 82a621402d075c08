/*
 * Builds a screen of five entry tiles and, while building it, refreshes the shared login profile.
 * obtainRootView inflates the layout, wires the tiles to onClick, sizes a top spacer to the status
 * bar, then asks the presenter for user info by merchant number. getUserInfoSuccess stores a
 * successful result in both WholeConfig.mLoginBean and BaseFragment.bean. Each tile handler reads
 * that shared bean: with no bean or no user data it hands off to the login check; with no
 * merchant, or a merchant whose check state is 2, it opens the tile's screen; otherwise it goes to
 * the real-name check. setmPresenter must be called before obtainRootView, because initData calls
 * the presenter.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivolix.huixinfu.BaseFragment;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.Other.view.RegisterActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.MyBillActivity;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.home.RainCreditHomeActivity;
import com.brivolix.huixinfu.home.VideoListActivity;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.HideContract;
import com.brivolix.huixinfu.mvp.presenter.HidePresenter;
import com.brivolix.huixinfu.share.BusinessManagementActivity;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

public class HideView extends BaseView implements View.OnClickListener, HideContract.View {
    private View mView;
    /**
     * Field initialisers run after super(context) returns, so this inflater relies on mContext
     * being usable by then.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public HideView(Context context) {
        super(context);
    }

    private HidePresenter mPresenter;

    public void setmPresenter(HidePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        // Inflating with a null parent means the layout's root does not get layout params from a
        // parent.
        mView = mInflater.inflate(R.layout.fragment_hide, null);
        // initView must run before initData, because initData resizes mTransView, which initView
        // looks up.
        initView();
        initData();
        return mView;
    }

    private View mTransView;

    private void initView() {
        // Ids are resolved by name at runtime through MResource, not through R constants.
        mTransView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "trans"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "member_manager_layout"), this);// 会员经营
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "rain_credit_layout"), this);// 雨信还款
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "face_to_face_layout"), this);// 我的交易
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "fenrun_layout"), this);// 收益明细
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "video_layout"), this);// 视频教学
    }

    private void initData() {
        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException here.
        int trans_height = CommonUtils.getStatusBarHeight((Activity) mContext);
        // When the reported height is 0, the spacer keeps the visibility and size it has in the
        // layout.
        if (trans_height > 0) {
            mTransView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WholeConfig.mScreenWidth, trans_height);
            mTransView.setLayoutParams(layoutParams);
        }

        // The merchant number comes from the cached login bean if it has a non-empty one, then
        // from the "mchtNo" key in the private "main" preferences, and is an empty string if both
        // are missing.
        String mchtNo = "";
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
            LoginInfoBean.UserData.MerchantBean merchantBean = WholeConfig.mLoginBean.getUserData().getMerchant();
            if (!TextUtils.isEmpty(merchantBean.getMerchantNo())) {
                mchtNo = merchantBean.getMerchantNo();
            }
        }
        if (TextUtils.isEmpty(mchtNo)) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("main", Context.MODE_PRIVATE);
            mchtNo = sharedPreferences.getString("mchtNo", "");
        }
        // The request is sent even when mchtNo is empty, and a null presenter throws here.
        mPresenter.getUserInfo(mchtNo, 1, false);
    }

    @Override
    public void getUserInfoSuccess(LoginInfoBean loginInfoBean, boolean refresh) {
        // Only a result code of 1 replaces the cached bean; any other code leaves the previous
        // login state as it was.
        if (loginInfoBean.getnResul() == 1) {
            BaseFragment.bean = loginInfoBean;
            WholeConfig.mLoginBean = loginInfoBean;
        }
    }

    // 视频教学
    private void videoTeaching() {
        // The same two-step gate is used by every tile handler: a missing bean or missing user
        // data goes to the login check, and only then is the merchant's check state examined.
        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
            CommonUtils.checkLogin(mContext);
        } else {
            // A missing merchant counts as allowed here just like check state 2; any other state,
            // for example 1, goes to the real-name check.
            if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null || WholeConfig.mLoginBean.getUserData().getMerchant() == null
                    || WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() == 2) {
                mContext.startActivity(new Intent(mContext, VideoListActivity.class));
            } else {
                CommonUtils.checkRealNanmeState(mContext);
            }
        }
    }

    // 收益明细
    private void profitDetails() {
        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
            CommonUtils.checkLogin(mContext);
        } else {
            if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null || WholeConfig.mLoginBean.getUserData().getMerchant() == null
                    || WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() == 2) {
                mContext.startActivity(new Intent(mContext, MyBillActivity.class));
            } else {
                CommonUtils.checkRealNanmeState(mContext);
            }
        }
    }

    // 我的交易
    private void myTrans() {
        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
            CommonUtils.checkLogin(mContext);
        } else {
            if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null || WholeConfig.mLoginBean.getUserData().getMerchant() == null
                    || WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() == 2) {
                // Holds the merchant's phone number, not a merchant number; it is sent as the
                // "tjr" extra and stays empty if the phone number is blank.
                String mchtNo = "";
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                    LoginInfoBean.UserData.MerchantBean mchtInfo = WholeConfig.mLoginBean.getUserData().getMerchant();
                    if (!TextUtils.isEmpty(mchtInfo.getPhoneNumber())) {
                        mchtNo = mchtInfo.getPhoneNumber();
                    }
                }
                // The screen is opened with extra "1" set to the int 1 and the phone number as
                // "tjr".
                mContext.startActivity(new Intent(mContext, RegisterActivity.class).putExtra("1", 1).putExtra("tjr", mchtNo));
            } else {
                CommonUtils.checkRealNanmeState(mContext);
            }
        }
    }

    // 雨信还款
    private void rainCredit() {
        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
            CommonUtils.checkLogin(mContext);
        } else {
            if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null || WholeConfig.mLoginBean.getUserData().getMerchant() == null
                    || WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() == 2) {
                mContext.startActivity(new Intent(mContext, RainCreditHomeActivity.class));
            } else {
                CommonUtils.checkRealNanmeState(mContext);
            }
        }
    }

    // 会员经营
    private void memberManager() {
        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
            CommonUtils.checkLogin(mContext);
        } else {
            if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null || WholeConfig.mLoginBean.getUserData().getMerchant() == null
                    || WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() == 2) {
                mContext.startActivity(new Intent(mContext, BusinessManagementActivity.class));
            } else {
                CommonUtils.checkRealNanmeState(mContext);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are compared against names resolved on every click; a view with an unmatched id does
        // nothing.
        int i = v.getId();
        if (i == MResource.getIdByName(mContext, "id", "member_manager_layout")) { // 会员经营
            memberManager();

        } else if (i == MResource.getIdByName(mContext, "id", "rain_credit_layout")) { // 雨信还款
            rainCredit();

        } else if (i == MResource.getIdByName(mContext, "id", "face_to_face_layout")) { // 我的交易
            myTrans();

        } else if (i == MResource.getIdByName(mContext, "id", "fenrun_layout")) { // 收益明细
            profitDetails();

        } else if (i == MResource.getIdByName(mContext, "id", "video_layout")) { // 视频教学
            videoTeaching();

        }
    }
}
