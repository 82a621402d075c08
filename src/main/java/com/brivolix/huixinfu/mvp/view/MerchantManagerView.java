/*
 * Shows a merchant list with a collapsible filter panel for name and phone, loaded through
 * MachineBindingPresenter.merchantMerchant. obtainRootView inflates the layout, binds the views,
 * issues the first request and sets up pull-to-refresh, so setmPresenter must be called before it.
 * The query button stores the trimmed filter text, collapses the panel and reloads page 1.
 * merchantMerchantSucess shows the total count and merges rows into mListUse, the list shared with
 * the adapter. Tapping a row opens PosAgentDetailActivity for that merchant.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.PosAgentDetailActivity;
import com.brivolix.huixinfu.adapter.MerchantAdapter;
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
 * Descreption 商户管理
 */

public class MerchantManagerView extends BaseView implements View.OnClickListener, MachineBindingContract.View {

    /**
     * Field initializers run after super(context), so this uses whatever mContext holds at that
     * point.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private View mView;
    private TextView mSelectTV;
    private ImageView mSelectImg;
    private View mIncludeView;
    private EditText mNameET;
    private EditText mPhoneET;
    private PullToRefreshListView mListView;
    private TextView mMyMerchantCount;
    /**
     * Filter panel state: 1 means collapsed, 2 means expanded; onClick flips between them.
     */
    private int mFlag = 1;

    private MachineBindingPresenter mPresenter;

    /**
     * 总页数
     */
    private int mPageCount;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat(
            "HH:mm:ss");
    //刷新时间
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    private int mCurPage = 1;

    /**
     * Filter values sent with every request; they stay empty until a query is run and persist
     * through later pull refreshes.
     */
    private String mName = "";//姓名
    private String mPhoneNumber = "";//手机号码

    // 结果集合  用于显示
    private ArrayList<MerchantOutBean> mListUse = new ArrayList<>();

    MerchantAdapter mAdapter;

    public void setmPresenter(MachineBindingPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public MerchantManagerView(Context context) {
        super(context);

    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_merchant_manager, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView, R.id.listview);
        mIncludeView = ViewHelper.findView(mView, R.id.includeview);
        mSelectTV = (TextView) ViewHelper.findView(mView, R.id.tv_select);
        mSelectImg = (ImageView) ViewHelper.findView(mView, R.id.img_select);
        mNameET = (EditText) ViewHelper.findView(mView, R.id.et_name);
        mPhoneET = (EditText) ViewHelper.findView(mView, R.id.et_phone);
        mMyMerchantCount = (TextView) ViewHelper.findView(mView, R.id.my_merchant_count);
        ViewHelper.setOnClickListener(mView, R.id.select_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.btn_query, this);
    }

    private void initData() {
        // Requests before the refresh listener is attached, so mPresenter must already be set.
        getData(1);
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Page 1 with type 1 makes the response replace all rows.
                mCurPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before requesting; merchantMerchantSucess clamps mCurPage if it passes
                // the last page.
                mCurPage++;
                mLastUpdateTime = mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(2);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //列表带表头，位置需减一
                MerchantOutBean itemBean = mListUse.get(position - 1);
                // Sends the bean and a type of 2 as extras; putExtra accepts the bean only because
                // MerchantOutBean is Serializable or Parcelable.
                if (itemBean != null) {
                    Intent intent = new Intent(mContext, PosAgentDetailActivity.class);
                    intent.putExtra("merchantBean", itemBean);
                    intent.putExtra("type", 2);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    private void getData(int type) {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant()
                != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            // The second argument is fixed at "1"; type comes back in merchantMerchantSucess to
            // choose replace or append.
            mPresenter.merchantMerchant(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),"1",
                    mName, mPhoneNumber, mCurPage, mListView, type);
        }
    }

    @Override
    public void merchantMerchantSucess(int pageCount, String summ, ArrayList<MerchantOutBean> list, int type) {
        mPageCount = pageCount;
        // A null or empty summary shows "0" rather than keeping the previous count.
        if (!TextUtils.isEmpty(summ)) {
            mMyMerchantCount.setText(summ);
        }else{
            mMyMerchantCount.setText("0");
        }
        // Type 1 clears the rows and shows a toast if the page is empty. Type 2 shows a toast at
        // the last page; past it, mCurPage is pulled back and no rows are added. Example:
        // pageCount 2 and mCurPage 3 give mCurPage 2 and a return; pageCount 0 is treated as 1.
        if (type == 1) {
            mListUse.clear();
            if (list != null && list.size() == 0 || list == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (type == 2) {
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

        // The first response builds the adapter over mListUse; later ones append to it and pass
        // the same list back to the adapter.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            mAdapter = new MerchantAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        } else {
            if (list != null && list.size() > 0) {
                for (MerchantOutBean bean : list) {
                    mListUse.add(bean);
                }
            }
            mAdapter.setData(mListUse);
        }
    }

    @Override
    public void machineBindingSucess(int pageCount, String summ, ArrayList<MachineBindingOutBean> newList, int type) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tap shows or hides the filter panel and swaps the label color and arrow icon to
            // match.
            case R.id.select_layout:
                //选择条件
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
            case R.id.btn_query:
                // Stores the trimmed inputs, collapses the panel and reloads from page 1, so the
                // results replace the current rows.
                mName = mNameET.getText().toString().trim();
                mPhoneNumber = mPhoneET.getText().toString().trim();
                mIncludeView.setVisibility(View.GONE);
                mSelectTV.setTextColor(mContext.getResources().getColor(R.color.color_3));
                mSelectImg.setImageResource(R.drawable.icon_select_down);
                mFlag = 1;
                mCurPage = 1;
                getData(1);
                break;

        }
    }
}
