/*
 * Builds a two-tab screen inside a host fragment. It inflates the layout, sizes a top spacer to
 * the status-bar height, and fills a custom ViewPager with two YueFragment pages created with 1
 * and 2. Tapping a tab label slides an underline beneath that label, swaps the highlight color
 * between the two labels and switches the pager page. Two other labels open the record and detail
 * screens only when WholeConfig holds a logged-in user whose merchant, if present, has check state
 * 2. setData must be called before obtainRootView, because initData reads the host fragment's
 * child fragment manager.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.huixinfu.activity.FenRunActivity;
import com.brivolix.huixinfu.activity.NewEarningRecordActivity;
import com.brivolix.huixinfu.adapter.MyFrageStatePagerAdapter;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.fragment.FenRunYueFragment;
import com.brivolix.huixinfu.fragment.YueFragment;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.FenRunYueContract;
import com.brivolix.huixinfu.mvp.presenter.FenRunYuePresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.NoScrollowViewPager;

import java.util.ArrayList;
import java.util.List;

public class FenRunYueView extends BaseView implements FenRunYueContract.View,View.OnClickListener{
    private LayoutInflater mInflater;
    private View mView;
    private FenRunYuePresenter mPresenter;
    private TextView mNoCardTxt,mMposTxt;
    private View mLine,mTransView;
    private NoScrollowViewPager mViewPager;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Pixel x offset of the underline when it sits under the first tab, computed in initData.
     */
    private int mOnePlace = 0;
    /**
     * Pixel x offset of the underline under the second tab, half a screen to the right of
     * mOnePlace.
     */
    private int mTwoPlace = 0;
    /**
     * Offset where the underline currently rests; every slide starts here, so it must be updated
     * after each animation.
     */
    private int mOldPlace = 0;
    /**
     * Underline width in pixels, derived from 94 dp.
     */
    private int mLineWeith;
    private FenRunYueFragment mFragemnt;
    public FenRunYueView(Context mContext) {
        super(mContext);
        mInflater = LayoutInflater.from(mContext);
    }
    /**
     * Stores the host fragment; its child fragment manager owns the pager pages, so a null here
     * makes initData fail.
     */
    public void setData(FenRunYueFragment mFragemnt){
        this.mFragemnt = mFragemnt;
    }
    public void setPresenter(FenRunYuePresenter mPresenter){
        this.mPresenter = mPresenter;
    }
    @Override
    public View obtainRootView() {
        // Layout and view ids in this class are looked up by name through MResource at run time
        // rather than taken from generated constants.
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_fenrunyue"), null);
        // initView must run first, since initData uses mTransView, mLine and mViewPager.
        initView();
        initData();
        return mView;
    }
    /**
     * 实例化控件
     */
    private void initView() {
        mTransView = (View) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","trans"));
        mNoCardTxt = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","nocard_txt"));
        mMposTxt = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","mpos_txt"));
        mLine = (View) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","line"));
        mViewPager = (NoScrollowViewPager) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","viewpager"));
        onLisenter();
    }
    /**
     * 设置监听器
     */
    private void onLisenter() {
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","nocard_txt"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","mpos_txt"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","tv_detail"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","tv_record"),this);
    }
    /**
     * 初始化
     */
    private void initData() {
        // The cast requires the view to be built with an Activity context; any other Context
        // throws ClassCastException.
        int status = CommonUtils.getStatusBarHeight((Activity) mContext);
        // The spacer is resized to screen width by status-bar height only for a positive height;
        // otherwise it keeps whatever visibility and size the layout gives it.
        if (status > 0){
            mTransView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(WholeConfig.mScreenWidth,status);
            mTransView.setLayoutParams(lp);
        }
        mLineWeith = com.brivolix.huixinfu.utils.CommonUtils.dip2px(mContext, 94f);
        // Centers the underline in each half of the screen with integer math: screen width 1080
        // and line width 282 give mOnePlace (540-282)/2 = 129 and mTwoPlace 540+129 = 669.
        mOnePlace = ((WholeConfig.mScreenWidth / 2) - mLineWeith) / 2;
        mTwoPlace = (WholeConfig.mScreenWidth / 2) + mOnePlace;
        // The first slide runs from 0 to mOnePlace, putting the underline under the first tab
        // before any tap.
        setAnimation(mOldPlace,mOnePlace);
        mOldPlace = mOnePlace;
        // Cleared so that a repeated obtainRootView does not add a second pair of pages.
        mFragmentList.clear();
        YueFragment yueFragment1 = YueFragment.instance(1);
        YueFragment yueFragment2 = YueFragment.instance(2);
        mFragmentList.add(yueFragment1);
        mFragmentList.add(yueFragment2);
        // Page changes in this class come only from setCurrentItem in onClick.
        mViewPager.setNoScroll(true);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        // The child fragment manager is used because the pages are nested inside mFragemnt.
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mFragemnt.getChildFragmentManager(), mContext, mFragmentList));
        mViewPager.setCurrentItem(0);
    }

    /**
     * 滚动条滚动
     * @param oldPosit 原位置
     * @param newPosit 移动到新位置
     */
    private void setAnimation(int oldPosit,int newPosit) {
        // Moves only along x, by absolute pixels from oldPosit to newPosit. fillAfter keeps the
        // line drawn at the end point while its laid-out position stays put, which is why each
        // call must start from the last end point.
        TranslateAnimation ta = new TranslateAnimation(oldPosit,newPosit,0f,0f);
        ta.setDuration(200);
        ta.setFillAfter(true);
        mLine.startAnimation(ta);
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == MResource.getIdByName(mContext, "id", "nocard_txt")) {
            // Slide from the current spot back to the first tab, recolor both labels, then
            // remember the new spot before switching the page.
            setAnimation(mOldPlace, mOnePlace);
            mNoCardTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "all_color")));
            mMposTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_6")));
            mOldPlace = mOnePlace;
            mViewPager.setCurrentItem(0);
        } else if (i == MResource.getIdByName(mContext, "id", "mpos_txt")) {
            setAnimation(mOldPlace, mTwoPlace);
            mNoCardTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_6")));
            mMposTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "all_color")));
            mOldPlace = mTwoPlace;
            mViewPager.setCurrentItem(1);
        } else if (i == MResource.getIdByName(mContext, "id", "tv_record")) {
            // Not logged in goes to checkLogin. Logged in with a merchant whose check state is not
            // 2 shows the real-name prompt and stops. A missing merchant or state 2 opens the
            // screen.
            if (WholeConfig.mLoginBean!= null && WholeConfig.mLoginBean.getUserData() != null) {
                if(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData()!= null && WholeConfig.mLoginBean.getUserData().getMerchant()!= null){
                    if(WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2){
                        CommonUtils.checkRealNanmeState(mContext);
                        return;
                    }
                }
                mContext.startActivity(new Intent(mContext, NewEarningRecordActivity.class));
            } else {
                CommonUtils.checkLogin(mContext);
            }
        } else if (i == MResource.getIdByName(mContext, "id", "tv_detail")) {
            // Same gate as the record label, but leading to FenRunActivity.
            if (WholeConfig.mLoginBean!= null && WholeConfig.mLoginBean.getUserData() != null) {
                if(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData()!= null && WholeConfig.mLoginBean.getUserData().getMerchant()!= null){
                    if(WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2){
                        CommonUtils.checkRealNanmeState(mContext);
                        return;
                    }
                }
                mContext.startActivity(new Intent(mContext, FenRunActivity.class));
            } else {
                CommonUtils.checkLogin(mContext);
            }
        }
    }
}
