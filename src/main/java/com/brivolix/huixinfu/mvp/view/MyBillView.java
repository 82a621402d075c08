/*
 * Builds the bill screen: a row of tabs with a sliding underline, a daily total, and a
 * non-swipeable pager of BillFragment pages, plus a top area that opens MoreBillActivity.
 * obtainRootView binds the views and registers this class as their click listener in initView.
 * initData then sets visibility from App.IFSHOW, works out the underline offsets from the screen
 * width and creates the pages. setData must supply the activity before obtainRootView, because the
 * adapter needs its fragment manager. Tab clicks recolour the tabs, switch page, record the choice
 * in mFlag and call getMoney on a fragment; the top area passes mFlag as the "flag" extra, the
 * name MoreBillView reads from its intent.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.MoreBillActivity;
import com.brivolix.huixinfu.activity.MyBillActivity;
import com.brivolix.huixinfu.adapter.MyFrageStatePagerAdapter;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.fragment.BillFragment;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.MyBillContract;
import com.brivolix.huixinfu.mvp.presenter.MyBillPresenter;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.NoScrollowViewPager;

import java.util.ArrayList;

public class MyBillView extends BaseView implements View.OnClickListener, MyBillContract.View {
    private TextView mKuaijieTxt;
    private MyBillActivity mActivity;
    private TextView mBigPosTxt;
    private TextView mMposTxt;
    private NoScrollowViewPager mViewPager;
    private BillFragment mFragment1;
    private BillFragment mFragment2;
    private BillFragment mFragment3;
    private View mLine;
    /**
     * Underline width in pixels, set in initData from 100dp.
     */
    private int mLineWeith = 0;
    /**
     * Horizontal underline offsets: mOnePlace centres the line in the left half of the screen and
     * mTwoPlace in the right half; mOldPlace holds where the last animation ended and is the next
     * animation's start.
     */
    private int mOldPlace = 0, mOnePlace = 0, mTwoPlace = 0;
    private MyBillPresenter mPresenter;
    private TextView mDayProfit;
    private RelativeLayout mSecondLayout;
    private ImageView mJiantouImg;
    private RelativeLayout mTopLayout;
    /**
     * Number of the last selected tab, 1 by default for the first tab; sent as the "flag" extra
     * when the top area opens MoreBillActivity.
     */
    private int mFlag = 1;
    private View mView;
    private LayoutInflater mInflater;
    /**
     * Assigned in initView rather than the constructor, so getInstance returns null until some
     * instance has run obtainRootView.
     */
    private static MyBillView mThis;
    public MyBillView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public static MyBillView getInstance(){
        return mThis;
    }

    public void setData(MyBillActivity activity){
        this.mActivity = activity;
    }


    @Override
    public View obtainRootView() {
        // initView must run before initData, which uses the views it binds and mActivity.
        mView = mInflater.inflate(R.layout.activity_mybill,null);
        initView();//初始化控件
        initData();//设置初始数据
        return mView;
    }

    private void initView() {
        mThis = this;
        mViewPager = (NoScrollowViewPager) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","viewpager"));
        mKuaijieTxt = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","kuaijie_layout"));
        mBigPosTxt = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","big_pos_layout"));
        mMposTxt = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","mpos_layout"));
        mLine = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","line"));
        mDayProfit = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","day_profit"));//每天交易总金额
        mSecondLayout = (RelativeLayout) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","second_layout"));//第二个View视图
        mJiantouImg = (ImageView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","img_jiantou"));//更多的按钮
        mTopLayout = (RelativeLayout) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","top_layout"));

        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","kuaijie_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","big_pos_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","mpos_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","top_layout"),this);
    }

    private void initData() {
        // When App.IFSHOW is false, the second section and the arrow are hidden and the top area
        // is disabled and unclickable, so onClick's top_layout branch cannot be reached.
        if(!App.IFSHOW) {
            mSecondLayout.setVisibility(View.GONE);
            mJiantouImg.setVisibility(View.GONE);
            mTopLayout.setEnabled(false);
            mTopLayout.setClickable(false);
        } else {
            mSecondLayout.setVisibility(View.VISIBLE);
            mJiantouImg.setVisibility(View.VISIBLE);
            mTopLayout.setEnabled(true);
            mTopLayout.setClickable(true);
        }
        //设置横线长度
        /**
         * "//横线偏移是相对初始位置的偏移量，所以这里计算的是对应位置的偏移量"
         *         lineOffset = (screenW/2 - lineW)/2
         *         偏移量 =（屏幕宽度/2 - 横线宽度）/ 2
         *
         *         "//关联的titles的宿主容器对应哪个位置，横线就落在当前位置下面"
         *         lineOffset = screenW/2 + lineOffset
         */
        mLineWeith = CommonUtils.dip2px(mContext, 100);
        // Example: with a 1080px-wide screen and 100dp = 300px at 3x density, mOnePlace = (540 -
        // 300) / 2 = 120 and mTwoPlace = 540 + 120 = 660, which centres the 300px line in each
        // half.
        mOnePlace = (WholeConfig.mScreenWidth/2 - mLineWeith)/2;
        mTwoPlace = WholeConfig.mScreenWidth/2 + mOnePlace;
        // Animating from 0 places the underline under the first tab; mOldPlace then records that
        // position so the next slide starts from there.
        setAnimation(mOldPlace,mOnePlace);
        mOldPlace = mOnePlace;

        // Two pages are created, with types 1 and 2, the same values the first two tabs store in
        // mFlag.
        ArrayList<Fragment> list = new ArrayList<>();
        mFragment1 = BillFragment.getInstance(1);
        mFragment2 = BillFragment.getInstance(2);
        list.add(mFragment1);
        list.add(mFragment2);
        mViewPager.setNoScroll(true);//让viewpager不能滑动
        // A limit of 2 keeps both pages in the retained range while tabs switch.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, list));
        mViewPager.setCurrentItem(0);
    }



    public void setPresenter(MyBillPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Formats with two decimals in the default locale, so 12.5 is shown as 12.50.
     */
    public void setMoney(double moeny) {
        mDayProfit.setText(String.format("%.2f", moeny));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The tab branches give the selected tab all_color and the others color_6, switch page,
        // store mFlag and call getMoney on a fragment.
        if (id == MResource.getIdByName(mContext,"id","kuaijie_layout")) {
            // The slide starts from mOldPlace so the line moves instead of jumping; mOldPlace is
            // updated only after the animation starts.
            setAnimation(mOldPlace,mOnePlace);
            mKuaijieTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","all_color")));
            mBigPosTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","color_6")));
            mMposTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","color_6")));
            mOldPlace = mOnePlace;
            mViewPager.setCurrentItem(0);
            mFlag = 1;
            mFragment1.getMoney();
        } else if (id == MResource.getIdByName(mContext,"id","mpos_layout")) {
            setAnimation(mOldPlace,mTwoPlace);
            mKuaijieTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","color_6")));
            mBigPosTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","color_6")));
            mMposTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","all_color")));
            mOldPlace = mTwoPlace;
            mViewPager.setCurrentItem(1);
            mFlag = 2;
            mFragment2.getMoney();
        } else if (id == MResource.getIdByName(mContext,"id","big_pos_layout")) {
            mKuaijieTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","color_6")));
            mBigPosTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","all_color")));
            mMposTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","color_6")));
            mViewPager.setCurrentItem(2);
            mFlag = 3;
            mFragment3.getMoney();
        } else if (id == MResource.getIdByName(mContext,"id","top_layout")) {//更多
            // Opens the more screen with the current tab number as "flag"; this branch is only
            // reachable while the top area is enabled.
            mContext.startActivity(new Intent(mContext, MoreBillActivity.class).putExtra("flag", mFlag));
        }
    }


    /**
     * Slides mLine horizontally from start to end over 200 ms; setFillAfter keeps the line drawn
     * at the end offset, since a TranslateAnimation moves only the drawing and not the view's real
     * position.
     */
    private void setAnimation(int start,int end) {
        TranslateAnimation tran = new TranslateAnimation(start, end, 0, 0);
        tran.setDuration(200);
        tran.setFillAfter(true);
        mLine.startAnimation(tran);
    }
}
