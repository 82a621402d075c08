/*
 * Shows one merchant's machines that can be called back, as a pull-to-refresh expandable list with
 * one group per CallBackOutBean. It sends CallBackPresenter three kinds of request: a page of
 * records, the machine details of one group, and the callback of one machine. The host must call
 * setmPresenter, then obtainRootView, then setData and loaData, because getData uses both the
 * presenter and the list view. The refresh listeners and the presenter callbacks share mCurPage,
 * mListUse and the adapter; a page-1 load replaces mListUse and a later page appends to it.
 * Tapping a group fetches its details, the adapter's upgrade click calls onClick to start a
 * callback, and a successful callback reloads page 1.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.adapter.MyBaseExpandableListAdapter;
import com.brivolix.huixinfu.bean.CallBackOutBean;
import com.brivolix.huixinfu.bean.CheckMachineDetailOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.CallBackContract;
import com.brivolix.huixinfu.mvp.presenter.CallBackPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CallBackFragmentView extends BaseView implements CallBackContract.View, MyBaseExpandableListAdapter.OnUpgradeClick {
    private View mView;
    private LayoutInflater mInflater;
    private PullToRefreshExpandableListView mListView;
    private CallBackPresenter mPresenter;
    /**
     * Total page count from the last result; set to 1 when a load past the end reports zero pages.
     */
    private int mPageCount;
    /**
     * 1-based page to request next; raised before a pull-up request and moved back when that load
     * cannot be sent or runs past the end.
     */
    private int mCurPage = 1;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Time of the last pull, formatted HH:mm:ss and passed to CommonUtils.initExpandableListView
     * on each refresh.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(
            System.currentTimeMillis()));
    private MyBaseExpandableListAdapter mAdapter;
    private int mType;
    /**
     * Group rows behind mAdapter; the adapter is built over this same list object, which is
     * cleared and refilled in place and never reassigned.
     */
    private ArrayList<CallBackOutBean> mListUse = new ArrayList<>();
    /**
     * Details for the opened group; checkMachineDetailsSuucess leaves at most one inner list here.
     */
    private ArrayList<ArrayList<CheckMachineDetailOutBean>> mDetailBean = new ArrayList<>();
    /**
     * True when the last group tap opened a group; cleared on a collapsing tap, when new rows are
     * appended and after a callback succeeds.
     */
    private boolean misExpanded = false;

    public void setmPresenter(CallBackPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public CallBackFragmentView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stored type goes out as the third argument of every record request, so set it before
     * loaData.
     */
    public void setData(int mType) {
        this.mType = mType;
    }

    /**
     * Sends a type-1 (replace) load for mCurPage, which is 1 unless a pull-up has moved it.
     */
    public void loaData() {
        getData(1);
    }

    /**
     * type 1 means replace and type 2 means append; these are the two values downPickRecordSuucess
     * branches on. With no logged-in merchant number nothing is sent, a pull-up's page step is
     * undone (mCurPage 3 goes back to 2) and the refresh spinner is stopped.
     */
    private void getData(int type) {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            // The second argument is 1 here; the list view goes to the presenter together with the
            // page number.
            mPresenter.downPickRecord(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), 1, mType, mCurPage, mListView, type);
        } else {
            if (type == 2) {
                mCurPage = mCurPage - 1;
            }
            mListView.onRefreshComplete();
        }
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.fragment_callback, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = (PullToRefreshExpandableListView) ViewHelper.findView(mView, R.id.expandablelistview);
    }

    private void initData() {
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.getRefreshableView().setGroupIndicator(null);
        mListView.getRefreshableView().setDivider(null);
        //展开分组时加载机具详情
        mListView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Details are requested whenever the tapped group is about to expand; the other
                // groups close, as the details shown are those of one group.
                if(!parent.isGroupExpanded(groupPosition)){
                    for (int i = 0; i < mListUse.size(); i++){
                        parent.collapseGroup(i);
                    }
                    CallBackOutBean bean = mListUse.get(groupPosition);
                    mPresenter.checkMachineDetails(bean.getStockIds());
                    misExpanded = true;
                }else {
                    misExpanded = false;
                }
                // Returning false lets the list run its normal expand or collapse after this
                // handler.
                return false;
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                try {
                    //下拉刷新
                    mCurPage = 1;
                    mLastUpdateTime = mDateFormat2.format(new Date(
                            System.currentTimeMillis()));
                    CommonUtils.initExpandableListView(mListView, mLastUpdateTime);
                    getData(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception during the reload stops the spinner, so the list does not stay
                    // in the refreshing state.
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                //上拉刷新
                try {
                    // The page moves forward before the request; getData or downPickRecordSuucess
                    // moves it back if that page cannot be shown.
                    mCurPage++;
                    mLastUpdateTime = mDateFormat2.format(new Date(
                            System.currentTimeMillis()));
                    CommonUtils.initExpandableListView(mListView, mLastUpdateTime);
                    getData(2);
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtils.initExpandableListView(mListView, mLastUpdateTime);
                }
            }
        });
    }

    /**
     * Type 1 empties mListUse first and shows nodata for an empty or null page. Type 2 shows
     * isbottom when the last page arrives. If mCurPage has passed pageCount, it pins mCurPage to
     * the last page and drops the result: pageCount 3 with mCurPage 4 sets mCurPage to 3, and
     * pageCount 0 pins it to 1. Otherwise rows are appended and handed to the adapter.
     */
    @Override
    public void downPickRecordSuucess(int pageCount, ArrayList<CallBackOutBean> bean, int type) {
        mPageCount = pageCount;
        //下拉刷新
        if (type == 1) {
            mListUse.clear();
            if (bean != null && bean.size() == 0) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            } else if (bean == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
            //上拉加载更多
        } else if (type == 2) {
            if (mCurPage == pageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mCurPage > pageCount) {
                if (pageCount == 0) {
                    mPageCount = 1;
                }
                mCurPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }
        // The first result creates the adapter over mListUse and registers this view for the
        // upgrade click; later results reuse that adapter.
        if (mAdapter == null) {
            mListUse.clear();
            if (bean != null && bean.size() > 0) {
                mListUse.addAll(bean);
            }
            mAdapter = new MyBaseExpandableListAdapter(mListUse, mContext);
            mAdapter.setOnUpgradeClick(this);
            mListView.getRefreshableView().setAdapter(mAdapter);
        } else {
            if (bean != null && bean.size() > 0) {
                for (CallBackOutBean mBean : bean) {
                    mListUse.add(mBean);
                }
                // Every group is closed once new rows arrive, and misExpanded is reset to match.
                for (int i = 0; i < mListUse.size(); i++){
                    mListView.getRefreshableView().collapseGroup(i);
                }
                misExpanded = false;
            }
            mAdapter.setData(mListUse);
        }
    }

    /**
     * Copies the returned details into one new inner list in mDetailBean; a null or empty result
     * leaves mDetailBean empty. The adapter then receives the rows and the details together.
     */
    @Override
    public void checkMachineDetailsSuucess(ArrayList<CheckMachineDetailOutBean> bean) {
        mDetailBean.clear();
        if (bean != null && bean.size() > 0) {
            ArrayList<CheckMachineDetailOutBean> mListDetail = new ArrayList<>();
            for (CheckMachineDetailOutBean mBean : bean) {
                mListDetail.add(mBean);
            }
            mDetailBean.add(mListDetail);
        }
        mAdapter.setNewData(mListUse, mDetailBean);
    }

    @Override
    public void machineCallBackSucess() {
        //回拨成功后重置展开状态并刷新
        misExpanded = false;
        // Returns to the first page so getData(1) rebuilds the list from the start.
        mCurPage = 1;
        getData(1);
    }

    /**
     * The adapter calls this with a machine serial and a group position. The group is closed
     * first. A callback is sent from the logged-in merchant to that row's merchant for machine sn,
     * but only when both merchant numbers are present.
     */
    @Override
    public void onClick(String sn, int position) {
        mListView.getRefreshableView().collapseGroup(position);
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())
                && mListUse != null && mListUse.size() > 0 && !TextUtils.isEmpty(mListUse.get(position).getMerchantNO())) {
            mPresenter.machineCallBack(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mListUse.get(position).getMerchantNO(), sn);
        }
    }
}
