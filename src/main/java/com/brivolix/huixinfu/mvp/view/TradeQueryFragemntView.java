/*
 * Inflates the inventory-manager layout and sets up a pull-to-refresh list that can be pulled both
 * ways. Pulling down resets the page counter to 1, and pulling up advances it. Each pull stamps a
 * new update time on the list before calling getData with refresh kind 1 or 2. Tapping a row opens
 * the trade detail screen with that row's bean. obtainRootView must run before anything else,
 * because initView and initData both look up mListView inside the inflated root.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.TradeDetalsActivity;
import com.brivolix.huixinfu.adapter.SeeInventoryAdapter;
import com.brivolix.huixinfu.bean.TradeQueryOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.presenter.SeeInventoryPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 交易查询
 *
 */

public class TradeQueryFragemntView extends BaseView{

    private PullToRefreshListView mListView;//下拉刷新的listview
    /**
     * Reset to 1 by a pull down and incremented by a pull up, before getData is called.
     */
    private int mCurPage = 1;//当前页
    private int mPageCount;//总页数

    /*下拉list刷新加载显示时间*/
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Set once at construction as HH:mm:ss and rewritten on every pull, so the list header shows
     * the time of the latest pull.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System
            .currentTimeMillis()));

    /**
     * The item click handler indexes into this list, so it must stay in step with the rows the
     * list shows.
     */
    private ArrayList<TradeQueryOutBean> mListUse = new ArrayList<>();//列表的数据
    private SeeInventoryAdapter mAdapter;
    private View mView;
    private LayoutInflater mInflater;
    /**
     * Set only through setData.
     */
    private int mType;

    public TradeQueryFragemntView(Context context) {
        super(context);
    }

    private SeeInventoryPresenter mPresenter;

    @Override
    public View obtainRootView() {
        mInflater = LayoutInflater.from(mContext);

        // Inflated with no parent, so the caller that receives the returned view decides where it
        // is attached.
        mView = mInflater.inflate(R.layout.fragment_inventory_manager,null);
        initView();
        initData();
        return mView;
    }

    private void initView() {

        mListView = (PullToRefreshListView)ViewHelper.findView(mView,R.id.listview);

    }

    private void initData() {
        // Runs once with the construction-time stamp; each pull calls it again with a fresh stamp.
        CommonUtils.initListView(mListView,mLastUpdateTime);

        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down always starts again from the first page, whatever page was last
                // loaded.
                mCurPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView,mLastUpdateTime);

                getData(1);//获取商户数据


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances the page before the request, so a load that follows the first page asks
                // for page 2.
                mCurPage += 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView,mLastUpdateTime);

                getData(2);

            }
        });


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row positions are offset by one for the pull-to-refresh header row, so tapping
                // position 1 reads mListUse index 0.
                TradeQueryOutBean bean = mListUse.get(position - 1);
                if (bean != null){
                    Intent intent = new Intent(mContext, TradeDetalsActivity.class);
                    intent.putExtra("bean",bean);
                    mContext.startActivity(intent);

                }
            }
        });
    }

    /**
     * 设置类型
     * @param type
     */
    public void setData(int type){
        this.mType = type;
    }

    /**
     * Requests with refresh kind 1, like a pull down, but does not reset mCurPage.
     */
    public void loaData() {
        getData(1);
    }

    /**
     * 获取数据
     * @param fresh
     */
    private void getData(int fresh) {
        // Reads the merchant number only when the login bean, its user data and its merchant are
        // all non-null; an empty number returns early.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
            String merchantNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
            if (TextUtils.isEmpty(merchantNo))
                return;
        }
    }

    /**
     * 获取我的余额
     */
    public void getMoney(){

    }

}
