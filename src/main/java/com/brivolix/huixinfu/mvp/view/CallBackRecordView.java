/*
 * Builds the callback record screen: a pager holds two CallBackRecordFragment pages, created with
 * 1 and 2, and two tab labels switch between them. The pages are hosted by the activity's support
 * fragment manager, so the constructor takes the activity. obtainRootView inflates the layout,
 * binds the labels and then fills the pager, which starts on page 0.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.CallBackRecordActivity;
import com.brivolix.huixinfu.adapter.MyFrageStatePagerAdapter;
import com.brivolix.huixinfu.fragment.CallBackRecordFragment;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.NoScrollowViewPager;

import java.util.ArrayList;

public class CallBackRecordView extends BaseView implements View.OnClickListener {

    private View mView;
    private LayoutInflater mInflater;
    private NoScrollowViewPager mViewPager;
    private TextView mMposLayout, mBigPosLayout;
    /**
     * Pager position follows the order of mList: page 0 is built with 1 and page 1 with 2.
     */
    CallBackRecordFragment mFragment1, mFragment2;
    CallBackRecordActivity mActivity;

    public CallBackRecordView(Context context, CallBackRecordActivity activity) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
        mActivity = activity;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_callback_record, null);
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
        mFragment1 = CallBackRecordFragment.getInstance(1);
        mFragment2 = CallBackRecordFragment.getInstance(2);
        mList.add(mFragment1);
        mList.add(mFragment2);
        mViewPager.setNoScroll(true);
        // A limit of 2 covers the only other page, so switching tabs keeps that page's fragment
        // rather than recreating it.
        mViewPager.setOffscreenPageLimit(2);
        MyFrageStatePagerAdapter mAdapter = new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, mList);
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * big_pos_layout shows page 0 and mpos_layout shows page 1. The tapped label's text turns
     * #FFFFFF and the other's turns #B11818, and each label takes the background drawable that
     * matches.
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
