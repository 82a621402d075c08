/*
 * Runs ManagerActivity's two-tab screen: a ViewPager holding ManagerFragment and CustomFragment,
 * two tab labels, and an underline that slides under the selected tab. Tab taps go through
 * toPartOne and toPartTwo, and swipes go through onPageSelected; both update mNowSelect, the label
 * colours and lineMove. Building the view also asks the presenter for manager info;
 * getManagerInfoSuccess sorts the returned beans by level value and passes the "1" bean to the
 * ManagerFragmentView instance, if one exists. setPresenter must be called before obtainRootView,
 * because initData uses the presenter right away.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.brivolix.huixinfu.activity.ManagerActivity;
import com.brivolix.huixinfu.adapter.MyFrageStatePagerAdapter;
import com.brivolix.huixinfu.bean.ManagerOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.fragment.CustomFragment;
import com.brivolix.huixinfu.fragment.ManagerFragment;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.ManagerContract;
import com.brivolix.huixinfu.mvp.presenter.ManagerPresenter;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ManagerView extends BaseView implements ManagerContract.View, View.OnClickListener {
    private ManagerPresenter mPresenter;
    private View mView;
    private ViewPager mViewPager;
    private TextView mTvManager, mTvCustom;
    private int mNowSelect = 0;
    private ManagerActivity mActivity;
    private List<Fragment> mFragmentLists;
    private View mLine;
    /**
     * The x offset where the underline ended its last animation; it is the start of the next one
     * and begins at 0.
     */
    private int mOldWidth;

    private List<ManagerOutBean> mList;
    private ManagerOutBean mMangerBean,mAgentBean;

    public ManagerView(Context context) {
        super(context);
        // The constructor throws a ClassCastException unless the context is a ManagerActivity,
        // whose support FragmentManager the pager adapter needs.
        mActivity = (ManagerActivity) context;
    }

    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "activity_manager"), null);

        initView();
        initData();
        return mView;
    }


    public void setPresenter(ManagerPresenter presenter) {
        mPresenter = presenter;
    }

    private void initView() {
        mViewPager = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "viewpager"));
        mLine = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "line"));
        mTvManager = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tv_manager"));
        mTvCustom = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tv_custom"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "tv_manager"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "tv_custom"), this);

    }

    private void initData() {
        // The request is sent before the fragments exist. If the answer arrives while
        // ManagerFragmentView.instance() is still null, the bean is not handed on.
        mPresenter.getManagerInfo();

        mFragmentLists = new ArrayList<>();
        // With only two pages, a limit of 2 keeps both fragments alive once they are created.
        mViewPager.setOffscreenPageLimit(2);
        ManagerFragment fragment1=new ManagerFragment();
        CustomFragment fragment2=new CustomFragment();
        mFragmentLists.add(fragment1);
        mFragmentLists.add(fragment2);
        MyFrageStatePagerAdapter mAdapter=new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(),mContext,mFragmentLists);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the same state that tab taps set, so the two input paths stay
                // consistent.
                mNowSelect = position;
                lineMove(position);
                if (position == 0) {
                    mTvManager.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "myhead_grey")));
                    mTvCustom.setTextColor(Color.parseColor("#333333"));

                } else if (position == 1) {
                    mTvCustom.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "myhead_grey")));
                    mTvManager.setTextColor(Color.parseColor("#333333"));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Sets the first tab as the starting state and moves the underline to it.
        toPartOne();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MResource.getIdByName(mContext, "id", "tv_manager")) {
            // A tap on the tab that is already selected is ignored, so the underline does not
            // animate again.
            if (mNowSelect == 0){
                return;
            }

                toPartOne();
        } else if (v.getId() == MResource.getIdByName(mContext, "id", "tv_custom")) {
            if (mNowSelect == 1){
                return;
            }
            toPartTwo();
        }
    }

    //底部分隔线移动
    public void lineMove(int name) {
        // Each tab takes half the screen, and the offset centres an 84dp span in that half. For
        // example, a 1080px screen at density 3 gives winthWidth 540, 84dp = 252px, and lineWidth
        // (540-252)/2 = 144 for tab 0, or 144+540 = 684 for tab 1.
        int winthWidth = WholeConfig.mScreenWidth / 2;
        int lineWidth= (winthWidth- CommonUtils.dip2px(mContext,84))/2;
        Animation mAnim = null;
        if (name == 0) {
            mAnim = new TranslateAnimation(mOldWidth, lineWidth, 0, 0);
        } else if (name == 1) {
            lineWidth += winthWidth;
            mAnim = new TranslateAnimation(mOldWidth, lineWidth, 0, 0);
        }
        // The end point is saved so the next animation starts where this one stopped.
        mOldWidth = lineWidth;
        // A TranslateAnimation moves only what is drawn, not the view itself; fillAfter keeps the
        // line drawn at the end offset.
        mAnim.setFillAfter(true);// True:图片停在动画结束位置
        mAnim.setDuration(300);
        mLine.startAnimation(mAnim);
    }



    private void toPartOne() {
        // Changing the item can also fire onPageSelected. The following lineMove then starts from
        // the offset that call already stored.
        mViewPager.setCurrentItem(0);
        lineMove(0);
        mNowSelect = 0;
        mTvManager.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "myhead_grey")));
        mTvCustom.setTextColor(Color.parseColor("#333333"));
    }

    private void toPartTwo() {
        mViewPager.setCurrentItem(1);
        lineMove(1);
        mNowSelect = 1;
        mTvManager.setTextColor(Color.parseColor("#333333"));
        mTvCustom.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "myhead_grey")));

    }

    @Override
    public void getManagerInfoSuccess(List<ManagerOutBean> list) {
        this.mList=list;
        // The loop keeps the last bean for each of levels "1" and "2" and skips null beans, empty
        // values and other levels. A null or empty list leaves the beans from earlier calls as
        // they were.
        if (mList!=null&&mList.size()>0){
            for (int i=0;i<mList.size();i++){
                ManagerOutBean bean=mList.get(i);
                if (bean!=null&&!TextUtils.isEmpty(bean.getLevelValue())){
                    if ("1".equals(bean.getLevelValue())){//客户经理
                        mMangerBean=bean;
                    }else if ("2".equals(bean.getLevelValue())){//代理
                        mAgentBean=bean;
                    }
                }
            }
        }

        // Only the manager bean is handed to the fragment page; mAgentBean is kept in this view.
        if (ManagerFragmentView.instance()!=null){
            ManagerFragmentView.instance().setData(mMangerBean);
        }
    }
}
