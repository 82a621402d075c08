/*
 * Builds the inventory screen: it inflates the layout, ties two tab labels to a two-page pager
 * holding SeeInventoryFragment instances made with 1 and 2, and fills three counters through
 * setCount. obtainRootView must run before setCount or onClick, because it assigns every view
 * field those methods use. A static weak reference to the instance whose obtainRootView ran last
 * lets other code reach it through getInstance without keeping it alive.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.SeeInventoryActivity;
import com.brivolix.huixinfu.adapter.MyFrageStatePagerAdapter;
import com.brivolix.huixinfu.fragment.SeeInventoryFragment;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.NoScrollowViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SeeInventoryView extends BaseView implements View.OnClickListener {
    private View mView;
    /**
     * Field initializers run after super(context) returns, so this reads mContext as the BaseView
     * constructor left it.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    SeeInventoryActivity mActivity;
    private NoScrollowViewPager mViewPager;
    SeeInventoryFragment mFragment1,mFragment2;
    private TextView mMposLayout,mBigPosLayout;
    private TextView mTotalCount,mWaitActiveCount,mActiveCount;
    /**
     * Holds at most one instance and is replaced on each obtainRootView call.
     */
    private static WeakReference<SeeInventoryView> mThis;

    public SeeInventoryView(Context context,SeeInventoryActivity activity) {
        super(context);
        mActivity=activity;
    }

    /**
     * Returns null before any inflation or once the referenced view has been garbage-collected.
     */
    public static SeeInventoryView getInstance() {
        return mThis == null ? null : mThis.get();
    }


    /**
     * The TextViews are null until obtainRootView has run. The argument order differs from the
     * field order: setCount(10, 7, 3) shows 10 as total, 3 as waiting and 7 as active.
     */
    public void setCount(int totleCount,int activeCount,int waitCount){

        mTotalCount.setText(totleCount+"");
        mWaitActiveCount.setText(waitCount+"");
        mActiveCount.setText(activeCount+"");

    }

    @Override
    public View obtainRootView() {
        // Set first, so getInstance already finds this view while the layout and fragments are
        // being built.
        mThis = new WeakReference<>(this);
        mView = mInflater.inflate(R.layout.activity_see_inventory, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mViewPager = ViewHelper.findView(mView, R.id.viewpager);
        mMposLayout = ViewHelper.findView(mView, R.id.mpos_layout);
        mBigPosLayout = ViewHelper.findView(mView, R.id.big_pos_layout);

        mTotalCount = ViewHelper.findView(mView, R.id.total_count);
        mWaitActiveCount = ViewHelper.findView(mView, R.id.wait_active_count);
        mActiveCount = ViewHelper.findView(mView, R.id.active_count);

        ViewHelper.setOnClickListener(mView, R.id.mpos_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.big_pos_layout, this);
    }

    private void initData() {
        ArrayList<Fragment> mFragmentArrayList = new ArrayList<>();
        mFragment1 = SeeInventoryFragment.getInstance(1);
        mFragment2 = SeeInventoryFragment.getInstance(2);
        mFragmentArrayList.add(mFragment1);
        mFragmentArrayList.add(mFragment2);
        // setNoScroll(true) is applied to the custom pager, and the page changes in this class all
        // go through setCurrentItem in onClick.
        mViewPager.setNoScroll(true);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, mFragmentArrayList));
    }

    @Override
    public void onClick(View v) {
        // Each branch swaps the text colours and backgrounds of the two labels. It then calls
        // getCount on the target page's fragment and switches to that page: mpos_layout shows page
        // 1 (mFragment2) and big_pos_layout shows page 0 (mFragment1).
        switch (v.getId()) {
            case R.id.mpos_layout:
                mBigPosLayout.setTextColor(Color.parseColor("#B11818"));
                mMposLayout.setTextColor(Color.parseColor("#FFFFFF"));

                mBigPosLayout.setBackgroundResource(R.drawable.rectangle_pos_bg2);
                mMposLayout.setBackgroundResource(R.drawable.shap_pos_bg2);

                mFragment2.getCount();

                mViewPager.setCurrentItem(1);
                break;

            case R.id.big_pos_layout:
                mBigPosLayout.setTextColor(Color.parseColor("#FFFFFF"));
                mMposLayout.setTextColor(Color.parseColor("#B11818"));

                mBigPosLayout.setBackgroundResource(R.drawable.shap_pos_bg);
                mMposLayout.setBackgroundResource(R.drawable.rectangle_pos_bg);

                mFragment1.getCount();

                mViewPager.setCurrentItem(0);
                break;
        }
    }
}
