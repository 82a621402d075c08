/*
 * Builds a seven-tab screen: it inflates the layout, finds seven label texts and seven underline
 * views, and registers this class as click handler for seven tap areas. It then creates seven
 * MerchantManagerDetailFragment pages, all given the same "type" intent extra, and puts them in a
 * NoScrollowViewPager. A tap on a tab recolours the labels, swaps the visible underline through
 * changeLine, moves the pager to that page and calls getMoney on that page's fragment. A static
 * reference set in obtainRootView lets other code reach the view through getInstance, for example
 * to call setMoney. obtainRootView must run before setMoney or onClick, because every view and
 * fragment field is null until then.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.BusinessManagerDetailActivity;
import com.brivolix.huixinfu.adapter.MyFrageStatePagerAdapter;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.fragment.MerchantManagerDetailFragment;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.NoScrollowViewPager;

import java.util.ArrayList;

public class BusinessManagerDetailView extends BaseView implements View.OnClickListener {

    private LayoutInflater mInflater;
    private View mView;
    private View mLine;
    private BusinessManagerDetailActivity mActivity;
    /**
     * Width in pixels of the sliding line; it is only assigned inside jiSuan.
     */
    private int mLineWeith = 0;
    /**
     * X offset the line was last animated to, used as the start point of the next animation.
     */
    private int mOldPlace = 0;
    private NoScrollowViewPager mViewPager;

    /**
     * Left offsets of the line for the first four tab slots, filled by jiSuan.
     */
    private int mOnePlace = 0;
    private int mTwoPlace = 0;
    private int mThreePlace = 0;
    private int mFourPlace = 0;

    private TextView mPartTxt1;
    private TextView mPartTxt2;
    private TextView mPartTxt3;
    private TextView mPartTxt4;
    private TextView mPartTxt5;
    private TextView mPartTxt6;
    private TextView mPartTxt7;

    private View mLine1;
    private View mLine2;
    private View mLine3;
    private View mLine4;
    private View mLine5;
    private View mLine6;
    private View mLine7;

    private TextView mMerchatCount;
    /**
     * Tab numbers here are 1-based. Both start at 1, so the first tab counts as selected and
     * tapping clik_1 first does nothing.
     */
    private int mNowPosition = 1;
    private int mOldPosition = 1;
    /**
     * Read from the "type" int extra in initData and passed unchanged to all seven fragments.
     */
    int type;
    /**
     * Holds the most recently built view; each call to obtainRootView replaces it.
     */
    private static BusinessManagerDetailView mThis;
    private MerchantManagerDetailFragment mFragment1;
    private MerchantManagerDetailFragment mFragment2;
    private MerchantManagerDetailFragment mFragment3;
    private MerchantManagerDetailFragment mFragment4;
    private MerchantManagerDetailFragment mFragment5;
    private MerchantManagerDetailFragment mFragment6;
    private MerchantManagerDetailFragment mFragment7;

    /**
     * Returns null until obtainRootView has run on some instance.
     */
    public static BusinessManagerDetailView getInstance() {
        return mThis;
    }


    /**
     * Only stores the inflater and activity; no child views or fragments exist until
     * obtainRootView.
     */
    public BusinessManagerDetailView(Context mContext, BusinessManagerDetailActivity activity) {
        super(mContext);
        this.mInflater = LayoutInflater.from(mContext);
        this.mActivity = activity;
    }


    @Override
    public View obtainRootView() {

        // Assigned before inflation, so getInstance already returns this view while initView and
        // initData are still running.
        mThis = this;
        this.mView = mInflater.inflate(R.layout.activtiy_business_manager_detail, null);
        // initView must run before initData, because initData configures mViewPager, which
        // initView looks up.
        initView();
        initData();
        return mView;
    }

    private void initView() {

        // The casts assume the ids exist in this layout with these view types; a different view
        // type would throw ClassCastException here.
        mViewPager = (NoScrollowViewPager) ViewHelper.findView(mView, R.id.viewpager);
        mPartTxt1 = (TextView) ViewHelper.findView(mView, R.id.part_1);
        mPartTxt2 = (TextView) ViewHelper.findView(mView, R.id.part_2);
        mPartTxt3 = (TextView) ViewHelper.findView(mView, R.id.part_3);
        mPartTxt4 = (TextView) ViewHelper.findView(mView, R.id.part_4);
        mPartTxt5 = (TextView) ViewHelper.findView(mView, R.id.part_5);
        mPartTxt6 = (TextView) ViewHelper.findView(mView, R.id.part_6);
        mPartTxt7 = (TextView) ViewHelper.findView(mView, R.id.part_7);
        mLine1 = ViewHelper.findView(mView, R.id.line_1);
        mLine2 = ViewHelper.findView(mView, R.id.line_2);
        mLine3 = ViewHelper.findView(mView, R.id.line_3);
        mLine4 = ViewHelper.findView(mView, R.id.line_4);
        mLine5 = ViewHelper.findView(mView, R.id.line_5);
        mLine6 = ViewHelper.findView(mView, R.id.line_6);
        mLine7 = ViewHelper.findView(mView, R.id.line_7);
        mMerchatCount = (TextView) ViewHelper.findView(mView, R.id.merchant_count);

        // The clik_ areas are the tap targets. The part_ texts and line_ views only show which tab
        // is selected.
        ViewHelper.setOnClickListener(mView, R.id.clik_1, this);
        ViewHelper.setOnClickListener(mView, R.id.clik_2, this);
        ViewHelper.setOnClickListener(mView, R.id.clik_3, this);

        ViewHelper.setOnClickListener(mView, R.id.clik_4, this);
        ViewHelper.setOnClickListener(mView, R.id.clik_5, this);
        ViewHelper.setOnClickListener(mView, R.id.clik_6, this);
        ViewHelper.setOnClickListener(mView, R.id.clik_7, this);

    }

    private void initData() {
        // The context must be an Activity or this cast throws. A missing "type" extra gives 0.
        type = ((Activity) mContext).getIntent().getIntExtra("type", 0);
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        // The first argument is the 1-based tab number. The pager index is one less, so tab 3 is
        // page 2.
        mFragment1 = MerchantManagerDetailFragment.getInstance(1, type);
        mFragment2 = MerchantManagerDetailFragment.getInstance(2, type);
        mFragment3 = MerchantManagerDetailFragment.getInstance(3, type);
        mFragment4 = MerchantManagerDetailFragment.getInstance(4, type);
        mFragment5 = MerchantManagerDetailFragment.getInstance(5, type);
        mFragment6 = MerchantManagerDetailFragment.getInstance(6, type);
        mFragment7 = MerchantManagerDetailFragment.getInstance(7, type);

        mFragmentList.add(mFragment1);
        mFragmentList.add(mFragment2);
        mFragmentList.add(mFragment3);

        mFragmentList.add(mFragment4);
        mFragmentList.add(mFragment5);
        mFragmentList.add(mFragment6);
        mFragmentList.add(mFragment7);

        // Swiping is turned off on this custom pager; page changes come from onClick calling
        // setCurrentItem.
        mViewPager.setNoScroll(true);
        // A limit of 7 on each side covers all seven pages, so the ViewPager keeps every page
        // around once it has been created.
        mViewPager.setOffscreenPageLimit(7);
        // The adapter uses the activity's support FragmentManager and the list in the order above.
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, mFragmentList));
    }


    private void jiSuan(int size) {
        mLineWeith = CommonUtils.dip2px(mContext,80);
        mOnePlace = (((int) WholeConfig.mScreenWidth / size) - mLineWeith) / 2;
        mTwoPlace = ((int) WholeConfig.mScreenWidth / size) + mOnePlace;
        mThreePlace = ((int) WholeConfig.mScreenWidth / size) * 2 + mOnePlace;
        mFourPlace = ((int) WholeConfig.mScreenWidth / size) * 3 + mOnePlace;

        com.brivolix.huixinfu.utils.CommonUtils.setAnimation(mOldPlace, mOnePlace, mLine);
        // 记录上一次偏移的距离



        mOldPlace = mOnePlace;
    }


    /**
     * Despite its name, this shows the merchant count: setMoney(5) displays "你当前拥有：5商户".
     */
    public void setMoney(final int count) {
        mMerchatCount.setText("你当前拥有："+count+"商户");
    }

    /**
     * Shows the underline of newPo, then hides the one of oldPo. Values outside 1..7 are ignored.
     * If both were equal, the line would end up hidden because hiding runs second; onClick's
     * guards prevent that case.
     */
    private void changeLine(int newPo, int oldPo) {
        if (newPo == 1) {
            mLine1.setVisibility(View.VISIBLE);
        } else if (newPo == 2) {
            mLine2.setVisibility(View.VISIBLE);
        } else if (newPo == 3) {
            mLine3.setVisibility(View.VISIBLE);
        } else if (newPo == 4) {
            mLine4.setVisibility(View.VISIBLE);
        } else if (newPo == 5) {
            mLine5.setVisibility(View.VISIBLE);
        } else if (newPo == 6) {
            mLine6.setVisibility(View.VISIBLE);
        } else if (newPo == 7) {
            mLine7.setVisibility(View.VISIBLE);
        }

        if (oldPo == 1) {
            mLine1.setVisibility(View.INVISIBLE);
        } else if (oldPo == 2) {
            mLine2.setVisibility(View.INVISIBLE);
        } else if (oldPo == 3) {
            mLine3.setVisibility(View.INVISIBLE);
        } else if (oldPo == 4) {
            mLine4.setVisibility(View.INVISIBLE);
        } else if (oldPo == 5) {
            mLine5.setVisibility(View.INVISIBLE);
        } else if (oldPo == 6) {
            mLine6.setVisibility(View.INVISIBLE);
        } else if (oldPo == 7) {
            mLine7.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case follows the same steps for its own tab number: colours, underline, position
        // update, pager page, fragment refresh.
        switch (v.getId()) {

            case R.id.clik_1:
                // Skips a tap on the tab that is already selected, so its underline is not hidden
                // and getMoney is not called again.
                if (mOldPosition != 1) {

                    // The selected label is red (#B11818) and all others are dark grey (#333333).
                    mPartTxt1.setTextColor(Color.parseColor("#B11818"));
                    mPartTxt2.setTextColor(Color.parseColor("#333333"));
                    mPartTxt3.setTextColor(Color.parseColor("#333333"));
                    mPartTxt4.setTextColor(Color.parseColor("#333333"));
                    mPartTxt5.setTextColor(Color.parseColor("#333333"));
                    mPartTxt6.setTextColor(Color.parseColor("#333333"));
                    mPartTxt7.setTextColor(Color.parseColor("#333333"));
                    mNowPosition = 1;
                    // changeLine needs the previous tab, so it must run before mOldPosition is
                    // overwritten.
                    changeLine(mNowPosition, mOldPosition);
                    mOldPosition = 1;
                    // The pager is 0-based: tab 1 is page 0.
                    mViewPager.setCurrentItem(0);
                    // Runs the selected fragment's getMoney each time a different tab is chosen.
                    mFragment1.getMoney();
                }

                break;
            case R.id.clik_2:
                if (mOldPosition != 2) {
                    mPartTxt1.setTextColor(Color.parseColor("#333333"));
                    mPartTxt2.setTextColor(Color.parseColor("#B11818"));
                    mPartTxt3.setTextColor(Color.parseColor("#333333"));
                    mPartTxt4.setTextColor(Color.parseColor("#333333"));
                    mPartTxt5.setTextColor(Color.parseColor("#333333"));
                    mPartTxt6.setTextColor(Color.parseColor("#333333"));
                    mPartTxt7.setTextColor(Color.parseColor("#333333"));
                    mNowPosition = 2;
                    changeLine(mNowPosition, mOldPosition);
                    mOldPosition = 2;
                    // Tab 2 shows page 1 and triggers getMoney on its fragment.
                    mViewPager.setCurrentItem(1);
                    mFragment2.getMoney();
                }
                break;
            case R.id.clik_3:


                if (mOldPosition != 3) {
                    mPartTxt1.setTextColor(Color.parseColor("#333333"));
                    mPartTxt2.setTextColor(Color.parseColor("#333333"));
                    mPartTxt3.setTextColor(Color.parseColor("#B11818"));
                    mPartTxt4.setTextColor(Color.parseColor("#333333"));
                    mPartTxt5.setTextColor(Color.parseColor("#333333"));
                    mPartTxt6.setTextColor(Color.parseColor("#333333"));
                    mPartTxt7.setTextColor(Color.parseColor("#333333"));
                    mNowPosition = 3;
                    changeLine(mNowPosition, mOldPosition);
                    mOldPosition = 3;
                    mViewPager.setCurrentItem(2);
                    mFragment3.getMoney();
                }

                break;
            case R.id.clik_4:

                if (mOldPosition != 4) {
                    mPartTxt1.setTextColor(Color.parseColor("#333333"));
                    mPartTxt2.setTextColor(Color.parseColor("#333333"));
                    mPartTxt3.setTextColor(Color.parseColor("#333333"));
                    mPartTxt4.setTextColor(Color.parseColor("#B11818"));
                    mPartTxt5.setTextColor(Color.parseColor("#333333"));
                    mPartTxt6.setTextColor(Color.parseColor("#333333"));
                    mPartTxt7.setTextColor(Color.parseColor("#333333"));
                    mNowPosition = 4;
                    changeLine(mNowPosition, mOldPosition);
                    mOldPosition = 4;
                    mViewPager.setCurrentItem(3);
                    mFragment4.getMoney();
                }

                break;
            case R.id.clik_5:

                if (mOldPosition != 5) {
                    mPartTxt1.setTextColor(Color.parseColor("#333333"));
                    mPartTxt2.setTextColor(Color.parseColor("#333333"));
                    mPartTxt3.setTextColor(Color.parseColor("#333333"));
                    mPartTxt4.setTextColor(Color.parseColor("#333333"));
                    mPartTxt5.setTextColor(Color.parseColor("#B11818"));
                    mPartTxt6.setTextColor(Color.parseColor("#333333"));
                    mPartTxt7.setTextColor(Color.parseColor("#333333"));
                    mNowPosition = 5;
                    changeLine(mNowPosition, mOldPosition);
                    mOldPosition = 5;
                    mViewPager.setCurrentItem(4);
                    mFragment5.getMoney();
                }
                break;
            case R.id.clik_6:
                if (mOldPosition != 6) {
                    mPartTxt1.setTextColor(Color.parseColor("#333333"));
                    mPartTxt2.setTextColor(Color.parseColor("#333333"));
                    mPartTxt3.setTextColor(Color.parseColor("#333333"));
                    mPartTxt4.setTextColor(Color.parseColor("#333333"));
                    mPartTxt5.setTextColor(Color.parseColor("#333333"));
                    mPartTxt6.setTextColor(Color.parseColor("#B11818"));
                    mPartTxt7.setTextColor(Color.parseColor("#333333"));
                    mNowPosition = 6;
                    changeLine(mNowPosition, mOldPosition);
                    mOldPosition = 6;
                    mViewPager.setCurrentItem(5);
                    mFragment6.getMoney();
                }
                break;
            case R.id.clik_7:

                if (mOldPosition != 7) {
                    mPartTxt1.setTextColor(Color.parseColor("#333333"));
                    mPartTxt2.setTextColor(Color.parseColor("#333333"));
                    mPartTxt3.setTextColor(Color.parseColor("#333333"));
                    mPartTxt4.setTextColor(Color.parseColor("#333333"));
                    mPartTxt5.setTextColor(Color.parseColor("#333333"));
                    mPartTxt6.setTextColor(Color.parseColor("#333333"));
                    mPartTxt7.setTextColor(Color.parseColor("#B11818"));
                    mNowPosition = 7;
                    changeLine(mNowPosition, mOldPosition);
                    mOldPosition = 7;
                    // Tab 7 maps to page 6, the last index of the seven-page list.
                    mViewPager.setCurrentItem(6);
                    mFragment7.getMoney();
                }
                break;
            // Taps on views with other ids are ignored.
            default:
                break;
        }
    }
}
