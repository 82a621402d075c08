/*
 * Hosts two MachineStateFrgment pages in a NoScrollowViewPager and shows the logged-in merchant's
 * name and phone above them. The fragments are created with getInstance(1) and getInstance(2), and
 * the pager is set with setNoScroll(true). Each of the two text tabs restyles both tabs, calls
 * getInfo on its own fragment and then moves the pager to that page. The activity passed to the
 * constructor supplies the fragment manager for the pager adapter.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.MachineStateActivity;
import com.brivolix.huixinfu.adapter.MyFrageStatePagerAdapter;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.fragment.MachineStateFrgment;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.NoScrollowViewPager;

import java.util.ArrayList;

public class MachineStateView extends BaseView implements View.OnClickListener {
    private NoScrollowViewPager mViewPager;
    private TextView mBigPosLayout, mMposLayout;
    private LayoutInflater mInflater;
    private View mView;
    /**
     * mFragment1 is pager page 0 (big_pos_layout) and mFragment2 is page 1 (mpos_layout).
     */
    MachineStateFrgment mFragment1, mFragment2;
    private TextView mName, mPhone;
    MachineStateActivity mActivity;

    public MachineStateView(Context context, MachineStateActivity activity) {
        super(context);
        mInflater = LayoutInflater.from(context);
        mActivity = activity;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_machine_state, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mViewPager = ViewHelper.findView(mView, R.id.viewpager);
        mMposLayout = ViewHelper.findView(mView, R.id.mpos_layout);
        mBigPosLayout = ViewHelper.findView(mView, R.id.big_pos_layout);
        mName = ViewHelper.findView(mView, R.id.name);
        mPhone = ViewHelper.findView(mView, R.id.phone);
        ViewHelper.setOnClickListener(mView, R.id.mpos_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.big_pos_layout, this);
    }

    private void initData() {
        // Name and phone are filled only when the whole login chain is present; otherwise both
        // TextViews keep their layout text.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber())) {
                mPhone.setText(WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber());
            } else {
                mPhone.setText("");
            }

            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getName())) {
                mName.setText(WholeConfig.mLoginBean.getUserData().getMerchant().getName());
            } else {
                mName.setText("");
            }
        }
        ArrayList<Fragment> mAllFragment = new ArrayList<>();
        mFragment1 = MachineStateFrgment.getInstance(1);
        mFragment2 = MachineStateFrgment.getInstance(2);
        mAllFragment.add(mFragment1);
        mAllFragment.add(mFragment2);
        mViewPager.setNoScroll(true);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, mAllFragment));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.big_pos_layout:
                // The selected tab gets white text and the other gets #B11818, and each gets the
                // background drawable that matches its state.
                mBigPosLayout.setTextColor(Color.parseColor("#FFFFFF"));
                mMposLayout.setTextColor(Color.parseColor("#B11818"));
                mBigPosLayout.setBackgroundResource(R.drawable.shap_pos_bg);
                mMposLayout.setBackgroundResource(R.drawable.rectangle_pos_bg);
                // getInfo on the target fragment runs before the pager moves to that page.
                mFragment1.getInfo();
                mViewPager.setCurrentItem(0);

                break;
            case R.id.mpos_layout:
                mBigPosLayout.setTextColor(Color.parseColor("#B11818"));
                mMposLayout.setTextColor(Color.parseColor("#FFFFFF"));
                mBigPosLayout.setBackgroundResource(R.drawable.rectangle_pos_bg2);
                mMposLayout.setBackgroundResource(R.drawable.shap_pos_bg2);
                mFragment2.getInfo();
                mViewPager.setCurrentItem(1);
                break;
        }
    }
}
