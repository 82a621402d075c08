/*
 * Hosts two red-packet tabs, received and opened, as MyRedPacketFragment pages in a ViewPager that
 * cannot be swiped, with a sliding underline and a count under each tab label. Tapping a tab
 * slides the underline, recolors the labels and counts, and switches the page. The latest instance
 * is published through a static weak reference, so the list fragments can push their totals into
 * the counts through setData(int, int). setData(MyRedPacketActivity) must be called before
 * obtainRootView, since building the pager needs the activity's fragment manager.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.brivolix.huixinfu.activity.MyRedPacketActivity;
import com.brivolix.huixinfu.adapter.MyFrageStatePagerAdapter;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.fragment.MyRedPacketFragment;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.NoScrollowViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 我的红包
 */
public class MyRedPacketView extends BaseView implements View.OnClickListener {

    private MyRedPacketActivity mActivity;

    private NoScrollowViewPager mViewPager;
    private MyRedPacketFragment mFragment1;
    private MyRedPacketFragment mFragment2;
    //红包我领取的的数目
    private TextView mReceiverNum;
    //红包我开的数目
    private TextView mOpenNum;
    private TextView mReceiveTxt;
    private TextView mOpenTxt;
    /**
     * Underline width in pixels, followed by its x offsets: mOnePlace is under the left tab,
     * mTwoPlace under the right, and mOldPlace is where the last slide ended.
     */
    private int mLineWeith = 0;
    private View mLine;
    private int mOldPlace = 0;
    private int mOnePlace = 0;
    private int mTwoPlace = 0;
    private int mThreePlace = 0;
    private View mView;
    /**
     * Held weakly so the static slot does not keep a closed screen alive; each new instance
     * overwrites it in initView.
     */
    private static WeakReference<MyRedPacketView> mThisRef;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public MyRedPacketView(Context context) {
        super(context);
    }

    /**
     * Returns null before any instance has built its views or after the last one has been
     * collected, so callers must check.
     */
    public static MyRedPacketView getInstance() {
        return mThisRef == null ? null : mThisRef.get();
    }

    /**
     * A first argument of 1 writes the received count and any other value writes the opened count.
     * Both text views exist only after obtainRootView.
     */
    public void setData(int sData, int mData) {
        if (sData == 1) {
            mReceiverNum.setText(mData + "");
        } else {
            mOpenNum.setText(mData + "");
        }
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_my_redpacket"), null);
        initView();
        initData();
        return mView;
    }

    public void setData(MyRedPacketActivity mActivity) {
        this.mActivity = mActivity;

    }

    private void initView() {
        // Published before the pager is set up, so the fragments can already find this view when
        // their first reply arrives.
        mThisRef = new WeakReference<>(MyRedPacketView.this);
        mViewPager = (NoScrollowViewPager) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "viewpager"));
        mLine = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "line"));
        mReceiveTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tv_receive"));
        mOpenTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tv_open"));
        mReceiverNum = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "receive_number"));
        mOpenNum = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "open_number"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "receive_layout"), MyRedPacketView.this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "open_layout"), MyRedPacketView.this);
    }

    private void initData() {
        mLineWeith = CommonUtils.dip2px(mContext, 98);
        // Centers the underline in the left half. On a 1080 px screen with a 294 px line, (540 -
        // 294) / 2 = 123, and mTwoPlace = 540 + 123 = 663, the same spot in the right half.
        mOnePlace = (WholeConfig.mScreenWidth / 2 - mLineWeith) / 2;
        mTwoPlace = (WholeConfig.mScreenWidth / 2) + mOnePlace;
        mThreePlace = ((WholeConfig.mScreenWidth * 2) / 2) + mOnePlace;
        // mOldPlace starts at 0, so the first slide moves the line from its laid-out position to
        // under the left tab.
        setAnimation(mOldPlace, mOnePlace);
        mOldPlace = mOnePlace;
        ArrayList<Fragment> mList = new ArrayList<>();
        mFragment1 = MyRedPacketFragment.getInstance(1);
        mFragment2 = MyRedPacketFragment.getInstance(2);
        mList.add(mFragment1);
        mList.add(mFragment2);
        // With swiping off, only tab taps change pages. Allowing two pages offscreen keeps both
        // lists attached while the user switches between them.
        mViewPager.setNoScroll(true);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, mList));
        mViewPager.setCurrentItem(0);
    }

    private void setAnimation(int If, int toOff) {
        // Offsets are relative to the line's laid-out left edge. fillAfter keeps the line at toOff
        // once the 200 ms slide ends, and each slide starts from mOldPlace so the line does not
        // jump.
        TranslateAnimation ta = new TranslateAnimation(If, toOff, 0, 0);
        ta.setDuration(200);
        ta.setFillAfter(true);
        mLine.startAnimation(ta);
    }

    @Override
    public void onClick(View v) {
        // Ids are looked up by name on each tap and compared with the clicked view. The chosen
        // tab's label and count turn line_red, and the other pair turns color_3.
        if (v.getId() == MResource.getIdByName(mContext, "id", "receive_layout")) {
            setAnimation(mOldPlace, mOnePlace);
            mReceiveTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "line_red")));
            mOpenTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mReceiverNum.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "line_red")));
            mOpenNum.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            // Recording the end point lets the next tap start its slide from here.
            mOldPlace = mOnePlace;
            mViewPager.setCurrentItem(0);
        } else if (v.getId() == MResource.getIdByName(mContext, "id", "open_layout")) {
            setAnimation(mOldPlace, mTwoPlace);
            mReceiveTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mOpenTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "line_red")));
            mReceiverNum.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mOpenNum.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "line_red")));
            mOldPlace = mTwoPlace;
            mViewPager.setCurrentItem(1);
        }
    }
}
