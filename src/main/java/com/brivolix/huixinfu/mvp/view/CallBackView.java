/*
 * Builds the callback screen: a pager holds two CallBackFragment pages, created with 1 and 2, and
 * two tab labels pick which page shows. The pages live in the activity's support fragment manager,
 * so the constructor takes the activity. obtainRootView inflates the layout, binds the labels and
 * then fills the pager, which starts on page 0.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.CallBackActivity;
import com.brivolix.huixinfu.adapter.MyFrageStatePagerAdapter;
import com.brivolix.huixinfu.fragment.CallBackFragment;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.NoScrollowViewPager;

import java.util.ArrayList;

public class CallBackView extends BaseView implements View.OnClickListener {

    private View mView;
    private LayoutInflater mInflater;
    private NoScrollowViewPager mViewPager;
    private TextView mMposLayout, mBigPosLayout;
    private TextView mAgentName;
    /**
     * Pager position follows the order of mList: page 0 gets 1 and page 1 gets 2.
     */
    CallBackFragment mFragment1, mFragment2;
    private CallBackActivity mActivity;

    public CallBackView(Context context, CallBackActivity activity) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
        mActivity = activity;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_callback, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mViewPager = (NoScrollowViewPager) ViewHelper.findView(mView, R.id.viewpager);
        mMposLayout = (TextView) ViewHelper.findView(mView, R.id.mpos_layout);
        mBigPosLayout = (TextView) ViewHelper.findView(mView, R.id.big_pos_layout);
        ViewHelper.setOnClickListener(mView, R.id.mpos_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.big_pos_layout, this);
    }

    private void initData() {
        ArrayList<Fragment> mList = new ArrayList<Fragment>();
        mFragment1 = CallBackFragment.getInstance(1);
        mFragment2 = CallBackFragment.getInstance(2);
        mList.add(mFragment1);
        mList.add(mFragment2);
        mViewPager.setNoScroll(true);
        // The limit covers the single neighbour, so both pages stay created while the other one is
        // shown.
        mViewPager.setOffscreenPageLimit(2);
        MyFrageStatePagerAdapter mAdapter = new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, mList);
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * big_pos_layout selects page 0 and mpos_layout selects page 1. The tapped label's text
     * becomes #FFFFFF and the other's #B11818, and the two labels swap background drawables.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.big_pos_layout:
                mBigPosLayout.setTextColor(Color.parseColor("#FFFFFF"));
                mMposLayout.setTextColor(Color.parseColor("#B11818"));
                mBigPosLayout.setBackgroundResource(R.drawable.shap_pos_bg);
                mMposLayout.setBackgroundResource(R.drawable.rectangle_pos_bg);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.mpos_layout:
                mBigPosLayout.setTextColor(Color.parseColor("#B11818"));
                mMposLayout.setTextColor(Color.parseColor("#FFFFFF"));
                mBigPosLayout.setBackgroundResource(R.drawable.rectangle_pos_bg2);
                mMposLayout.setBackgroundResource(R.drawable.shap_pos_bg2);
                mViewPager.setCurrentItem(1);
                break;
        }
    }
}
