/*
 * Inflates a bill layout holding a pull-to-refresh list and, once a merchant number is known from
 * the login data, asks the presenter for the first page of fen run records. The list view itself
 * is handed to the presenter with the request.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.CouponsOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.NewFenRunContract;
import com.brivolix.huixinfu.mvp.presenter.NewFenRunPresenter;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class NewFenRunFragmentView extends BaseView implements NewFenRunContract.View {

    private View mView;
    private LayoutInflater mInflater;
    private PullToRefreshListView mListView;
    private NewFenRunPresenter mPresenter;
    /**
     * Page sent with the request; this class never changes it, so it stays 1.
     */
    int mCurpage = 1;

    public NewFenRunFragmentView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must be called before `obtainRootView`, since `initData` calls the presenter right away.
     */
    public void setmPresenter(NewFenRunPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        // The layout is inflated without a parent, and `initView` finds the list inside it.
        mView = mInflater.inflate(R.layout.fragment_bill, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView= (PullToRefreshListView) ViewHelper.findView(mView,R.id.listview);
    }

    /**
     * No request is made unless the whole login chain down to a non-empty merchant number is
     * present. When it is, page `mCurpage` is sent with `pullType` 1.
     */
    private void initData() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            mPresenter.getFenRunInfos(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mCurpage, mListView, 1);
        }
    }

    @Override
    public void getCouponsInfoSuccess(int pullType,ArrayList<CouponsOutBean.DataList> dataList,int pgaeCount) {

    }

    @Override
    public void getFenRunInfoSuccess(int pullType,ArrayList<CouponsOutBean.DataList> dataList,int pgaeCount) {

    }

    public void setData(int position) {

    }
}
