/*
 * Shows a paged profit-share detail list with pull-down refresh and pull-up load-more, filtered by
 * date, source, merchant type and type read from the launching Activity's intent. getData signs a
 * request for the current mPage, and the presenter reports back through getFenRunInfoSuccess with
 * the same way value. Way 1 replaces the rows and way 2 appends them. mPage and mPageCount are
 * shared between the refresh listener and that callback, and the callback can roll mPage back.
 * mContext is cast to Activity, and setPresenter must be called before obtainRootView.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.adapter.FenRunAdapter;
import com.brivolix.huixinfu.bean.FenRunDetailOnBean;
import com.brivolix.huixinfu.bean.FenRunOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.FenRunDetailContract;
import com.brivolix.huixinfu.mvp.presenter.FenRunDetailPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 描述:查看详情的
 */
public class FenRunDetailView extends BaseView implements FenRunDetailContract.View {

    /**
     * Formats wall-clock time as hours, minutes and seconds for the "last updated" text passed to
     * CommonUtils.initListView.
     */
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat(
            "HH:mm:ss");
    private String mLastUpdateTime;//最新更新时间
    private FenRunDetailPresenter mPresenter;
    private LayoutInflater mInflater;
    private View mView;
    private PullToRefreshListView mListView;
    /**
     * Pages are 1-based; the page and the page size of 30 are both sent as strings.
     */
    private int mPage = 1;
    private int mPageSize = 30;
    private int mPageCount;//总页数
    /**
     * Both bounds take the same "time" extra, so a given date queries a single day; without it
     * both stay empty.
     */
    private String mStartTime = "";//日期
    private String mEndTime = "";//日期
    private String mType = "";//类型
    private int mSource = 0;//分润来源
    private int mMerchantType = 0;//商户类别
    /**
     * Rows from every loaded page pile up here, and the adapter wraps this same list, so
     * notifyDataSetChanged picks up appended rows.
     */
    private ArrayList<FenRunOutBean.Item> mListUse = new ArrayList<>();//列表
    private FenRunAdapter mAdapter;

    public FenRunDetailView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
        mLastUpdateTime = mDateFormat2.format(new Date(System
                .currentTimeMillis()));
    }

    public void setPresenter(FenRunDetailPresenter presenter){
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_fenrun_detail"), null);
        initView();
        initData();
        return mView;
    }

    private void initView(){
        mListView = (PullToRefreshListView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","listview"));
    }

    private void initData() {
        // The cast requires that this view was created with an Activity as its Context.
        String time = ((Activity) (mContext)).getIntent().getStringExtra("time");
        mSource = ((Activity) (mContext)).getIntent().getIntExtra("Source", 0);
        mMerchantType = ((Activity) (mContext)).getIntent().getIntExtra("MerchantType", 0);
        String type = ((Activity) (mContext)).getIntent().getStringExtra("Type");
        if(!TextUtils.isEmpty(time)){
            mStartTime = time;
            mEndTime = time;
        }
        if(!TextUtils.isEmpty(type)){
            mType = type;
        }
        // The first load uses way 1 and is issued before the refresh listener is attached.
        getData(1);
        CommonUtils.initListView(mListView, mLastUpdateTime);//文字显示
        // BOTH enables both pull-down and pull-up, which route to the two callbacks below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Refresh resets to page 1 and uses way 1, so the callback clears the old rows.
                mPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request; getFenRunInfoSuccess pulls it back if
                // it goes past the last page.
                mPage++;
                mLastUpdateTime = mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(2);
            }
        });
    }

    public void getData(int way){
        // With no login bean or merchant it returns silently; an empty merchant number shows a
        // toast and sends nothing.
        if(null!=WholeConfig.mLoginBean&&null!=WholeConfig.mLoginBean.getUserData().getMerchant()) {
            String mMerchantNo = "";
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                String merchantNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
                mMerchantNo = merchantNo;
            } else {
                showToast("出现错误");
                return;
            }
            long date = EncryptionHelper.getDate();
            String sign = EncryptionHelper.md5("1079" + date);
            // Numeric filters become strings by concatenation, in the argument order this bean
            // constructor takes.
            FenRunDetailOnBean onBean = new FenRunDetailOnBean("1079", sign, date, mMerchantNo, mSource+"", mStartTime, mEndTime, mPageSize+"", mPage+"",mMerchantType+"",mType);
            mPresenter.getFenRunInfo(onBean, mListView, way);//获取分润明细
        }
    }

    @Override
    public void getFenRunInfoSuccess(int type, int totalPage, double sum, ArrayList<FenRunOutBean.Item> list, int way) {
        // With way 1 the old rows are cleared even when the new page is empty, and a null or empty
        // list shows the no-data toast.
        mPageCount = totalPage;
        if(way==1){//第一次加载数据
            mListUse.clear();
            if((null!=list&&list.size()==0) || null==list){
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","nodata")));
            }
        }else if(way==2){//加载更多数据
            // With totalPage 3 and a pull-up from page 2, mPage is 3, so the rows are appended and
            // the bottom toast shows. Another pull-up makes mPage 4, which is over 3, so mPage
            // returns to 3 and nothing is appended.
            if(mPage==totalPage){
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
            }else if(mPage>totalPage){
                // A total of 0 is raised to 1 so that mPage is never set to 0.
                if(totalPage==0){
                    mPageCount = 1;
                }
                mPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
                return;
            }
        }
        if(null!=list && list.size()>0){
            for (FenRunOutBean.Item item : list) {
                mListUse.add(item);
            }
        }
        // A first load or refresh builds a new adapter with this response's type; load-more keeps
        // the adapter, and its type, from the last way-1 response.
        if(mAdapter == null || way == 1){
            mAdapter = new FenRunAdapter(mContext,mListUse,type);
            mListView.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }
}
