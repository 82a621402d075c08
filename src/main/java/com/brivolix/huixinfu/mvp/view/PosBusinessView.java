/*
 * Hosts two PosBusinessFragment pages, created with types 1 and 2, in a pager under two tab labels
 * and an underline. jiSuan works out where the underline sits under each tab and places it under
 * the first. Each tab click moves the line, swaps the highlight colour and switches the pager
 * page. mOldPlace carries the line's current offset from one move to the next.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.PosBusinessActivity;
import com.brivolix.huixinfu.adapter.MyFrageStatePagerAdapter;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.fragment.PosBusinessFragment;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.NoScrollowViewPager;

import java.util.ArrayList;

public class PosBusinessView extends BaseView implements View.OnClickListener {

    private View mView;
    private NoScrollowViewPager mViewPager;

    /**
     * Supplies the support fragment manager that backs the pager adapter.
     */
    private PosBusinessActivity mActivity;

    private View mLine;
    private int mLineWeith = 0;
    /**
     * Offset the line was last moved to; each move starts from it and then records its target
     * here.
     */
    private int mOldPlace = 0;
    private int mOnePlace = 0;
    private int mTwoPlace = 0;

    private TextView mMposLayout;
    private TextView mBigPosLayout;
    private PosBusinessFragment mFragment1;
    private PosBusinessFragment mFragment2;

    private LayoutInflater mInflater;

    public PosBusinessView(Context context,PosBusinessActivity activity) {
        super(context);
        mInflater = LayoutInflater.from(context);
        this.mActivity = activity;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_pos_business, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mViewPager = (NoScrollowViewPager) ViewHelper.findView(mView, R.id.viewpager);
        mLine = ViewHelper.findView(mView, R.id.line);
        mMposLayout = (TextView) ViewHelper.findView(mView, R.id.mpos_layout);
        mBigPosLayout = (TextView) ViewHelper.findView(mView, R.id.big_pos_layout);

        ViewHelper.setOnClickListener(mView, R.id.mpos_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.big_pos_layout, this);

    }

    private void initData() {
        //计算动画
        jiSuan(2);

        ArrayList<Fragment> list = new ArrayList<Fragment>();
        mFragment1 = PosBusinessFragment.getInstance(1);
        mFragment2 = PosBusinessFragment.getInstance(2);
        list.add(mFragment1);
        list.add(mFragment2);
        mViewPager.setNoScroll(true);
        // Keeps both pages retained while switching between them.
        mViewPager.setOffscreenPageLimit(2);
        // Page 0 is the type 1 fragment and page 1 the type 2 fragment; the tab clicks select them
        // by these indexes.
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, list));
    }

    private void jiSuan(int count) {
        mLineWeith = CommonUtils.dip2px(mContext, 100.0F);
        // Centres the 100dp line in the first tab: with a 1080px screen, count 2 and a 300px line,
        // (540 - 300) / 2 = 120. mTwoPlace adds one tab width, 540 + 120 = 660, which centres it
        // in the second tab.
        mOnePlace = ((WholeConfig.mScreenWidth / count) - mLineWeith) / 2;
        mTwoPlace = ((WholeConfig.mScreenWidth / count) + mOnePlace);

        //初始化tabLayout动画
        com.brivolix.huixinfu.utils.CommonUtils.setAnimation(mOldPlace, mOnePlace, mLine);
        mOldPlace = mOnePlace;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The mpos tab is the second position: the line goes to mTwoPlace and the pager to
            // page 1.
            case R.id.mpos_layout:
                //动画
                com.brivolix.huixinfu.utils.CommonUtils.setAnimation(mOldPlace, mTwoPlace, mLine);
                mOldPlace = mTwoPlace;
                mMposLayout.setTextColor(Color.parseColor("#B11818"));
                mBigPosLayout.setTextColor(Color.parseColor("#333333"));
                //切换fragment
                mViewPager.setCurrentItem(1);
                break;
            // The big POS tab is the first position: the line goes back to mOnePlace and the pager
            // to page 0.
            case R.id.big_pos_layout:
                //动画
                com.brivolix.huixinfu.utils.CommonUtils.setAnimation(mOldPlace, mOnePlace, mLine);
                mOldPlace = mOnePlace;
                mMposLayout.setTextColor(Color.parseColor("#333333"));
                mBigPosLayout.setTextColor(Color.parseColor("#B11818"));
                //切换fragment
                mViewPager.setCurrentItem(0);
                break;
        }
    }
}
