/*
 * Shows a paged, pull-to-refresh list for the logged-in merchant, with the start and end time both
 * set to CommonUtils.getSystemDayTime(). Pull down resets to page 1 and calls getData(1); pull up
 * advances mPage and calls getData(2). getData builds a keyed request bean and hands it to the
 * presenter, whose result comes back through getFenRunInfoSuccess carrying the same flag. That
 * callback replaces rows for 1 or appends them for 2, handles running past the last page, and
 * pushes the total to the FenRunView singleton. When the grouping type is 1, tapping a row opens
 * the detail screen with the row's date and the current filters.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.activity.FenRunDetailActivity;
import com.brivolix.huixinfu.adapter.FenRunAdapter;
import com.brivolix.huixinfu.bean.FenRunDetailOnBean;
import com.brivolix.huixinfu.bean.FenRunOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.FnrunFragmentContract;
import com.brivolix.huixinfu.mvp.presenter.FnrunFragmentPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FnrunFragmentView extends BaseView implements FnrunFragmentContract.View{
    private LayoutInflater mInflater;
    private View mView;
    private FnrunFragmentPresenter mPresenter;
    private PullToRefreshListView mListView;
    private ArrayList<FenRunOutBean.Item> mListUse = new ArrayList<>();
    /**
     * One-based page requested next; changed before each request and rolled back or clamped on
     * failure or overrun.
     */
    private int mPage = 1;
    /**
     * mPageCount is the page total reported by the last success; each request asks for 30 rows.
     */
    private int mPageCount,mPageSize = 30;
    /**
     * Sent as a string in the request and passed on to the detail screen; nothing here changes it
     * from 0.
     */
    private int mSource = 0;
    private int mMerchantType = 1;
    private FenRunAdapter mAdapter;
    private double mAllMoney;
    private int mGroupType;
    private String mType = "";
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Time label shown in the pull-to-refresh header, refreshed on every pull.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    private String mStartTime,mEndTime;
    private int mFlag;
    public FnrunFragmentView(Context mContext) {
        super(mContext);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(FnrunFragmentPresenter mPresenter){
        this.mPresenter = mPresenter;
    }
    /**
     * Flags 1 to 5 map to the same merchant type. Any other value leaves mMerchantType unchanged,
     * so flag 7 on a fresh view keeps type 1.
     */
    public void setData(int mFlag){
        this.mFlag = mFlag;
        if(mFlag == 1){
            mMerchantType = 1;
        }else if(mFlag == 2){
            mMerchantType = 2;
        }else if(mFlag == 3){
            mMerchantType = 3;
        }else if(mFlag == 4){
            mMerchantType = 4;
        }else if(mFlag == 5){
            mMerchantType = 5;
        }
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","fragment_bill"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","listview"));
    }

    private void initData() {
        CommonUtils.initListView(mListView,mLastUpdateTime);
        // BOTH turns on pull-down refresh and pull-up load-more.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page is reset before the request, so a refresh always asks for page 1.
                mPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView,mLastUpdateTime);
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced up front. getData undoes it when no request is sent, and
                // getFenRunInfoSuccess clamps it when the server reports fewer pages.
                mPage = mPage + 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView,mLastUpdateTime);
                getData(2);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mGroupType == 1){
                    // The list's first position is taken by the pull-to-refresh header, so row n
                    // of mListUse is at position n+1.
                    FenRunOutBean.Item bean = mListUse.get(position - 1);
                    if(bean != null){
                        Intent intent = new Intent(mContext,FenRunDetailActivity.class);
                        String value = "";
                        // A settle date of at least 10 characters is cut to its first 10; a
                        // shorter or empty one sends an empty string.
                        if(!TextUtils.isEmpty(bean.getSettleDate()) && bean.getSettleDate().length() >= 10){
                            value = bean.getSettleDate().substring(0,10);
                        }
                        intent.putExtra("time",value);
                        intent.putExtra("Source",mSource);
                        intent.putExtra("MerchantType",mMerchantType);
                        intent.putExtra("Type",mType);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
    /**
     * Entry point for the first load, the same as a pull-down without resetting mPage.
     */
    public void loaData(){
        getData(1);
    }
    /**
     * Re-sends the last total to FenRunView; before any success it sends 0.0.
     */
    public void getMoney(){
        FenRunView.getInstance().setMoney(mAllMoney);
    }
    public void getData(int mLoadmore){
        if(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null){
            if(!TextUtils.isEmpty( WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
                String mMerchantNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
                mEndTime = CommonUtils.getSystemDayTime();
                mStartTime = CommonUtils.getSystemDayTime();
                // The request key is the MD5 of the api number string followed by the timestamp
                // from EncryptionHelper.getDate(), and the same timestamp travels in the bean.
                String apiNo = "1079";
                long time = EncryptionHelper.getDate();
                String pwd = apiNo + time;
                String key = EncryptionHelper.md5(pwd);
                FenRunDetailOnBean bean = new FenRunDetailOnBean(apiNo, key,time,mMerchantNo,mSource + "",mStartTime,mEndTime, mPageSize + "", mPage + "", mMerchantType + "",mType);
                mPresenter.getFenRunInfo(bean,mListView,mLoadmore);
                // Returning here skips the rollback and onRefreshComplete below, which run only
                // when no request was sent.
                return;
            }else{
                // An empty merchant number shows a toast and then falls through to the rollback. A
                // missing login or merchant falls through without a toast.
                showToast("出现错误");
            }
        }
        // Undoes the increment from onPullUpToRefresh, so the next pull-up asks for the same page
        // again.
        if(mLoadmore == 2){
            mPage = mPage - 1;
        }
        mListView.onRefreshComplete();
    }

    @Override
    public void getFenRunInfoSuccess(int mGroupType,int mPagecount,double mAllMoney, ArrayList<FenRunOutBean.Item> mList, int mLoadmore) {
        this.mGroupType = mGroupType;
        this.mAllMoney = mAllMoney;
        this.mPageCount = mPagecount;
        // Flag 1 replaces all rows and shows the no-data toast when the result is null or empty.
        if(mLoadmore == 1){
            mListUse.clear();
            if(mList == null || mList != null && mList.size() == 0){
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","nodata")));
            }
        }else if(mLoadmore == 2) {
            // With 3 pages, page 3 shows the bottom toast but still appends its rows. Page 4
            // resets mPage to 3 and returns without touching the list. With 0 pages and page 2,
            // mPageCount becomes 1 and mPage becomes 1.
            if (mPage == mPagecount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mPage > mPagecount) {
                if (mPagecount == 0) {
                    this.mPageCount = 1;
                }
                mPage = this.mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }
        if(mList != null && mList.size() > 0){
            for(FenRunOutBean.Item mCurrentItem : mList){
                mListUse.add(mCurrentItem);
            }
        }
        // A new adapter is built on refresh or first load because it takes mGroupType, which each
        // response may change; appends only notify the existing adapter.
        if(mAdapter == null || mLoadmore == 1){
            mAdapter = new FenRunAdapter(mContext,mListUse,mGroupType);
            mListView.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
        FenRunView.getInstance().setMoney(mAllMoney);
    }
}
