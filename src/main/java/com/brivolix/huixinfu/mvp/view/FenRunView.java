/*
 * Profit-share screen with five tabs, each backed by a FnrunFragment created with tab number 1 to
 * 5 inside a NoScrollowViewPager. Tapping a tab header recolours the five labels, moves the
 * underline through changeLine, calls that tab's fragment getMoney and switches the pager page.
 * mFlag remembers the selected tab and goes to MoreFenRunActivity when the top area is tapped.
 * obtainRootView stores this instance in a static field that getInstance returns, and setMoney
 * updates the amount text. setData must run before obtainRootView, because initData uses the
 * activity's support fragment manager.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.FenRunActivity;
import com.brivolix.huixinfu.activity.MoreFenRunActivity;
import com.brivolix.huixinfu.adapter.MyFrageStatePagerAdapter;
import com.brivolix.huixinfu.fragment.FnrunFragment;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.NoScrollowViewPager;

import java.util.ArrayList;

/**
 * 描述:分润页面的View
 */
public class FenRunView extends BaseView implements View.OnClickListener {

    /**
     * Holds the last instance whose obtainRootView ran; it is null before that and is replaced by
     * each new build.
     */
    private static FenRunView mThis;
    private View mView;
    //标题栏的控件
    private TextView mDayTxt,mPartTxt1,mPartTxt2,mPartTxt3,mPartTxt4,mPartTxt5;
    //viewpager
    private NoScrollowViewPager mViewPager;
    private View mLine1,mLine2,mLine3,mLine4,mLine5,mLine;
    /**
     * The fragments are kept as fields so each tab click can call getMoney on its own fragment
     * directly.
     */
    private FnrunFragment mFragment1,mFragment2,mFragment3,mFragment4,mFragment5;

    private LayoutInflater mInflater;//渲染器
    private FenRunActivity mActivity;//活动
    /**
     * Positions are 1-based tab numbers, while the pager item is the position minus one; both
     * start at 1 to match the first tab.
     */
    private int mNowPosition = 1;//现在显示的是第几个
    private int mOldPosition = 1;//之前显示的是第几个
    private int mLineWeith = 0;
    private int mOldPlace = 0;
    private int mOnePlace = 0;
    private int mTwoPlace = 0;
    private int mThreePlace = 0;
    private int mFourPlace = 0;

    /**
     * Starts at 1 so that opening the more page before any tab click passes the first tab.
     */
    private int mFlag = 1;//当前选中的标签，传给更多分润页面

    public FenRunView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public static FenRunView getInstance(){
        return mThis;
    }

    /**
     * Must be called before obtainRootView, because initData reads mActivity's support fragment
     * manager.
     */
    public void setData(FenRunActivity activity){
        this.mActivity = activity;
    }

    @Override
    public View obtainRootView() {
        // Set before inflating, so getInstance already returns this view while the fragments are
        // set up.
        mThis = this;
        // This layout and the tab and line ids come straight from R, while the money text and top
        // area are found by name through MResource.
        mView = mInflater.inflate(R.layout.activity_fenrun, null);
        initView();
        initData();
        return mView;
    }

    private void initView(){
        //钱的显示
        mDayTxt = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","day_profit"));
        //top_layout是点击区域
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","top_layout"),this);

        // Label n and line n, for n from 1 to 5, belong to click area clik_n and to pager item n
        // minus one.
        mPartTxt1 = (TextView) ViewHelper.findView(mView,R.id.part_1);
        mPartTxt2 = (TextView) ViewHelper.findView(mView,R.id.part_2);
        mPartTxt3 = (TextView) ViewHelper.findView(mView,R.id.part_3);
        mPartTxt4 = (TextView) ViewHelper.findView(mView,R.id.part_4);
        mPartTxt5 = (TextView) ViewHelper.findView(mView,R.id.part_5);
        mLine1 = ViewHelper.findView(mView,R.id.line_1);
        mLine2 = ViewHelper.findView(mView,R.id.line_2);
        mLine3 = ViewHelper.findView(mView,R.id.line_3);
        mLine4 = ViewHelper.findView(mView,R.id.line_4);
        mLine5 = ViewHelper.findView(mView,R.id.line_5);
        mViewPager = (NoScrollowViewPager) ViewHelper.findView(mView,R.id.viewpager);

        ViewHelper.setOnClickListener(mView,R.id.clik_1,this);
        ViewHelper.setOnClickListener(mView,R.id.clik_2,this);
        ViewHelper.setOnClickListener(mView,R.id.clik_3,this);
        ViewHelper.setOnClickListener(mView,R.id.clik_4,this);
        ViewHelper.setOnClickListener(mView,R.id.clik_5,this);
    }

    private void initData(){
        ArrayList<Fragment> fragmentArray = new ArrayList<>();
        // Tab numbers 1 to 5 go to the fragments in the same order they are added to the pager
        // list.
        mFragment1 = FnrunFragment.getInstance(1);
        mFragment2 = FnrunFragment.getInstance(2);
        mFragment3 = FnrunFragment.getInstance(3);
        mFragment4 = FnrunFragment.getInstance(4);
        mFragment5 = FnrunFragment.getInstance(5);
        fragmentArray.add(mFragment1);
        fragmentArray.add(mFragment2);
        fragmentArray.add(mFragment3);
        fragmentArray.add(mFragment4);
        fragmentArray.add(mFragment5);
        mViewPager.setNoScroll(true);
        // With only five pages, a limit of five keeps every page's fragment held by the pager when
        // switching tabs.
        mViewPager.setOffscreenPageLimit(5);//缓存保留在5个页面
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, fragmentArray));
    }

    //设置钱
    public void setMoney(double invest){
        // Two decimals are always shown, so 12.5 becomes "12.50"; String.format uses the default
        // locale for the decimal separator.
        mDayTxt.setText(String.format("%.2f",invest));
    }

    //显示新选中标签下的横线，隐藏之前的
    private void changeLine(int mNow,int mOld){
        if(mNow==1){
            mLine1.setVisibility(View.VISIBLE);
        }else if(mNow==2){
            mLine2.setVisibility(View.VISIBLE);
        }else if(mNow==3){
            mLine3.setVisibility(View.VISIBLE);
        }else if(mNow==4){
            mLine4.setVisibility(View.VISIBLE);
        }else if(mNow==5){
            mLine5.setVisibility(View.VISIBLE);
        }
        // Hiding uses INVISIBLE rather than GONE, so the hidden line still takes its space.
        if(mOld==1){
            mLine1.setVisibility(View.INVISIBLE);
        }else if(mOld==2){
            mLine2.setVisibility(View.INVISIBLE);
        }else if(mOld==3){
            mLine3.setVisibility(View.INVISIBLE);
        }else if(mOld==4){
            mLine4.setVisibility(View.INVISIBLE);
        }else if(mOld==5){
            mLine5.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab case is guarded by mOldPosition, so tapping the tab already shown does nothing
        // and does not call getMoney again.
        switch (v.getId()){
            case R.id.clik_1:
                if(mOldPosition!=1){
                    // The selected label gets colorPrimary and the other four get color_3; each
                    // case sets all five, so no earlier colour is left behind.
                    mPartTxt1.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    mPartTxt2.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mPartTxt3.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mPartTxt4.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mPartTxt5.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mNowPosition = 1;
                    // changeLine must run before mOldPosition is updated, because it needs the
                    // previous tab to hide its line.
                    changeLine(mNowPosition,mOldPosition);
                    mOldPosition = 1;
                    mFlag = 1;
                    mFragment1.getMoney();
                    // Tab 1 maps to pager item 0.
                    mViewPager.setCurrentItem(0);
                }
                break;
            case R.id.clik_2:
                if(mOldPosition!=2){
                    mPartTxt1.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mPartTxt2.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    mPartTxt3.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mPartTxt4.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mPartTxt5.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mNowPosition = 2;
                    // Same order as tab 1: the underline moves using the previous position, then
                    // the position and flag become 2.
                    changeLine(mNowPosition,mOldPosition);
                    mOldPosition = 2;
                    mFlag = 2;
                    mFragment2.getMoney();
                    // Pager item 1 is the second fragment.
                    mViewPager.setCurrentItem(1);
                }
                break;
            case R.id.clik_3:
                if(mOldPosition!=3){
                    mPartTxt1.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mPartTxt2.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mPartTxt3.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    mPartTxt4.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mPartTxt5.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mNowPosition = 3;
                    changeLine(mNowPosition,mOldPosition);
                    mOldPosition = 3;
                    mFlag = 3;
                    mFragment3.getMoney();
                    // Tab 3 maps to pager item 2.
                    mViewPager.setCurrentItem(2);
                }
                break;
            case R.id.clik_4:
                if(mOldPosition!=4){
                    mPartTxt1.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mPartTxt2.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mPartTxt3.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mPartTxt4.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    mPartTxt5.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mNowPosition = 4;
                    changeLine(mNowPosition,mOldPosition);
                    mOldPosition = 4;
                    mFlag = 4;
                    // getMoney is called on the newly selected fragment before the pager switches
                    // to item 3.
                    mFragment4.getMoney();
                    mViewPager.setCurrentItem(3);
                }
                break;
            case R.id.clik_5:
                if(mOldPosition!=5){
                    mPartTxt1.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mPartTxt2.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mPartTxt3.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mPartTxt4.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mPartTxt5.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    mNowPosition = 5;
                    changeLine(mNowPosition,mOldPosition);
                    mOldPosition = 5;
                    mFlag = 5;
                    // Tab 5 refreshes the last fragment and selects the last pager item, index 4.
                    mFragment5.getMoney();
                    mViewPager.setCurrentItem(4);
                }
                break;
            // The top area opens MoreFenRunActivity with the current tab number, so flag is 3
            // after clik_3 was tapped.
            case R.id.top_layout:
                Intent intent = new Intent(mContext,MoreFenRunActivity.class);
                intent.putExtra("flag",mFlag);
                mContext.startActivity(intent);
                break;
        }
    }
}
