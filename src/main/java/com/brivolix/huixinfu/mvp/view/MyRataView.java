/*
 * Shows the rate table for the current agent and merchant level in a pull-to-refresh list, with
 * the returned rates grouped by pay type. obtainRootView inflates the layout through MResource
 * lookups, binds the list and sends the first request. Pulling down stamps a new refresh time and
 * requests again. Requests go through MyRataPresenter, which reports back through getRateSuccess.
 * That method regroups the flat RateOutBean list into RateUseBean groups and feeds them to a
 * single RateAdapter, created once and then reused.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.adapter.RateAdapter;
import com.brivolix.huixinfu.bean.MyRateOnBean;
import com.brivolix.huixinfu.bean.RateOutBean;
import com.brivolix.huixinfu.bean.RateUseBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.MyRataContract;
import com.brivolix.huixinfu.mvp.presenter.MyRataPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 我的费率
 */
public class MyRataView extends BaseView implements MyRataContract.View {

    /**
     * Formats the time-of-day label shown in the pull header; the starting value is the
     * construction time.
     */
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    private PullToRefreshListView mListView;


    private RateAdapter mAdapter;


    private MyRataPresenter mPresenter;

    public MyRataView(Context context) {
        super(context);
    }

    /**
     * Must be called before obtainRootView, because initData sends the first request through
     * mPresenter straight away.
     */
    public void setPresenter(MyRataPresenter presenter) {
        this.mPresenter = presenter;
    }

    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private View mView;

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_myrate"), null);
        initView();
        initData();

        return mView;
    }

    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listView"));
    }

    private void initData() {
        // The first request goes out before the refresh listener is set; its reply only touches
        // mListView and mAdapter, and mListView is already bound by then.
        getList();
        // Only pull-down is enabled, so no gesture reaches the empty onPullUpToRefresh.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label is updated before the request, so the header shows the time of this
                // pull.
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    private void getList() {
        long mCurrentTime = EncryptionHelper.getDate();
        String mMD5Text = EncryptionHelper.md5("1102" + mCurrentTime);
        // Level stays an empty string when no merchant is logged in, and the request is still sent
        // with it.
        String mLevel = "";
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
            mLevel = WholeConfig.mLoginBean.getUserData().getMerchant().getLevelValue() + "";
        }
        // The signature and the bean share one timestamp, since the md5 input is the request code
        // followed by that same value.
        MyRateOnBean onBean = new MyRateOnBean("1102", mMD5Text, mCurrentTime, APPConfig.AgentID + "", mLevel);
        mPresenter.getRate(onBean);
    }

    @Override
    public void getRateSuccess(ArrayList<RateOutBean> mList) {
        // The refresh indicator is stopped before grouping, so it ends even when the reply is null
        // or empty.
        mListView.onRefreshComplete();
        ArrayList<RateUseBean> mListUse = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                RateOutBean bean = mList.get(i);
                // A null bean or one with an empty pay type is dropped and appears in no group.
                if (bean != null && !TextUtils.isEmpty(bean.getPayType())) {
                    String mPayType = bean.getPayType();
                    boolean isCanAdd = true;
                    // Groups keep the order in which each pay type first appears. For pay types A,
                    // B, A the result is group A holding the first and third rates, then group B
                    // holding the second.
                    if (mListUse.size() > 0) {
                        for (int j = 0; j < mListUse.size(); j++) {
                            String mType = mListUse.get(j).getType();
                            if (!TextUtils.isEmpty(mType)) {
                                if (mType.equals(mPayType)) {
                                    // A matched group whose list is null gets a new list holding
                                    // this rate, so every group ends with at least one entry.
                                    if (mListUse.get(j).getList() != null) {
                                        mListUse.get(j).getList().add(bean);
                                    } else {
                                        ArrayList<RateOutBean> mList1 = new ArrayList<>();
                                        mList1.add(bean);
                                        mListUse.get(j).setList(mList1);
                                    }
                                    isCanAdd = false;
                                    break;
                                }
                            }

                        }
                        // isCanAdd stays true only when no existing group matched, which starts a
                        // new group for this pay type.
                        if (isCanAdd) {
                            RateUseBean useBean = new RateUseBean();
                            useBean.setType(mPayType);
                            ArrayList<RateOutBean> mListBean = new ArrayList<>();
                            mListBean.add(bean);
                            useBean.setList(mListBean);
                            mListUse.add(useBean);
                        }
                    } else {
                        RateUseBean useBean = new RateUseBean();
                        useBean.setType(mPayType);
                        ArrayList<RateOutBean> mListBean = new ArrayList<>();
                        mListBean.add(bean);
                        useBean.setList(mListBean);
                        mListUse.add(useBean);
                    }
                }
            }
        }

        // A null or empty reply still reaches this point and replaces the shown data with an empty
        // grouping.
        if (mAdapter != null) {
            mAdapter.setData(mListUse);
        } else {
            mAdapter = new RateAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        }


    }
}
