/*
 * Builds a screen with a date-range header and a total amount above a three-page pager of
 * BilMorelFragment pages, one per query tab (week, month, more). obtainRootView inflates the
 * layout, binds the header and tab views and sends tab clicks to onClick. It then builds the pages
 * using the "flag" int extra from the hosting activity's intent. setmPresenter must run before
 * obtainRootView, because initData takes the support fragment manager from the stored activity. A
 * tab click restyles the three tabs, switches the pager page and copies that page fragment's date
 * and amount into the header through setData.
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

import com.brivolix.huixinfu.activity.MoreBillActivity;
import com.brivolix.huixinfu.adapter.MyFrageStatePagerAdapter;
import com.brivolix.huixinfu.fragment.BilMorelFragment;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.MoreBillContract;
import com.brivolix.huixinfu.mvp.presenter.MoreBillPresenter;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.NoScrollowViewPager;

import java.util.ArrayList;
import java.util.List;

public class MoreBillView extends BaseView implements MoreBillContract.View,View.OnClickListener{

    private MoreBillPresenter mPresenter;
    private LayoutInflater mInflater;
    private MoreBillActivity mActivity;
    private View mView;
    private TextView mDate;
    private TextView mMoney;
    private TextView mWeek;
    private TextView mMonth;
    private TextView mMore;
    private NoScrollowViewPager mViewPager;
    private BilMorelFragment mFragment1;
    private BilMorelFragment mFragment2;
    private BilMorelFragment mFragment3;
    /**
     * Page list handed to the adapter; its order (week, month, more) must match the pager
     * positions 0, 1 and 2 that onClick selects.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Overwritten by every constructor call, so getInstance returns the most recently created
     * view, or null before any exists.
     */
    private static MoreBillView mThis;
    public MoreBillView(Context context) {
        super(context);
        mThis = this;
        mInflater = LayoutInflater.from(mContext);
    }

    public static MoreBillView getInstance(){
        return mThis;
    }

    /**
     * Stores the presenter and the host activity; this must happen before obtainRootView, since
     * initData calls getSupportFragmentManager on mActivity.
     */
    public void setmPresenter(MoreBillPresenter presenter, MoreBillActivity activity){
        mPresenter = presenter;
        mActivity = activity;
    }


    @Override
    public View obtainRootView() {
        // Inflated without a parent, so the caller attaches the returned root; initView runs first
        // because initData needs mViewPager bound.
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_more_bill"), null);
        initView();//初始化控件
        initData();//设置初始数据
        return mView;
    }

    private void initView() {
        mDate = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","date_scope"));//日期
        mMoney = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","profit_money"));//总金额
        mViewPager = (NoScrollowViewPager) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","viewpager"));
        mWeek = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","tv_week"));//按周查询
        mMonth = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","tv_month"));//按月查询
        mMore = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","tv_more"));//更多查询
        // All three tabs report to this class's onClick, which tells them apart by comparing
        // resolved ids.
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","tv_week"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","tv_month"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","tv_more"),this);
    }

    private void initData() {
        // The flag is 0 when the extra is absent and is passed unchanged to every page; the cast
        // means the view must be built with an activity context.
        int intExtra = ((Activity) mContext).getIntent().getIntExtra("flag", 0);
        mViewPager.setNoScroll(true);//让viewpager不能滑动
        // With three pages, a limit of 3 keeps every page inside the retained range while tabs
        // switch.
        mViewPager.setOffscreenPageLimit(3);
        // Iterations 0, 1 and 2 each create one fragment, passing its page index and the shared
        // flag.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                mFragment1 = BilMorelFragment.getInstance(0,intExtra);
            } else if (i == 1) {
                mFragment2 = BilMorelFragment.getInstance(1,intExtra);
            } else if (i == 2){
                mFragment3 = BilMorelFragment.getInstance(2,intExtra);
            }
        }
        mFragmentList.add(mFragment1);//每周
        mFragmentList.add(mFragment2);//每月
        mFragmentList.add(mFragment3);//更多
        // The adapter receives the activity's fragment manager and the three pages; the pager
        // opens on the weekly page.
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, mFragmentList));
        mViewPager.setCurrentItem(0);
    }

    /**
     * A null or empty string, or any string containing the text "null" (for example "12.00null"),
     * blanks the field instead of showing it.
     */
    public void setData(String date,String money){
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

    /**
     * Reads the page's current date and amount from the fragment and pushes them through setData,
     * so the header follows the last clicked tab.
     */
    private void getAndSetData(BilMorelFragment fragment){
        String moreDate = fragment.getDate();
        String moreMonney = fragment.getMoney();
        setData(moreDate, moreMonney);
    }

    @Override
    public void onClick(View view) {
        // Ids are matched against MResource lookups instead of R constants, so each branch
        // resolves its id again on every click.
        int id = view.getId();
        // Each branch gives the chosen tab a white background and black text, gives the other two
        // the color_tab background and #666666 text, shows the matching page, then refreshes the
        // header from that page's fragment.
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
            // Only the "more" tab calls showView on its fragment, and it does so before switching
            // the page.
            mFragment3.showView();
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
