/*
 * Shows a paged, pull-to-refresh list of the merchants under the logged-in merchant, with a header
 * giving their count. loadData copies the login data into mBean and asks for the current page with
 * type 1. Pulling down resets to page 1 (type 1) and pulling up advances a page (type 2), both
 * only when mBean holds a merchant number. getUserInfoSuccess then checks mPageIndex against the
 * reported page count, clamps any overshoot, and either replaces or appends rows in mListUse,
 * which backs the adapter. setPresenter must be called before loadData or any pull.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.adapter.CustomAdapter;
import com.brivolix.huixinfu.bean.CustomOutBean;
import com.brivolix.huixinfu.bean.CustorOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.CustomContract;
import com.brivolix.huixinfu.mvp.presenter.CustomPresenter;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomView extends BaseView implements CustomContract.View {
    private PullToRefreshListView mListView;
    private LoginInfoBean mBean;
    private CustomPresenter mPresenter;
    private CustomAdapter mAdapter;
    private List<CustomOutBean> mList = new ArrayList<>();
    /**
     * Total pages from the last reply. Starts at 0 and keeps its old value when a reply carries no
     * page count.
     */
    private int mPageCount ;
    private String mOrderId = "";

    private TextView mHead;
    private View mView;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private String mLastUpdateTime;//初始化最后的刷新时间
    private int mPageSize =10; //默认数量
    /**
     * One-based page to request. Pull-up raises it before the request, and getUserInfoSuccess
     * pulls it back when it passes mPageCount.
     */
    private int mPageIndex = 1;//下标
    private List<CustorOutBean> mListUse = new ArrayList<>();// 显示的集合

    public void setPresenter(CustomPresenter presenter) {
        this.mPresenter = presenter;
    }
    public CustomView(Context context) {
        super(context);
        mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    }

    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "fragment_custom"), null);
        initView();
        initData();
        return mView;
    }
    public void loadData(){
        // The pull listeners read mBean rather than WholeConfig, so until loadData has run, each
        // pull only ends the refresh without asking for data.
        mBean = WholeConfig.mLoginBean;
        if (mBean!=null&&mBean.getUserData()!=null&&mBean.getUserData().getMerchant()!=null &&
                !TextUtils.isEmpty(mBean.getUserData().getMerchant().getMerchantNo())) {
            mPresenter.getUserInfo(mBean.getUserData().getMerchant().getMerchantNo(),mPageIndex,mPageSize,1,mListView);
        }else{
            // With no merchant number the header still shows a count of 0.
            if (mHead!=null){
                mHead.setText("你当前拥有："+0+"商户");
            }
        }
    }
    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
        mHead = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "head"));

    }

    private void initData() {
        CommonUtils.initListView(mListView, mLastUpdateTime);
        // BOTH allows pulling in either direction; the listener maps pull-down to a page-1 refresh
        // and pull-up to the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                                           @Override
                                           public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                                               mPageIndex = 1;
                                               mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                                               CommonUtils.initListView(mListView, mLastUpdateTime);
                                               if (mBean!=null&&mBean.getUserData()!=null&&mBean.getUserData().getMerchant()!=null &&
                                                       !TextUtils.isEmpty(mBean.getUserData().getMerchant().getMerchantNo())) {
                                                   mPresenter.getUserInfo(mBean.getUserData().getMerchant().getMerchantNo(),mPageIndex,mPageSize,1,mListView);
                                               }else{
                                                   mListView.onRefreshComplete();  //刷新完毕
                                               }
                                           }

                                           @Override
                                           public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                                               // The page is raised before the request; if that
                                               // overshoots the last page, the reply handler sets
                                               // it back.
                                               mPageIndex = mPageIndex +1;
                                               mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                                               CommonUtils.initListView(mListView, mLastUpdateTime);
                                               if (mBean!=null&&mBean.getUserData()!=null&&mBean.getUserData().getMerchant()!=null &&
                                                       !TextUtils.isEmpty(mBean.getUserData().getMerchant().getMerchantNo())) {
                                                   mPresenter.getUserInfo(mBean.getUserData().getMerchant().getMerchantNo(),mPageIndex,mPageSize,2,mListView);
                                               }else{
                                                   mListView.onRefreshComplete();  //刷新完毕
                                               }

                                           }
                                       }
        );

    }

    @Override
    public void getUserInfoSuccess(String pageCount,String customCount, List<CustorOutBean> customOutBeen,int type) {
        if (mHead!=null&&!TextUtils.isEmpty(customCount)){
            mHead.setText("你当前拥有："+customCount+"商户");
        }
        if(!TextUtils.isEmpty(pageCount)){
            // A non-numeric page count throws NumberFormatException here.
            mPageCount = Integer.parseInt(pageCount);
        }
        // Worked case with pageCount "3": pulling up from page 2 makes mPageIndex 3, equal to the
        // count, so the bottom toast appears and page 3 is still appended. Pulling again makes it
        // 4, which is greater than 3, so it is set back to 3, the toast repeats and nothing is
        // added.
        if(mPageIndex ==mPageCount){
            if(2 == type){
                showToast("已经到底了");
            }
            if (mPageIndex == 1) {//如果是第一页
                mListUse.clear();
            }

        }else if (mPageIndex > mPageCount) {
           // A count of 0 means no results. It becomes 1 so mPageIndex lands on page 1, and a
           // refresh (type 1) empties the list and passes it to any existing adapter before the
           // early return.
           if(mPageCount==0){
               mPageCount =1;
               if(1 == type){
                   mListUse.clear();
                   showToast("没有查询到相关信息");
                   if (mAdapter != null) {
                       mAdapter.setData(mListUse);
                   }
               }
           }
            mPageIndex = mPageCount;//回到最后一页
            if(2 == type){
                showToast("已经到底了");
            }
            return;
        }else if(mPageIndex ==1){
           if(customOutBeen.size() == 0&&1==type){
               showToast("没有查询到相关信息");
           }
           mListUse.clear();
        }
        // The first reply builds the adapter on mListUse. After that, each reply appends to the
        // list and hands it to setData, so a refresh depends on the clearing above to avoid
        // duplicate rows.
        if (mAdapter == null) {
            mListUse.clear();//清空
            mListUse.addAll(customOutBeen);
            MResource.getIdByName(mContext, "layout", "item_custor_manager");
            mAdapter = new CustomAdapter(mContext,mListUse);
            mListView.setAdapter(mAdapter);
        } else {
            if (customOutBeen != null && customOutBeen.size() > 0) {
                for (CustorOutBean custorOutBean : customOutBeen) {
                    mListUse.add(custorOutBean);
                }
            }
            mAdapter.setData(mListUse);
        }
    }


}
