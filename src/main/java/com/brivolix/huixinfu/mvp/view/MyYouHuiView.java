/*
 * Builds the two-tab coupon screen: it inflates the layout, fills a ViewPager with two
 * MyYouHuiFragment pages (types 1 and 2) for the customer number taken from the host activity's
 * intent, and keeps the tab labels' colors in step with the shown page. Tab clicks move the pager,
 * and page changes recolor the tabs through select. setData must run before obtainRootView,
 * because the pager adapter is built from the stored activity's support fragment manager.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.adapter.MyFrageStatePagerAdapter;
import com.brivolix.huixinfu.fragment.MyYouHuiFragment;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

/**
 * 我的优惠券: two tabs over MyYouHuiFragment, 1 the coupons in use, 2 the coupons received, for the
 * coupon-service customer number the screen gets (THRID_MCHT_NO).
 */
public class MyYouHuiView extends BaseView implements View.OnClickListener {
    private FragmentActivity mActivity;
    private View mView;
    private ViewPager mViewPager;
    private TextView mUseTxt;
    private TextView mRecordTxt;

    public MyYouHuiView(Context context) {
        super(context);
    }

    /**
     * Must be called before obtainRootView; otherwise mActivity is still null when the pager
     * adapter is created.
     */
    public void setData(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "activity_my_youhui"), null);
        mViewPager = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "viewpager"));
        mUseTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tv_use"));
        mRecordTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tv_record"));
        mUseTxt.setOnClickListener(this);
        mRecordTxt.setOnClickListener(this);
        // mContext must be an Activity for this cast; if the extra is absent, both pages get a
        // null customer number.
        String customerNo = ((Activity) mContext).getIntent().getStringExtra("THRID_MCHT_NO");
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(MyYouHuiFragment.getInstance(1, customerNo));
        list.add(MyYouHuiFragment.getInstance(2, customerNo));
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, list));
        // Swipes reach select through this listener, so the tab colors follow the page whether it
        // was reached by a swipe or by a tab click.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // The listener does not fire for the page shown at start, so the first tab is colored here
        // by hand.
        select(0);
        return mView;
    }

    private void select(int position) {
        int on = mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "colorPrimary"));
        int off = mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3"));
        mUseTxt.setTextColor(position == 0 ? on : off);
        mRecordTxt.setTextColor(position == 1 ? on : off);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than mUseTxt counts as the second tab.
        mViewPager.setCurrentItem(v == mUseTxt ? 0 : 1);
    }
}
