/*
 * Shows the logged-in merchant's bill records for the current day in a pull-to-refresh list,
 * paging through a BillPresenter. Pull-down resets to page 1 and requests with type 1, pull-up
 * advances mPage and requests with type 2; the presenter hands the type back to
 * getBillInfoSuccess, which replaces the list for 1 and appends for 2. setPresenter and setData
 * must be called before loading, because getData reads mPresenter and mType. Each successful load
 * also pushes the total amount to MyBillView's shared instance.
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
import com.brivolix.huixinfu.adapter.BillAdapter;
import com.brivolix.huixinfu.bean.BillOnBean;
import com.brivolix.huixinfu.bean.MyBillOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.BillContract;
import com.brivolix.huixinfu.mvp.presenter.BillPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BillView extends BaseView implements BillContract.View {
    private BillPresenter mPresenter;
    private View mView;
    /**
     * mPageCount holds the page total from the last server reply and is used to roll mPage back
     * when a pull-up overshoots.
     */
    private int mType, mPageCount;

    private String mPayType = "", mStartTime = "", mEndTime = "";
    /**
     * Pages are 1-based, with 30 records per request.
     */
    private int mPage = 1, mPageSize = 30;
    private BillAdapter mAdapter;
    private ArrayList<MyBillOutBean.Item> mListUse = new ArrayList<>();
    private LayoutInflater mInflater;
    private PullToRefreshListView mListView;
    private String mMerchantNo = "";
    private double mMoney = 0.00;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Initial "last updated" label taken at construction, formatted as HH:mm:ss.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));

    public void setPresenter(BillPresenter presenter) {
        mPresenter = presenter;
    }

    public BillView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_bill"), null);
        initView();
        initData();
        return mView;
    }

    public void setData(int type) {
        mType = type;
    }


    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
    }

    private void initData() {
        CommonUtils.initListView(mListView, mLastUpdateTime);
        //设置可以刷新
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over from the first page and refreshes the label before
                // requesting.
                mPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request; if it passes the last page,
                // getBillInfoSuccess sets it back.
                mPage++;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(2);
            }
        });
    }

    /**
     * 设置总金额
     */
    public void getMoney() {
        MyBillView.getInstance().setMoney(mMoney);
    }


    /**
     * 获取数据
     */
    private void getData(int type) {
        // mType chooses the pay-type code; any value other than 1 or 2 leaves mPayType as it was,
        // empty by default.
        if (mType == 1) {//已经入账
            mPayType = "K0";
        } else if (mType == 2) {//未入账
            mPayType = "MP";
        }

        // The merchant number is read only when every link of the login chain is present;
        // otherwise the previous value is kept, and if it is still empty no request is sent.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
            LoginInfoBean.UserData.MerchantBean merchantBean = WholeConfig.mLoginBean.getUserData().getMerchant();
            if (!TextUtils.isEmpty(merchantBean.getMerchantNo())) {
                mMerchantNo = merchantBean.getMerchantNo();
            }
        }

        if (!TextUtils.isEmpty(mMerchantNo)) {
            //startDate   开始日期
            mStartTime = CommonUtils.getSystemDayTime();
            //endDate   结束日期
            mEndTime = CommonUtils.getSystemDayTime();
            //1. 获取当前时间戳
            long times = EncryptionHelper.getDate();
            // The key is the MD5 of "1012" followed by the timestamp, for example times 1700000000
            // hashes the string "10121700000000".
            String key = EncryptionHelper.md5(1012 + "" + times);

            BillOnBean bean = new BillOnBean("1012",
                    key,
                    times,
                    mStartTime,
                    mEndTime,
                    mMerchantNo,
                    mPayType,
                    mPageSize + "",
                    mPage + "",
                    "0");
            // Passes the list view and the request type through; the presenter's callback returns
            // the same type to getBillInfoSuccess.
            mPresenter.getBillInfo(bean, mListView, type);
        }
    }

    /**
     * 加载数据
     */
    public void loaData() {
        getData(1);
    }

    @Override
    public void getBillInfoSuccess(int pageCount, double moneyCount, ArrayList<MyBillOutBean.Item> list, int type) {
        mPageCount = pageCount;

        if (type == 1) {
            mListUse.clear();
            // A null or empty first page gives the no-data toast, but the flow continues so the
            // adapter and total are still refreshed.
            if (list != null && list.size() == 0 || list == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (type == 2) {
            // Reaching the last page shows the bottom toast but still appends this page's items.
            if (mPage == pageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mPage > pageCount) {
                if (pageCount == 0) {
                    mPageCount = 1;
                }
                mPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }

        // The first result creates the adapter over mListUse; later results append to that same
        // list and hand it back through setData.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            mAdapter = new BillAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        } else {
            if (list != null && list.size() > 0) {
                for (MyBillOutBean.Item item : list) {
                    mListUse.add(item);
                }
            }
            mAdapter.setData(mListUse);
        }

        // The total from the latest reply replaces the stored amount and is shown through
        // MyBillView.
        mMoney = moneyCount;
        MyBillView.getInstance().setMoney(mMoney);
    }
}
