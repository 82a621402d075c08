/*
 * Builds the profit screen: a fixed-mode TabLayout above a NoScrollowViewPager that holds four
 * ProfitFragment pages for types 1 to 4. The pages are titled in order from mTitles. The
 * ProfitActivity is kept only to give the adapter its support FragmentManager.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.ProfitActivity;
import com.brivolix.huixinfu.fragment.ProfitFragment;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.FragmentAdapter;
import com.brivolix.huixinfu.weight.NoScrollowViewPager;

import java.util.ArrayList;
import java.util.List;

public class ProfitView  extends BaseView {

    private View mView;
    private TabLayout mTabLayout;
    private NoScrollowViewPager mViewPager;
    List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Titles are matched to pages by index, so their order must follow the fragment order, types 1
     * to 4.
     */
    String[] mTitles={"快捷收益","管家收益","pos机收益","注册收益"};
    private FragmentAdapter mAdapter;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private ProfitActivity mActivity;

    public ProfitView(Context context,ProfitActivity activity){
        super(context);
        this.mActivity=activity;
    }

    @Override
    public View obtainRootView() {
        mView=mInflater.inflate(R.layout.activity_profit, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mViewPager=(NoScrollowViewPager) ViewHelper.findView(mView,R.id.viewpager);
        mTabLayout=(TabLayout)ViewHelper.findView(mView,R.id.profit_tabLayout);
    }

    private void initData() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Clearing first keeps the list at exactly four fragments if initData runs again.
        mFragmentList.clear();
        mFragmentList.add(ProfitFragment.getInstance(1));
        mFragmentList.add(ProfitFragment.getInstance(2));
        mFragmentList.add(ProfitFragment.getInstance(3));
        mFragmentList.add(ProfitFragment.getInstance(4));
        if(mAdapter ==null){
            mAdapter = new FragmentAdapter(mActivity.getSupportFragmentManager(), mFragmentList,mTitles);
        }
        mViewPager.setAdapter(mAdapter);
        // A limit of 4 covers every other page in a four-page pager, so no fragment's view is
        // destroyed when tabs change.
        mViewPager.setOffscreenPageLimit(4);
        // This is called after setAdapter so the tabs are created from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

}
