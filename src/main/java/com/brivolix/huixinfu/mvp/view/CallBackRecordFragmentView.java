/*
 * Shows a merchant's callback records as a pull-to-refresh list backed by CallBackAdapter, loading
 * pages through CallBackRecordFragmentPresenter. The host sets the presenter, calls
 * obtainRootView, then setData and loaData, because getData needs both mPresenter and mListView.
 * Pull-down resets to page 1 and replaces mListUse, and pull-up moves to the next page and
 * appends; downPickRecordSuucess tells the two apart by its type argument.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.adapter.CallBackAdapter;
import com.brivolix.huixinfu.bean.CallBackRecordOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.CallBackFragmentContract;
import com.brivolix.huixinfu.mvp.presenter.CallBackRecordFragmentPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CallBackRecordFragmentView extends BaseView implements CallBackFragmentContract.View {

    private View mView;
    private LayoutInflater mInflater;
    private PullToRefreshListView mListView;
    private CallBackRecordFragmentPresenter mPresenter;
    private int mPageCount;
    /**
     * 1-based page to request; raised before a pull-up load and pinned back to the last page when
     * a load runs past the end.
     */
    private int mCurPage = 1;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private String mLastUpdateTime = mDateFormat2.format(new Date(
            System.currentTimeMillis()));
    private CallBackAdapter mAdapter;
    private int mType;
    /**
     * Rows shown by mAdapter; the same list object is kept throughout, cleared on a type-1 result
     * and extended by later pages.
     */
    private ArrayList<CallBackRecordOutBean> mListUse = new ArrayList<>();

    public void setmPresenter(CallBackRecordFragmentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public CallBackRecordFragmentView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.fragment_inventory_manager, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView, R.id.listview);
    }

    private void initData() {
        // Sets up the list header with the starting update time before the first pull.
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                mCurPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(
                        System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉刷新
                mCurPage++;
                mLastUpdateTime = mDateFormat2.format(new Date(
                        System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(2);
            }
        });
    }

    /**
     * Stored type is sent as the third argument of each request, after the merchant number and the
     * fixed 2.
     */
    public void setData(int type){
        mType = type;
    }

    public  void loaData(){
        getData(1);
    }

    /**
     * Requests page mCurPage with 2 as the second argument; type 1 means replace and type 2 means
     * append. With no logged-in merchant number nothing is sent, and mCurPage keeps any pull-up
     * step.
     */
    private void getData(int type){
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            mPresenter.downPickRecord(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), 2, mType, mCurPage,mListView, type);
        }
    }

    /**
     * Type 1 clears mListUse and shows nodata for an empty or null page. Type 2 shows isbottom on
     * the last page. Past the last page it pins mCurPage to pageCount, or to 1 when pageCount is
     * 0, and discards the page: pageCount 2 with mCurPage 3 gives mCurPage 2.
     */
    @Override
    public void downPickRecordSuucess(int pageCount, ArrayList<CallBackRecordOutBean> bean,int type) {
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
        // The first result creates the adapter over mListUse; later results append to that list
        // and pass it to setData.
        if (mAdapter == null) {
            mListUse.clear();
            if (bean != null && bean.size() > 0) {
                mListUse.addAll(bean);
            }
            mAdapter = new CallBackAdapter(mContext,mListUse);
            mListView.setAdapter(mAdapter);
        } else {
            if (bean != null && bean.size() > 0) {
                for (CallBackRecordOutBean mBean : bean) {
                    mListUse.add(mBean);
                }
            }
            mAdapter.setData(mListUse);
        }
    }
}
