/*
 * Lists inventory entries for the logged-in merchant in a two-way pull-to-refresh list. A host
 * sets the presenter and type, then calls loaData; pulls change mCurPage and call getData. getData
 * sends the presenter the merchant number, type, page, list view and load type.
 * agentInventorySuucess merges each result into one shared backing list. Each entry carries a
 * checked flag: getIsWholeChecked marks every loaded entry and rebinds a new adapter. Entries
 * taken from later responses are stored unchecked.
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
import com.brivolix.huixinfu.adapter.InventoryManagerAdapter;
import com.brivolix.huixinfu.bean.InventoryManagerOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.InventoryManagerFragmentCotract;
import com.brivolix.huixinfu.mvp.presenter.InventoryManagerFragmentPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InventoryManagerFragmentView extends BaseView implements InventoryManagerFragmentCotract.View {
    /**
     * Assigned at the start of obtainRootView; getInstance returns null before that.
     */
    private static InventoryManagerFragmentView mThis;
    private InventoryManagerFragmentPresenter mPresenter;
    private View mView;
    private PullToRefreshListView mListView;
    /**
     * One-based page sent with the next request; pull-down resets it to 1, pull-up increments it
     * before asking.
     */
    private int mCurPage = 1;
    private int mPageCount;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat(
            "HH:mm:ss");
    private String mLastUpdateTime = mDateFormat2.format(new Date(System
            .currentTimeMillis()));
    private LayoutInflater mInflater;
    private InventoryManagerAdapter mAdapter;
    private ArrayList<InventoryManagerOutBean> mListUse = new ArrayList<>();
    /**
     * Filter value sent with every request; set through setData before loading.
     */
    private int mType;
    private int mNumber;

    /**
     * Merchant count from the latest success callback; only stored here.
     */
    private int mCount;
    String[] mSockIds = new String[mCount];

    public InventoryManagerFragmentView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmPresenter(InventoryManagerFragmentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public void setData(int type) {
        mType = type;
    }

    public void loaData() {
        getData(1);
    }

    public static InventoryManagerFragmentView getInstance() {
        return mThis;
    }

    @Override
    public View obtainRootView() {
        mThis = this;
        mView = mInflater.inflate(R.layout.fragment_inventory_manager, null);
        initView();
        // initView must run before initData, which configures the list view that initView looks
        // up.
        initData();
        return mView;
    }

    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView,
                R.id.listview);
    }

    private void initData() {
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mCurPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With page 2 showing, a pull-up asks for page 3; the callback pulls it back if
                // the server reports fewer pages.
                mCurPage++;
                mLastUpdateTime = mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(2);
            }
        });

    }

   public void getCount(){

   }

    /**
     * Marks every entry loaded so far and binds a fresh adapter so the list redraws; later
     * responses are appended through this new adapter.
     */
    public void getIsWholeChecked() {
        if (mListUse != null) {
            for (int i = 0; i < mListUse.size(); i++) {
                mListUse.get(i).setChecked(true);
            }
            mAdapter = new InventoryManagerAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        }
    }


    // type 1 reloads the first page, type 2 appends the next page
    public void getData(int type) {
        // If any part of the login data is missing or the merchant number is blank, no request is
        // sent and no message is shown.
        if (WholeConfig.mLoginBean!=null&&WholeConfig.mLoginBean.getUserData()!=null&&WholeConfig.mLoginBean.getUserData().getMerchant()!=null&&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
            mPresenter.agentInventory(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mType, mCurPage, mListView, type);
        }
    }


    @Override
    public void agentInventorySuucess(int count, int merchantCount, ArrayList<InventoryManagerOutBean> data, int type) {
        mPageCount = count;
        mCount = merchantCount;
        if (type == 1) {
            mListUse.clear();
            // A null or empty first page shows the no-data toast, then still binds or refreshes
            // the adapter with the cleared list.
            if (data != null && data.size() == 0 || data == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (type == 2) {
            // Example: mCurPage 3 with count 2 resets mCurPage to 2, shows the bottom toast and
            // returns without changing the list; a count of 0 resets it to 1.
            if (mCurPage == mPageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mCurPage > mPageCount) {
                if (mPageCount == 0) {
                    mPageCount = 1;
                }
                mCurPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }
        // The first response builds the adapter and keeps the entries' checked flags as they
        // arrived.
        if (mAdapter == null) {
            mListUse.clear();
            if (data != null && data.size() > 0)
                mListUse.addAll(data);
            mAdapter = new InventoryManagerAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        } else {
            if (null != data && data.size() > 0) {
                for (InventoryManagerOutBean bean : data) {
                    // Every response after the first, including pull-down reloads, stores its
                    // entries unchecked, so an earlier select-all does not cover newly loaded
                    // rows.
                    bean.setChecked(false);
                    mListUse.add(bean);
                }
            }

            // Hands the same backing list back to the adapter so it shows the merged entries.
            mAdapter.setData(mListUse);
        }
    }
}
