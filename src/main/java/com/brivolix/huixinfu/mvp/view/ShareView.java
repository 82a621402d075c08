/*
 * Shows the share landing screen, whose view ids are resolved by name through MResource. A top
 * "trans" spacer is sized to the status bar height. Four clickable entries each check login, via
 * WholeConfig.mLoginBean, before starting an activity. The three "part" entries also require a
 * real-name check state of 2.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivolix.huixinfu.New.CopywritingActivity;
import com.brivolix.huixinfu.New.PromotionActivity;
import com.brivolix.huixinfu.Other.view.RegisterActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.ShareBenefitsActivity;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

public class ShareView extends BaseView implements View.OnClickListener {
    private View mView;
    private View mTransView;
    private LayoutInflater mInflater;
    private Activity mActivity;
    private Dialog mDialog;

    public ShareView(Context context, Activity activity) {
        super(context);
        mActivity = activity;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.fragment_share_new, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        // Ids are looked up by resource name at runtime, not through R constants.
        mTransView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "trans"));

        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "guize_txt"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part_1"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part_2"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part_3"), this);
    }

    private void initData() {
        int statusBarHeight = CommonUtils.getStatusBarHeight(mActivity);
        // A status bar height of zero or less leaves the spacer as the layout defines it. A 1080
        // screen width with a 63 bar gives a 1080 by 63 spacer.
        if (statusBarHeight > 0) {
            mTransView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WholeConfig.mScreenWidth, statusBarHeight);
            mTransView.setLayoutParams(params);
        }
    }

    /**
     * Needs login only, with no real-name check, and then opens ShareBenefitsActivity.
     */
    private void gZDialog() {
        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
            CommonUtils.checkLogin(mContext);
            return;
        }
        mContext.startActivity(new Intent(mContext, ShareBenefitsActivity.class));
    }


    @Override
    public void onClick(View v) {
        // Each click resolves the ids by name again and compares them in order.
        if (v.getId() == MResource.getIdByName(mContext, "id", "guize_txt")) {
            gZDialog();
        } else if (v.getId() == MResource.getIdByName(mContext, "id", "part_1")) {
            if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
                CommonUtils.checkLogin(mContext);
                return;
            }
            // Only a non-null merchant whose check state is not 2 is stopped here. A null merchant
            // goes on to PromotionActivity; part_2 has the same rule.
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                CommonUtils.checkRealNanmeState(mContext);
                return;
            }
            mContext.startActivity(new Intent(mContext, PromotionActivity.class));
        } else if (v.getId() == MResource.getIdByName(mContext, "id", "part_2")) {
            if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
                CommonUtils.checkLogin(mContext);
                return;
            }
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                CommonUtils.checkRealNanmeState(mContext);
                return;
            }
            mContext.startActivity(new Intent(mContext, CopywritingActivity.class));
        } else if (v.getId() == MResource.getIdByName(mContext, "id", "part_3")) {
            if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
                CommonUtils.checkLogin(mContext);
                return;
            }
            // Unlike the branches above, a null merchant is sent to the real-name prompt here, so
            // the merchant is non-null when its phone number is read below.
            if (WholeConfig.mLoginBean.getUserData().getMerchant() == null || WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                CommonUtils.checkRealNanmeState(mContext);
                return;
            }
            // Passes the int 1 under key "1" and the merchant's phone number under "tjr".
            mContext.startActivity(new Intent(mContext, RegisterActivity.class)
                    .putExtra("1", 1)
                    .putExtra("tjr", WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber()));
        }
    }
}
