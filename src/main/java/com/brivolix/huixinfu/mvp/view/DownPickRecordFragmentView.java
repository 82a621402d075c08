/*
 * Shows a paged, pull-to-refresh list of pick-up records for the logged-in merchant, filtered by
 * the type given to setData. loaData and pull-down fetch page 1 in mode 1, which replaces the
 * list; pull-up advances mCurPage and fetches in mode 2, which appends. downPickRecordSuucess
 * treats the reported total as the page count, clamps mCurPage when it runs past it, and keeps
 * mListUse, the list behind the adapter, up to date. setmPresenter and setData must be called
 * before loaData, since every request uses the presenter and mType.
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

public class DownPickRecordFragmentView extends BaseView implements CallBackFragmentContract.View{
    private PullToRefreshListView mListView;
    private CallBackAdapter mAdapter;
    private int mCurPage = 1;
    /**
     * mPageCount is taken straight from the total in each reply. mType is the record type passed
     * unchanged with every request.
     */
    private int mPageCount,mType;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Depends on mDateFormat2 being declared above, because field initializers run in source
     * order.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));//初始化最后的刷新时间
    private ArrayList<CallBackRecordOutBean> mListUse = new ArrayList<>();
    private CallBackRecordFragmentPresenter mPresenter;
    private LayoutInflater mInflater;
    private View mView;

    public void setmPresenter(CallBackRecordFragmentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public DownPickRecordFragmentView(Context context) {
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
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                                           @Override
                                           public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                               mCurPage = 1;
                                               mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                                               CommonUtils.initListView(mListView, mLastUpdateTime);
                                               getData(1);
                                           }
                                           @Override
                                           public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                               mCurPage = mCurPage + 1;
                                               mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                                               CommonUtils.initListView(mListView, mLastUpdateTime);
                                               getData(2);
                                           }
                                       }
        );
    }

    public void setData(int type){
        mType = type;
    }
    public void loaData(){
        getData(1);
    }
    /**
     * mode 1 means refresh and mode 2 means load more. The same value comes back in
     * downPickRecordSuucess to choose between replacing and appending.
     */
    private void getData(int mode) {
        if( WholeConfig.mLoginBean!=null && WholeConfig.mLoginBean.getUserData()!=null &&
                WholeConfig.mLoginBean.getUserData().getMerchant()!=null &&
                !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            mPresenter.downPickRecord(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),1,mType, mCurPage,mListView,mode);
        } else {
            // Without a merchant number no request is made, so a load-more undoes its page
            // increment and the pull spinner is stopped directly.
            if (mode == 2) {
                mCurPage = mCurPage - 1;
            }
            mListView.onRefreshComplete();
        }
    }

    @Override
    public void downPickRecordSuucess(int total, ArrayList<CallBackRecordOutBean> data, int mode) {
        mPageCount = total;

        // A refresh always empties the list first, so the appending code below ends up holding
        // only the new page.
        if (mode == 1  ) {//刷新
            mListUse.clear();//清空
            if (data == null || data.size() == 0) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (mode == 2) {// 加载
            // Worked case with a total of 2: the pull-up that reaches page 2 still appends it but
            // shows the bottom toast. The next pull-up asks for page 3, which is set back to 2
            // with the toast, and no rows are added.
            if (mCurPage == mPageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mCurPage > mPageCount) {
                // A total of 0 becomes 1, so mCurPage never drops to 0.
                if(mPageCount==0){
                    mPageCount = 1;
                }
                mCurPage = mPageCount;//回到最后一页
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }
        // The first reply builds the adapter on mListUse even when it is empty, so later replies
        // always have an adapter to update. After that, rows are appended and the list is handed
        // to setData.
        if (mAdapter == null) {
            mListUse.clear();//清空
            if (data != null && data.size() > 0) {
                mListUse.addAll(data);
            }
            mAdapter = new CallBackAdapter(mContext,mListUse);
            mListView.setAdapter(mAdapter);
        } else {
            if (data != null && data.size() > 0) {
                for (CallBackRecordOutBean callBackRecordOutBean : data) {
                    mListUse.add(callBackRecordOutBean);
                }
            }
            mAdapter.setData(mListUse);
        }
    }
}
