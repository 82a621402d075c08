/*
 * Builds a screen with a date-range header and a total amount above a three-page pager of
 * MoreFenRunFragment pages for week, month and more queries. obtainRootView first reads the "flag"
 * int extra from the hosting activity's intent into mFlag. It then inflates the layout, binds the
 * header and tab views and creates the pages with that flag. setData must hand over the activity
 * before obtainRootView, because initData takes the support fragment manager from it. A tab click
 * restyles the tabs, moves the pager to the matching position and copies that fragment's date and
 * amount into the header through setMyData.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.activity.MoreFenRunActivity;
import com.brivolix.huixinfu.adapter.MyFrageStatePagerAdapter;
import com.brivolix.huixinfu.fragment.MoreFenRunFragment;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.NoScrollowViewPager;

import java.util.ArrayList;
import java.util.List;

public class MoreFenRunView extends BaseView implements View.OnClickListener{
    /**
     * Public and overwritten by each constructor call; getInstance returns the last created view,
     * or null before the first.
     */
    public static MoreFenRunView mThis;
    private LayoutInflater mInflater;
    private View mView;
    private TextView mDate;
    private TextView mMoney;
    private TextView mWeek;
    private TextView mMonth;
    private TextView mMore;
    private NoScrollowViewPager mViewPager;
    private MoreFenRunFragment mFragment1;
    private MoreFenRunFragment mFragment2;
    private MoreFenRunFragment mFragment3;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Filled from the intent in obtainRootView and 0 when the extra is missing; passed to every
     * fragment and again to the "more" fragment's showView.
     */
    private int mFlag = 0;
    private MoreFenRunActivity mActivity;
    public MoreFenRunView(Context context) {
        super(context);
        mThis = this;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Only stores the activity; it must run before obtainRootView, since initData calls
     * getSupportFragmentManager on it.
     */
    public void setData(MoreFenRunActivity mActivity){
        this.mActivity = mActivity;
    }

    public static MoreFenRunView getInstance(){
        return mThis;
    }

    @Override
    public View obtainRootView() {
        // The flag is read before initData so the fragments are created with it; the cast requires
        // an activity context.
        mFlag = ((Activity)mContext).getIntent().getIntExtra("flag", 0);
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_more_profit"), null);
        initView();//初始化控件
        initData();//设置初始数据
        return mView;
    }

    private void initView() {
        mViewPager = (NoScrollowViewPager) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","viewpager"));
        mDate = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","date_scope"));//日期
        mMoney = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","profit_money"));//总金额
        mViewPager = (NoScrollowViewPager) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","viewpager"));
        mWeek = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","tv_week"));//按周查询
        mMonth = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","tv_month"));//按月查询
        mMore = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","tv_more"));//更多查询
        // Every tab click is handled by this class's onClick, which tells tabs apart by their
        // resolved ids.
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","tv_week"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","tv_month"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","tv_more"),this);
    }

    private void initData() {
        // Fragments get page types 1, 2 and 3 while occupying pager positions 0, 1 and 2; onClick
        // switches by position, and each fragment also receives the shared flag.
        mFragment1 = MoreFenRunFragment.getInstance(1,mFlag);
        mFragment2 = MoreFenRunFragment.getInstance(2,mFlag);
        mFragment3 = MoreFenRunFragment.getInstance(3,mFlag);
        mFragmentList.add(mFragment1);//每周
        mFragmentList.add(mFragment2);//每月
        mFragmentList.add(mFragment3);//更多
        // With three pages, a limit of 3 keeps every page in the retained range when switching
        // tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, mFragmentList));
        mViewPager.setCurrentItem(0);
    }

    /**
     * Copies the chosen fragment's current date and amount into the header, so the header matches
     * the page just selected.
     */
    private void getAndSetData(MoreFenRunFragment fragment){
        String moreDate = fragment.getDate();
        String moreMonney = fragment.getMoney();
        setMyData(moreDate, moreMonney);
    }

    /**
     * A null or empty value, or one containing the text "null" (for example "null"), clears the
     * field instead of displaying it.
     */
    public void setMyData(String date,String money){
        if (!TextUtils.isEmpty(date)&&!date.contains("null")){
            mDate.setText(date);
        }else {
            mDate.setText("");
        }
        if (!TextUtils.isEmpty(money)&&!money.contains("null")){
            mMoney.setText(money);
        }else {
            mMoney.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch gives the chosen tab a white background and black text, gives the others
        // color_tab and #666666, moves the pager, then refreshes the header from that page's
        // fragment.
        if (id == MResource.getIdByName(mContext, "id", "tv_week")) {//每周
            mWeek.setBackgroundResource(MResource.getIdByName(mContext,"color","color_white"));
            mMonth.setBackgroundResource(MResource.getIdByName(mContext,"color","color_tab"));
            mMore.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_tab"));
            mMore.setTextColor(Color.parseColor("#666666"));
            mMonth.setTextColor(Color.parseColor("#666666"));
            mWeek.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","color_black")));
            mViewPager.setCurrentItem(0);
            getAndSetData(mFragment1);
        } else if (id == MResource.getIdByName(mContext, "id", "tv_month")) {//每月
            mWeek.setBackgroundResource(MResource.getIdByName(mContext,"color","color_tab"));
            mMonth.setBackgroundResource(MResource.getIdByName(mContext,"color","color_white"));
            mMore.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_tab"));
            mWeek.setTextColor(Color.parseColor("#666666"));
            mMore.setTextColor(Color.parseColor("#666666"));
            mMonth.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","color_black")));
            mViewPager.setCurrentItem(1);
            getAndSetData(mFragment2);
        } else if (id == MResource.getIdByName(mContext, "id", "tv_more")) {//更多
            // The "more" fragment gets showView with the current flag before the pager moves to
            // position 2.
            mFragment3.showView(mFlag);
            mWeek.setBackgroundResource(MResource.getIdByName(mContext,"color","color_tab"));
            mMonth.setBackgroundResource(MResource.getIdByName(mContext,"color","color_tab"));
            mMore.setBackgroundResource(MResource.getIdByName(mContext,"color","color_white"));
            mWeek.setTextColor(Color.parseColor("#666666"));
            mMonth.setTextColor(Color.parseColor("#666666"));
            mMore.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","color_black")));
            mViewPager.setCurrentItem(2);
            getAndSetData(mFragment3);
        }
    }
}
