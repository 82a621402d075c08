/*
 * Shows a paged list of points detail records for the logged-in merchant in a pull-to-refresh list
 * that can be pulled at either end. A host sets the presenter and the flag, then calls loaData
 * once obtainRootView has built the list. Pull-down and pull-up change the page counter and call
 * getData, which builds a signed request and passes it to the presenter together with the list
 * view and a load type. The success callback then replaces or extends one shared backing list and
 * creates the adapter on the first response. It also forwards a non-empty total to
 * SignIntergralDetailView.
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
import com.brivolix.huixinfu.adapter.IntergralDetailsAdapter;
import com.brivolix.huixinfu.bean.IntergralDetailsOnBean;
import com.brivolix.huixinfu.bean.IntergralDetailsOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.IntergralContract;
import com.brivolix.huixinfu.mvp.presenter.IntergralPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IntergralView extends BaseView implements IntergralContract.View {
    /**
     * Assigned in initView, so getInstance returns null until obtainRootView has run; after that
     * it holds the most recently built instance.
     */
    private static IntergralView mThis;
    private IntergralPresenter mPresenter;
    private View mView;
    private PullToRefreshListView mListView;
    /**
     * One-based page sent in the next request; pull-down resets it to 1, pull-up increments it
     * first, and the success callback pulls it back to the page count when it overshoots.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * Total page count, taken from the most recent success callback.
     */
    private int mPageCount;
    /**
     * Sent in every request and also given to the adapter, so it must be set through setData
     * before loading.
     */
    private int mFlag;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat(
            "HH:mm:ss");
    /**
     * Time of the last refresh as HH:mm:ss, passed to CommonUtils.initListView when the view is
     * set up and again on each pull.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System
            .currentTimeMillis()));
    /**
     * The same list object stays bound to the adapter; type 1 loads clear it and type 2 loads
     * append to it.
     */
    private ArrayList<IntergralDetailsOutBean> mListUse = new ArrayList<>();
    private LayoutInflater mInflater;
    private IntergralDetailsAdapter mAdapter;

    public IntergralView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);

    }

    public void setmPresenter(IntergralPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public static IntergralView getInstance() {
        return mThis;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.fragment_intergral, null);
        // initView must run first, because initData configures the list view that initView looks
        // up.
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mThis = this;
        mListView = (PullToRefreshListView) ViewHelper.findView(mView,
                R.id.listview);
    }

    private void initData() {
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request: with page 3 showing, a pull-up asks for page 4.
                mPage++;
                mLastUpdateTime = mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(2);
            }
        });

    }

    public void setData(int flag) {
        mFlag = flag;
    }

    /**
     * Needs setmPresenter and obtainRootView to have run first, since getData uses both the
     * presenter and the list view.
     */
    public void loaData() {
        getData(1);
    }

    // type 1 reloads the first page, type 2 appends the next page
    private void getData(int type) {
        // Only a blank merchant number produces the error toast; if the login, user data or
        // merchant is missing, no request is sent and nothing is shown.
        if (WholeConfig.mLoginBean != null) {
            if (WholeConfig.mLoginBean.getUserData() != null) {
                if (WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                    if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                        String merchantno = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
                        long timestamp = EncryptionHelper.getDate();
                        // The signature is the MD5 of the fixed request code followed by the
                        // timestamp's digits.
                        String sign = EncryptionHelper.md5("1116" + timestamp);
                        IntergralDetailsOnBean onBean = new IntergralDetailsOnBean("1116", sign, timestamp, merchantno, mFlag, mPageSize, mPage);
                        mPresenter.getIntergralDetails(onBean, mListView, type);
                    } else {
                        showToast("出现错误");
                    }
                }
            }
        }

    }

    @Override
    public void getIntergralDetailsSuccess(int count, String allMoney, ArrayList<IntergralDetailsOutBean> list, int type) {
        // Replaces the page count with the value from each response.
        mPageCount = count;
        if (type == 1) {
            mListUse.clear();
            // A null or empty first page shows the no-data toast, then still goes on to bind or
            // refresh the adapter with the cleared list.
            if (list != null && list.size() == 0 || list == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (type == 2) {
            // Example: mPage 4 with count 4 still appends and shows the bottom toast; mPage 5 with
            // count 4 resets mPage to 4 and returns without touching the list.
            if (mPage == mPageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mPage > mPageCount) {
                // A count of 0 would otherwise set the page to 0, so it is raised to 1 and the
                // next pull-up asks for page 2.
                if (mPageCount == 0) {
                    mPageCount = 1;
                }
                mPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }
        // The first response creates the adapter over the backing list. Later responses append to
        // that list and hand it back through setData. Because a type 1 load has already cleared
        // the list, appending there replaces the contents.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0)
                mListUse.addAll(list);
            mAdapter = new IntergralDetailsAdapter(mContext, mListUse, mFlag);
            mListView.setAdapter(mAdapter);
        } else {
            if (null != list && list.size() > 0) {
                for (IntergralDetailsOutBean bean : list) {
                    mListUse.add(bean);
                }
            }
            mAdapter.setData(mListUse, mFlag);
        }
        // The total is forwarded only when it is non-empty, so a blank value leaves the figure
        // shown there unchanged.
        if(!TextUtils.isEmpty(allMoney)){
            SignIntergralDetailView.getInstance().setMoney(allMoney);
        }
    }
}
