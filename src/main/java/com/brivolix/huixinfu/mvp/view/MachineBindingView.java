/*
 * Builds the machine binding screen: it inflates a pull-to-refresh list, asks the presenter for
 * the logged-in merchant's records one page at a time, and fills the list when the presenter calls
 * back machineBindingSucess. Pull-down and the query button go back to page 1 and replace the
 * rows, while pull-up advances mCurPage before the request and appends the reply. The name and
 * phone filters are read from the search panel only when query is pressed, and mFlag tracks
 * whether that panel is open. The first request is made inside obtainRootView, so setmPresenter
 * has to be called before it.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.adapter.MachineBindingAdapter;
import com.brivolix.huixinfu.bean.MachineBindingOutBean;
import com.brivolix.huixinfu.bean.MerchantOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.MachineBindingContract;
import com.brivolix.huixinfu.mvp.presenter.MachineBindingPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 机具绑定
 */
public class MachineBindingView extends BaseView implements MachineBindingContract.View ,View.OnClickListener{
    private PullToRefreshListView mListView;
    private LayoutInflater mInflater;
    private View mView;
    private MachineBindingPresenter mPresenter;
    private TextView mMerchantCount;
    /**
     * Page number sent with each request; pull-up raises it before the reply arrives, and
     * machineBindingSucess pulls it back when it has gone past mPageCount.
     */
    private int mCurPage = 1;
    private MachineBindingAdapter mAdapter;
    /**
     * Formats the current time as HH:mm:ss for the label shown in the refresh header.
     */
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    private View mIncludeView;
    private TextView mSelectTV;
    private ImageView mSelectImg;
    /**
     * 1 means the search panel is hidden and 2 means it is shown; a tap on select_layout switches
     * between the two.
     */
    private int mFlag = 1;
    /**
     * Filters sent with every request; they stay empty strings until query is pressed, so the
     * first load is unfiltered.
     */
    private String mName = "";
    private String mPhoneNumber = "";
    private EditText mPhoneET;
    private EditText mNameET;
    /**
     * Page value from the last reply, compared with mCurPage to detect the end of the list.
     */
    private int mPageCount ;
    /**
     * This same list instance is handed to the adapter and then changed in place, so it always
     * holds every row shown.
     */
    private ArrayList<MachineBindingOutBean> mListUse = new ArrayList<>();

    public MachineBindingView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    public void setmPresenter(MachineBindingPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_machine_binding, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = ViewHelper.findView(mView, R.id.listview);
        mMerchantCount = ViewHelper.findView(mView, R.id.merchant_count);
        mIncludeView = ViewHelper.findView(mView, R.id.includeview);
        mSelectTV = ViewHelper.findView(mView, R.id.tv_select);
        mSelectImg = ViewHelper.findView(mView, R.id.img_select);
        mPhoneET = ViewHelper.findView(mView, R.id.et_phone);
        mNameET = ViewHelper.findView(mView, R.id.et_name);
        ViewHelper.setOnClickListener(mView, R.id.select_layout,this);
        ViewHelper.setOnClickListener(mView, R.id.btn_query,this);

    }

    private void initData() {
        // Requests the first page as flag 1, so the reply is handled like a pull-down refresh that
        // replaces the rows.
        getData(1);
        CommonUtils.initListView(mListView, mLastUpdateTime);
        // BOTH turns on both gestures: pull-down calls onPullDownToRefresh and pull-up calls
        // onPullUpToRefresh.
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
        });
    }

    /**
     * Returns without a request if any link from the login bean to the merchant number is null, or
     * if the number is empty. Otherwise it sends the merchant number, "0", the current filters,
     * mCurPage, the list view and the flag to the presenter.
     */
    private void getData(int DataListFlag) {
        if (WholeConfig.mLoginBean==null||WholeConfig.mLoginBean.getUserData()==null
                ||WholeConfig.mLoginBean.getUserData().getMerchant()==null||
                TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
            return;
        }
        mPresenter.machineBinding(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),"0",mName,mPhoneNumber,mCurPage,mListView,DataListFlag);
    }

    @Override
    public void merchantMerchantSucess(int page, String totalcount, ArrayList<MerchantOutBean> list, int DataListFlag) {

    }

    @Override
    public void machineBindingSucess(int page, String totalcount, ArrayList<MachineBindingOutBean> list, int DataListFlag) {
        mPageCount = page;
        if (!TextUtils.isEmpty(totalcount)) {
            mMerchantCount.setText(totalcount);
        } else {
            mMerchantCount.setText("0");
        }
        // A refresh clears mListUse first, so the block below rebuilds the rows from this reply
        // alone.
        if (DataListFlag == 1) {//下拉刷新
            mListUse.clear();
            // Null and empty lists both show the nodata toast, and the list stays cleared.
            if (list!=null&&list.size()==0||list==null){
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (DataListFlag == 2) {//上拉加载
            // Example: the reply gives page 3. If mCurPage is 3, the isbottom toast shows and that
            // page is still appended. If mCurPage is 4, it is set back to 3 and the method returns
            // with the rows unchanged. A page of 0 sends mCurPage back to 1 instead.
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
        // The first reply creates the adapter over mListUse; later replies add to that list and
        // call setData with the same instance.
        if (mAdapter == null) {
            mListUse.clear();
            if (list!=null&&list.size()>0) {
                mListUse.addAll(list);
            }
            mAdapter = new MachineBindingAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        } else {
            if (list!=null&&list.size()>0) {
                for (MachineBindingOutBean mBean : list) {
                    mListUse.add(mBean);
                }
            }
            mAdapter.setData(mListUse);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_query:
                // Trimmed so stray spaces in the fields are not sent as part of a filter.
                mName=mNameET.getText().toString().trim();
                mPhoneNumber=mPhoneET.getText().toString().trim();
                mIncludeView.setVisibility(View.GONE);
                mSelectTV.setTextColor(mContext.getResources().getColor(R.color.color_3));
                mSelectImg.setImageResource(R.drawable.icon_select_down);
                // Query also closes the panel and sets mFlag to 1, so the next tap on
                // select_layout opens it again.
                mFlag = 1;
                mCurPage = 1;
                getData(1);
                break;
            case R.id.select_layout:
                if (mFlag == 1) {
                    mIncludeView.setVisibility(View.VISIBLE);
                    mSelectTV.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    mSelectImg.setImageResource(R.drawable.icon_select_up);
                    mFlag = 2;
                } else if (mFlag == 2) {
                    mIncludeView.setVisibility(View.GONE);
                    mSelectTV.setTextColor(mContext.getResources().getColor(R.color.color_3));
                    mSelectImg.setImageResource(R.drawable.icon_select_down);
                    mFlag = 1;
                }
                break;
        }
    }
}
