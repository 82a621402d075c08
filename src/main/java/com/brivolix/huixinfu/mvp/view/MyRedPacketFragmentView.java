/*
 * Lists one kind of red packet for the logged-in merchant in a paged pull-to-refresh list; mType
 * chooses the kind. getData builds the query from mType and the merchant number and passes the
 * page state to MyRedPacketFragmentPresenter. The reply arrives in getRedPacketSuccess with a mode
 * flag telling first load, pull-down refresh or pull-up load apart. That method pushes the total
 * count to the parent MyRedPacketView through its static getInstance. It also appends or replaces
 * rows in mListUse, which backs a single HbPtAdapter.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.adapter.HbPtAdapter;
import com.brivolix.huixinfu.bean.HbPtOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.MyRedPacketFragmentContract;
import com.brivolix.huixinfu.mvp.presenter.MyRedPacketFragmentPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyRedPacketFragmentView extends BaseView implements MyRedPacketFragmentContract.View {

    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    private ArrayList<HbPtOutBean> mListUse = new ArrayList<HbPtOutBean>();
    private PullToRefreshListView mListView;
    private HbPtAdapter mAdapter;
    /**
     * Page state: mCurPage is 1-based and is moved before each request, while mPageCount holds the
     * page count from the last reply.
     */
    private int mPageSize = 10;
    private int mCurPage = 1;
    private int mPageCount;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public MyRedPacketFragmentView(Context context) {
        super(context);
    }

    private MyRedPacketFragmentPresenter mPresenter;

    /**
     * This setter and setData must both run before obtainRootView, as initData sends the first
     * request using mPresenter and mType.
     */
    public void setmPresenter(MyRedPacketFragmentPresenter mymessageFragmentPresenter) {
        mPresenter = mymessageFragmentPresenter;
    }

    private View mView;

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_my_redpacket"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
    }


    private void initData() {
        // Mode 0 marks the first load, 1 a pull-down refresh and 2 a pull-up; the same flag comes
        // back in getRedPacketSuccess.
        getData(0);
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, so the reply replaces the list instead of
                // extending it.
                mCurPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before asking; if it overshoots the last page,
                // getRedPacketSuccess rolls it back.
                mCurPage++;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(2);
            }
        });

    }

    public void setData(int mData) {
        mType = mData;
    }

    private int mType;

    /**
     * 获取数据
     */
    private void getData(int mData) {

        String mRedpacket = "";
        // mType 1 sends "-1" and 2 sends "1"; any other value sends an empty string.
        if (mType == 1) {
            mRedpacket = "-1";
        } else if (mType == 2) {
            mRedpacket = "1";
        }
        String mMerchantNo = "";
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
            LoginInfoBean.UserData.MerchantBean merchants = WholeConfig.mLoginBean.getUserData().getMerchant();
            if (!TextUtils.isEmpty(merchants.getMerchantNo())) {
                mMerchantNo = merchants.getMerchantNo();
            }
        }
        // Without a merchant number no request is made, and getRedPacketSuccess is not reached for
        // this pull.
        if (!TextUtils.isEmpty(mMerchantNo)) {
            mPresenter.getRedPacket(mMerchantNo, mRedpacket, mPageSize, mCurPage, mData, mListView);
        }
    }

    @Override
    public void getRedPacketSuccess(ArrayList<HbPtOutBean> mlist, int mPage, int mTotal, int mData) {
        mPageCount = mPage;
        if (mData == 1 || mData == 0) {

            // The parent may not exist, so the count update is skipped when getInstance returns
            // null. Type 1 fills the received count and type 2 the opened count.
            if(MyRedPacketView.getInstance()!=null){
                if(mType==1){
                    MyRedPacketView.getInstance().setData(1,mTotal);
                }else if(mType==2){
                    MyRedPacketView.getInstance().setData(2,mTotal);
                }
            }
            // First load and refresh drop the old rows here. The no-data toast shows only on a
            // pull-down refresh, not on the first load.
            mListUse.clear();
            if ((mlist != null && mlist.size() == 0) || mlist == null) {
                if (mData == 1) {
                    showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
                }
            }
        } else if (mData == 2) {
            // Reaching the last page shows the bottom toast but still appends that page. Past it,
            // for example mPage 3 with mCurPage 4, the page is reset to 3 (or to 1 if the reply
            // reports 0 pages) and the method returns without touching rows.
            if (mCurPage == mPage) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mCurPage > mPage) {
                if (mPage == 0) {
                    mPageCount = 1;
                }
                mCurPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }

        // The first reply creates the adapter over mListUse, and later replies append to the same
        // list. Because modes 0 and 1 cleared it above, a refresh ends up replacing the rows.
        if (mAdapter == null) {
            mListUse.clear();
            if (mlist != null && mlist.size() > 0) {
                mListUse.addAll(mlist);
            }
            mAdapter = new HbPtAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        } else {
            if (mlist != null && mlist.size() > 0) {
                for (HbPtOutBean bean : mlist) {
                    mListUse.add(bean);
                }
            }
            mAdapter.setData(mListUse);
        }
    }
}
