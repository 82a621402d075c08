/*
 * Shows three payment entry points. Each tap first checks for a logged-in user, then checks the
 * merchant's check state, and only then opens the target screen. Coordinates read from the
 * launching intent are forwarded only to the "SP" entry.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.ManagerActivity;
import com.brivolix.huixinfu.activity.TongDaoActivity;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.ViewHelper;

public class BusinessShouKuanView extends BaseView implements View.OnClickListener {


    private View mView;
    private LayoutInflater mInflater;
    /**
     * Filled from the intent's "Latitude" and "Longitude" double extras in initData; 0 when
     * absent.
     */
    double mLongitude;
    double mLatitude;

    public BusinessShouKuanView(Context mContext) {
        super(mContext);
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_business_layout, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        ViewHelper.setOnClickListener(mView, R.id.phone_pos_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.kuaijie_shoukuan_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.zhineng_shoukuan_layout, this);
    }

    private void initData() {
        // The context must be an Activity for this cast to work.
        mLatitude = ((Activity) mContext).getIntent().getDoubleExtra("Latitude", 0);
        mLongitude = ((Activity) mContext).getIntent().getDoubleExtra("Longitude", 0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kuaijie_shoukuan_layout:

                // With no login or user data, the login check runs and the tap stops here.
                if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
                    CommonUtils.checkLogin(mContext);
                    return;
                }


                // Blocks only when a merchant exists and its checkState is not 2, so checkState 1
                // is blocked. With a null merchant, the check passes and navigation goes ahead.
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                    CommonUtils.checkRealNanmeState(mContext);
                    return;
                }
                // The channel screen gets "type" as a String here, "K0", unlike the int "type"
                // used elsewhere.
                mContext.startActivity(new Intent(mContext, TongDaoActivity.class).putExtra("type", "K0"));
                break;
            case R.id.phone_pos_layout:
                if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
                    CommonUtils.checkLogin(mContext);
                    return;
                }


                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                    CommonUtils.checkRealNanmeState(mContext);
                    return;
                }
                // Only this entry forwards the stored coordinates, which are 0 when the launching
                // intent had none.
                mContext.startActivity(new Intent(mContext, TongDaoActivity.class).putExtra("type", "SP").putExtra("Latitude", mLatitude).putExtra("Longitude", mLongitude));

                break;
            case R.id.zhineng_shoukuan_layout:
                if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
                    CommonUtils.checkLogin(mContext);
                    return;
                }


                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                    CommonUtils.checkRealNanmeState(mContext);
                    return;
                }
                // ManagerActivity is opened without extras once both checks pass.
                mContext.startActivity(new Intent(mContext, ManagerActivity.class));
                break;
            default:
                break;
        }
    }
}
