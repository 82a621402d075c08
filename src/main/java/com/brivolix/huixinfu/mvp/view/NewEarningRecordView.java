/*
 * Shows a paged earnings-record list that supports pull-down refresh and pull-up load-more.
 * `obtainRootView` inflates the layout, finds the list and sends the first page-1 request. The
 * presenter answers through `getEarningRecordSucess`. That callback uses the shared `page` counter
 * and the `pullType` flag (1 means replace, 2 means append) to decide whether to clear, append or
 * roll the page back. All loaded rows live in `list`, which is shared with a single adapter.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.adapter.EarnRecordAdapter;
import com.brivolix.huixinfu.bean.EarnRecordOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.NewEarningRecordContract;
import com.brivolix.huixinfu.mvp.presenter.NewEarningRecordPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.NetUtil;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewEarningRecordView extends BaseView implements NewEarningRecordContract.View {

    /**
     * Root view inflated in `obtainRootView`; `initView` searches it for the list, so it must be
     * set first.
     */
    private View mView;
    private PullToRefreshListView mListView;
    private EarnRecordAdapter mAdapter;
    private NewEarningRecordPresenter mPresenter;
    private LayoutInflater mInflater;
    /**
     * 1-based page of the next or most recent request; pull-up raises it and failure paths lower
     * it again.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Stays empty when the login chain has no merchant number, and requests are still sent with
     * that empty value.
     */
    private String machNo = "";
    /**
     * Formats the current time as, for example, "14:05:09" for the refresh label handed to
     * `CommonUtils.initListView`.
     */
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private String lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
    /**
     * Backing data for the adapter; every page is merged in here, and the adapter is refreshed
     * from it.
     */
    List<EarnRecordOutBean.RecommendPostCashBean> list = new ArrayList<EarnRecordOutBean.RecommendPostCashBean>();
    /**
     * Total page count from the latest non-null response; used to clamp `page` when it overshoots.
     */
    private int mPageCount;

    public NewEarningRecordView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must be called before `obtainRootView`, because `initData` issues a request through the
     * presenter immediately.
     */
    public void setmPresenter(NewEarningRecordPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        // The layout ID is looked up by name at run time through `MResource`, and the view is
        // inflated without a parent.
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_earnrecord"), null);
        initView();
        initData();
        return mView;
    }

    private void initData() {

        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {

            machNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
        }

        // `BOTH` enables pull-down (refresh page 1) and pull-up (next page).
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, lastUpdateTime);
                if (NetUtil.isConnectionNet(mContext)) {
                    // Page size and page go out as strings; the final 1 comes back as `pullType`
                    // so the result replaces the list.
                    mPresenter.getEarningRecord(machNo, "" + pageSize, page + "", 1);
                } else {
                    showToast("当前无网络连接");
                    // With no request sent, the refresh indicator is closed here instead of in the
                    // success callback.
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, lastUpdateTime);
                if (NetUtil.isConnectionNet(mContext)) {
                    mPresenter.getEarningRecord(machNo, "" + pageSize, page + "", 2);
                } else {
                    showToast("当前无网络连接");
                    // Undoes the increment above so the next pull-up asks for the same page again.
                    page--;
                    mListView.onRefreshComplete();
                }
            }
        });

        if (NetUtil.isConnectionNet(mContext)) {
            // First load: page 1 with `pullType` 1; no refresh gesture is running, so there is
            // nothing to complete.
            mPresenter.getEarningRecord(machNo, "" + pageSize, page + "", 1);
        } else {
            showToast("当前无网络连接");
        }
    }

    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","listView"));
    }


    @Override
    public void getEarningRecordSucess(List<EarnRecordOutBean.RecommendPostCashBean> postCashBeen, int pullType, int pagecount) {
        // Closes the pull indicator first, whatever the result.
        mListView.onRefreshComplete();
        // A null page on pull-up undoes the increment; the `page > 1` guard keeps the counter at 1
        // or above.
        if (postCashBeen == null && pullType == 2 && page > 1) {
            page--;
        }
        if (postCashBeen != null) {
            mPageCount = pagecount;
            if (pullType == 1) {
                list.clear();
                // Here `postCashBeen` is non-null, so this fires only for an empty first page.
                if (postCashBeen != null && postCashBeen.size() == 0 || postCashBeen == null) {
                    showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","nodata")));
                }
            } else if (pullType == 2) {
                // Example with `pagecount` 3: reaching page 3 shows the bottom toast but still
                // appends. A pull to page 4 falls into the branch below, which resets `page` to 3
                // and returns without adding rows.
                if (page == pagecount) {
                    showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
                } else if (page > pagecount) {
                    // A page count of 0 would set `page` to 0, so it is raised to 1 to keep pages
                    // 1-based.
                    if (mPageCount == 0) {
                        mPageCount = 1;
                    }
                    page = mPageCount;
                    showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
                    return;
                }
            }
            // The first success creates the adapter over `list`. Later ones append to `list` and
            // push it again; on a refresh, `list` was already cleared above, so the new page
            // replaces the old rows.
            if (mAdapter == null) {
                list.clear();
                if (postCashBeen != null && postCashBeen.size() > 0) {
                    list.addAll(postCashBeen);
                }
                mAdapter = new EarnRecordAdapter(list, mContext);
                mListView.setAdapter(mAdapter);

            } else {
                if (postCashBeen != null && postCashBeen.size() > 0) {
                    for (EarnRecordOutBean.RecommendPostCashBean bean : postCashBeen) {
                        list.add(bean);
                    }
                }
                mAdapter.setData(list);
            }
        }
    }
}
