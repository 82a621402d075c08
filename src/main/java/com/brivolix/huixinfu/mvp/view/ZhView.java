/*
 * A bank-branch picker screen that pages through results from the presenter. It reads the bank
 * code, city and area from the launching Activity's intent and sends a signed page request at
 * startup, on pull-down, on pull-up and on search. Every request shares mPage, mPageSize and
 * mKeyWord. Action 1 clears the list and action 2 appends to it. Tapping a row returns its name
 * and OPEN_STLNO to the caller with result code 1 and closes the screen. setPresenter must be
 * called before obtainRootView, because initData uses mPresenter at once, and mContext must be an
 * Activity, since it is cast to one.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.adapter.ZhAdapter;
import com.brivolix.huixinfu.bean.ZHOnBean;
import com.brivolix.huixinfu.bean.ZhOutBean;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.ZhContract;
import com.brivolix.huixinfu.mvp.presenter.ZhPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ZhView extends BaseView implements ZhContract.View, View.OnClickListener {
    private ZhPresenter mPresenter;
    private String mBankCode = "";
    private String mCityName = "";
    private String mAeeaName = "";
    /**
     * One-based page index: pull-down and search reset it to 1, pull-up adds one, and
     * getZhInfoSuccess pulls it back to mPageCount when it overshoots.
     */
    private int mPage = 1;
    private int mPageSize = 30;
    /**
     * Overwritten by every success callback with the page count the presenter reports.
     */
    private int mPageCount;
    /**
     * Backing list owned here and handed to the adapter; item clicks index into it.
     */
    private ArrayList<ZhOutBean.Item> mListUse = new ArrayList<>();
    private ZhAdapter mAdapter;
    private PullToRefreshListView mListView;
    private View mView;
    private EditText mKeyTxt;
    /**
     * Set only by search(), so refreshes before any search send an empty keyword rather than the
     * trimmed city name used by the first request.
     */
    private String mKeyWord = "";
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    private LayoutInflater mInflater;

    public ZhView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(ZhPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // The layout and the ids below are looked up by resource name at runtime through
        // MResource.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_zh1"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
        mKeyTxt = (EditText) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_psw"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "button_search"), this);
    }

    private void initData() {
        // A missing extra comes back as null; the TextUtils.isEmpty check below covers a null
        // CityName.
        mBankCode = ((Activity) mContext).getIntent().getStringExtra("BankCode");
        mCityName = ((Activity) mContext).getIntent().getStringExtra("CityName");
        mAeeaName = ((Activity) mContext).getIntent().getStringExtra("AeeaName");
        // the first request uses the city name without its last character as keyword
        String cityCode = "";
        if (!TextUtils.isEmpty(mCityName)) {
            // Drops one trailing character, so a four-character name keeps its first three.
            cityCode = mCityName.substring(0, mCityName.length() - 1);
        }
        long timestamp = EncryptionHelper.getDate();
        // The signature is the MD5 of the fixed code "1044" followed by the timestamp digits,
        // built the same way for every request.
        String signkey = "1044" + timestamp;
        String signOut = EncryptionHelper.md5(signkey);
        ZHOnBean onBean = new ZHOnBean("1044", signOut, timestamp, mBankCode, mCityName,
                mAeeaName, cityCode, mPage + "", mPageSize + "");
        mPresenter.getZhInfo(onBean, 1, mListView);
        CommonUtils.initListView(mListView, mLastUpdateTime);
        // BOTH enables pull-down (reload page 1) and pull-up (next page).
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Starting over at page 1 with action 1 makes the success callback clear the old
                // rows.
                mPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                long timestamp = EncryptionHelper.getDate();
                String signkey = "1044" + timestamp;
                String signOut = EncryptionHelper.md5(signkey);
                ZHOnBean onBean = new ZHOnBean("1044", signOut, timestamp, mBankCode,
                        mCityName, mAeeaName, mKeyWord, mPage + "", mPageSize + "");
                mPresenter.getZhInfo(onBean, 1, mListView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number goes up before the request is sent, so an overshoot is corrected
                // only in getZhInfoSuccess.
                mPage = mPage + 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                long timestamp = EncryptionHelper.getDate();
                String signkey = "1044" + timestamp;
                String signOut = EncryptionHelper.md5(signkey);
                ZHOnBean onBean = new ZHOnBean("1044", signOut, timestamp, mBankCode,
                        mCityName, mAeeaName, mKeyWord, mPage + "", mPageSize + "");
                mPresenter.getZhInfo(onBean, 2, mListView);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent();
                // Subtracts one, so list position 1 maps to the first stored item.
                ZhOutBean.Item item = mListUse.get(position - 1);
                in.putExtra("name", item.getBANK_NAME());
                in.putExtra("OPEN_STLNO", item.getOPEN_STLNO());
                ((Activity) mContext).setResult(1, in);
                ((Activity) mContext).finish();
            }
        });
    }

    /**
     * Action 1 clears the rows before adding the new ones, and action 2 appends to them; both end
     * by adding list to mListUse.
     */
    @Override
    public void getZhInfoSuccess(ArrayList<ZhOutBean.Item> list, int pageCount, int action) {
        mPageCount = pageCount;
        if (action == 1) {//下拉刷新
            mListUse.clear();
            // True when list is null or has no items.
            if (list != null && list.size() == 0 || list == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (action == 2) {//上拉加载
            // Example: mPage 3 and pageCount 3 shows the bottom toast but still appends page 3.
            // With mPage 4 and pageCount 3, mPage drops back to 3 and nothing is appended. If
            // pageCount is 0, mPage becomes 1.
            if (mPage == mPageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mPage > mPageCount) {
                if (mPageCount == 0) {
                    mPageCount = 1;
                }
                mPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }
        // The adapter is created on the first success; later results are added to mListUse and
        // passed to setData.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            mAdapter = new ZhAdapter(mListUse, mContext);
            mListView.setAdapter(mAdapter);
        } else {
            if (list != null && list.size() > 0) {
                for (ZhOutBean.Item item : list) {
                    mListUse.add(item);
                }
            }
            mAdapter.setData(mListUse);
        }
    }

    /**
     * Reads the trimmed keyword and reloads from page 1 with action 1, so the results replace the
     * current rows.
     */
    private void search() {
        mPage = 1;
        mKeyWord = mKeyTxt.getText().toString().trim();
        long timestamp = EncryptionHelper.getDate();
        String signkey = "1044" + timestamp;
        String signOut = EncryptionHelper.md5(signkey);
        ZHOnBean onBean = new ZHOnBean("1044", signOut, timestamp, mBankCode, mCityName,
                mAeeaName, mKeyWord, mPage + "", mPageSize + "");
        mPresenter.getZhInfo(onBean, 1, mListView);
    }

    @Override
    public void onClick(View view) {
        // The clicked id is compared with the id resolved by name, because ids are not
        // compile-time constants here.
        if (view.getId() == MResource.getIdByName(mContext, "id", "button_search")) {
            search();
        }
    }
}
