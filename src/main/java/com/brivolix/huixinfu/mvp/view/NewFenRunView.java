/*
 * Shows a balance and a coupon amount read from the launching Intent above a two-tab,
 * pull-to-refresh list. Tab 0, selected initially, loads data through `getCouponsInfo`; tab 1
 * loads it through `getFenRunInfos`. The shared `position` and `mCurpage` fields decide which
 * request a pull gesture sends and which page it asks for. `getFenRunInfoSuccess` merges each
 * returned page into `mFenRunInfoList` and feeds it to one adapter, passing along the current tab
 * so the adapter knows which kind of row it shows.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.adapter.NewFenRunAdapter;
import com.brivolix.huixinfu.bean.CouponsOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.NewFenRunContract;
import com.brivolix.huixinfu.mvp.presenter.NewFenRunPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 分润流水
 */
public class NewFenRunView extends BaseView implements NewFenRunContract.View{


    private View mView;
    private LayoutInflater mInflater;
    private PullToRefreshListView mListView;
    private NewFenRunPresenter mPresenter;
    /**
     * Index order matches the values stored in `position`: 0 for the first tab, 1 for the second.
     */
    String[] mTitles = {"惠心券收益", "金额收益"};
    private TabLayout mTabLayout;
    private TextView mBalanceTV;
    private TextView mCurrentIntergalTV;
    /**
     * 1-based page of the current tab. Tab switches and pull-down reset it to 1, and pull-up
     * increments it.
     */
    int mCurpage = 1;
    private NewFenRunAdapter mAdapter;
    private double mBalanceDou;
    private int mSource;
    private double mCurrentIntergralDou;
    /**
     * Latest total page count; used to pull `mCurpage` back when a pull-up goes past the end.
     */
    int mPageCount;
    /**
     * Active tab index. It picks the presenter call on pull and is passed to the adapter.
     */
    private int position;
    /**
     * Rows shared with the adapter; cleared on each `pullType` 1 result and appended to on
     * pull-up.
     */
    private ArrayList<CouponsOutBean.DataList> mFenRunInfoList = new ArrayList<>();
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));

    public NewFenRunView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);

    }

    /**
     * Must run before `obtainRootView`, because `initData` sends the first request through the
     * presenter.
     */
    public void setmPresenter(NewFenRunPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_new_fenrun, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView, R.id.listview);
        mTabLayout = (TabLayout) ViewHelper.findView(mView, R.id.fenrun_tabLayout);
        mBalanceTV = (TextView) ViewHelper.findView(mView, R.id.tv_balance);
        mCurrentIntergalTV = (TextView) ViewHelper.findView(mView, R.id.tv_current_intergal);
    }

    private void initData() {
        // The tabs are added before the selection listener below is registered. The automatic
        // selection of the first added tab therefore triggers no request; the explicit coupon load
        // below covers it.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitles[i]));
        }
        // A missing extra yields 0, shown as "¥0.0", because a double is concatenated into the
        // text.
        mBalanceDou = ((Activity)mContext).getIntent().getDoubleExtra("banlance", 0);
        // This value is only sent with `getCouponsInfo` requests.
        mSource = ((Activity)mContext).getIntent().getIntExtra("merchantType", 0);
        mCurrentIntergralDou = ((Activity)mContext).getIntent().getDoubleExtra("currentMoney", 0);
        mBalanceTV.setText("¥" + mBalanceDou);
        mCurrentIntergalTV.setText(mCurrentIntergralDou + "惠心券");
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        com.brivolix.huixinfu.utils.CommonUtils.initListView(mListView,mLastUpdateTime);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts the active tab at page 1 with `pullType` 1, so its result
                // replaces the list.
                mCurpage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                        && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                        && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                    // Tab 1 loads through `getFenRunInfos`; any other value of `position` loads
                    // coupons with `mSource`.
                    if (position == 1) {
                        mPresenter.getFenRunInfos(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mCurpage, mListView, 1);
                    } else {
                        mPresenter.getCouponsInfo(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mCurpage, mSource, mListView, 1);
                    }
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up advances the page with no rollback here; an overshoot is corrected in
                // `getFenRunInfoSuccess`.
                mCurpage++;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                        && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                        && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                    if (position == 1) {
                        mPresenter.getFenRunInfos(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mCurpage, mListView, 2);
                    } else {
                        mPresenter.getCouponsInfo(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mCurpage, mSource, mListView, 2);
                    }
                }
            }
        });
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            // The initial load matches the default tab 0: coupons, page 1, `pullType` 1.
            mPresenter.getCouponsInfo(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mCurpage, mSource, mListView, 1);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs sets `position` and resets the page to 1 before requesting, so
                // pull gestures afterwards target the new tab. `pullType` 1 makes the result clear
                // the previous tab's rows.
                switch (tab.getPosition()) {
                    case 0:
                        position = 0;
                        mCurpage = 1;
                        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                                && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                            mPresenter.getCouponsInfo(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mCurpage, mSource, mListView, 1);
                        }
                        break;
                    case 1:
                        position = 1;
                        mCurpage = 1;
                        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                                && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                            mPresenter.getFenRunInfos(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mCurpage, mListView, 1);
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void getFenRunInfoSuccess(int pgaeCount, ArrayList<CouponsOutBean.DataList> dataList, int pullType) {

        mPageCount = pgaeCount;
        if (pullType == 1) {
            mFenRunInfoList.clear();
            // True for a null or empty first page; either way the list was just cleared and a
            // no-data toast is shown.
            if (dataList != null && dataList.size() == 0 || dataList == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","nodata")));
            }
        } else if (pullType == 2) {
            // Example with `pgaeCount` 2: at page 2 the bottom toast shows and rows are appended.
            // At page 3 the branch below sets `mCurpage` back to 2 and returns before touching the
            // list. A count of 0 is raised to 1 so the page never drops to 0.
            if (mCurpage == pgaeCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
            } else if (mCurpage > pgaeCount) {
                if (mPageCount == 0) {
                    mPageCount = 1;
                }
                mCurpage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
                return;
            }
        }
        // The adapter is created once, from the list and the tab active at that moment.
        if (mAdapter == null) {
            mFenRunInfoList.clear();
            if (dataList != null && dataList.size() > 0) {
                mFenRunInfoList.addAll(dataList);
            }
            mAdapter = new NewFenRunAdapter(mContext, mFenRunInfoList, position);
            mListView.setAdapter(mAdapter);
        } else {
            if (dataList != null && dataList.size() > 0) {
                for (CouponsOutBean.DataList bean : dataList) {
                    mFenRunInfoList.add(bean);
                }
            }
            // Later results pass the current `position`, so the adapter follows tab switches
            // without being recreated.
            mAdapter.setData(mFenRunInfoList, position);
        }
    }

    @Override
    public void getCouponsInfoSuccess(int pullType,ArrayList<CouponsOutBean.DataList> dataList,int pageCount) {

    }

}
