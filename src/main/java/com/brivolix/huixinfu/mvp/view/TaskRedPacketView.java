/*
 * Shows a paged, pull-to-refresh list of red-packet tasks for the logged-in merchant and lets the
 * user claim a packet. getData sends the page size, the current page and a request type to the
 * presenter, and only does so when the global login bean holds a merchant number. getTaskSucess is
 * the callback that fills the list: type 1 replaces the rows and type 2 appends them. mCurPage and
 * mPageCount are shared between the refresh listener and that callback. A successful claim shows a
 * dialog and reloads page 1.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.DialogUtils;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.activity.MyRedPacketActivity;
import com.brivolix.huixinfu.activity.RedPacketRuleActivity;
import com.brivolix.huixinfu.adapter.TaskRedPacketAdapter;
import com.brivolix.huixinfu.bean.TaskRedPacketOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.TaskRedPacketContract;
import com.brivolix.huixinfu.mvp.presenter.TaskRedPacketPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskRedPacketView extends BaseView implements TaskRedPacketContract.View {

    private LayoutInflater mInflater;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Stamped once at construction, and stamped again before each pull so the list header shows
     * when it was last refreshed.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System
            .currentTimeMillis()));
    private PullToRefreshListView mListView;
    private View mView;
    private TaskRedPacketAdapter mAdapter;
    private TaskRedPacketPresenter mPresenter;
    private List<TaskRedPacketOutBean> mBean = new ArrayList<>();
    //设置列表默认显示的数据条数
    private int mPageSize = 10;
    //默认当前页
    private int mCurPage = 1;
    /**
     * The total page count from the last response; getTaskSucess uses it to pull mCurPage back
     * when a load-more goes past the last page.
     */
    private int mPageCount = 0;
    /**
     * The single list the adapter is built over: a refresh clears it and a load-more appends to
     * it, so setData always receives the same list object.
     */
    private List<TaskRedPacketOutBean> mListUse = new ArrayList<>();
    /**
     * Holds the claim dialog last shown, so the dialog's own buttons can dismiss it.
     */
    private Dialog mDialog;

    public TaskRedPacketView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmPresenter(TaskRedPacketPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public void rightClick() {
        Intent intent = new Intent(mContext, RedPacketRuleActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * initView has to run before initData, because initData registers listeners on mListView and
     * requests the first page.
     */
    @Override
    public View obtainRootView() {
        //页面布局
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout",
                "activity_task_redpacket"), null);
        //获取控件
        initView();
        //获取数据
        initData();
        return mView;
    }

    /**
     * 获取控件
     */
    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView,
                MResource.getIdByName(mContext, "id", "listview"));
    }

    /**
     * 获取数据
     */
    private void initData() {
        //第一次获取参数
        getData(1);
        //给listview设置刷新监听事件
        CommonUtils.initListView(mListView, mLastUpdateTime);
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新第一页
                mCurPage = 1;
                // 设置之前，首先设置最后一次更新时间
                mLastUpdateTime = mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                // 下拉刷新操作
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request is sent; if it passes the server's page
                // count, getTaskSucess moves it back.
                mCurPage++;
                // 设置之前，首先设置最后一次更新时间
                mLastUpdateTime = mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                //上啦加载更多
                getData(2);
            }
        });
    }

    /**
     * 获取参数的方法
     */
    private void getData(int type) {
        // The request is sent only when the login bean, its user data, its merchant and a
        // non-empty merchant number are all present; otherwise nothing is requested and the list
        // keeps its rows.
        if (WholeConfig.mLoginBean != null) {
            if (WholeConfig.mLoginBean.getUserData() != null) {
                if (WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                    LoginInfoBean.UserData.MerchantBean bean = WholeConfig.mLoginBean.getUserData().getMerchant();
                    String mMerchantNo = bean.getMerchantNo();
                    if (!TextUtils.isEmpty(mMerchantNo)) {
                        mPresenter.getTask(mPageSize, mCurPage, type, mMerchantNo, mListView);
                    }
                }
            }
        }
    }

    /**
     * 获取任务列表数据后调用
     */
    public void getTaskSucess(int pageCount, int type, List<TaskRedPacketOutBean> bean) {
        // For a load-more, type 2, the total page count decides what happens next. On the last
        // page, for example mCurPage 3 of 3, a bottom-of-list toast is shown and the rows are
        // still appended. Past the last page, for example 4 of 3, mCurPage is set back to 3 and
        // the method returns without changing the list. A count of 0 is treated as 1, so the page
        // goes back to 1.
        this.mPageCount = pageCount;
        if (type == 1) {
            //刷新数据
            mListUse.clear();
            // Only a refresh reaches this check, so the no-data toast shows when page 1 comes back
            // empty or null.
            if ((bean != null && bean.size() == 0) || bean == null) {
                if (type == 1)
                    showToast(mContext.getResources().getString(
                            MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (type == 2) {
            if (mCurPage == pageCount) {
                showToast(mContext.getResources().getString(
                        MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mCurPage > pageCount) {
                if (pageCount == 0) {
                    mPageCount = 1;
                }
                mCurPage = mPageCount;
                showToast(mContext.getResources().getString(
                        MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }

        // The first response creates the adapter over mListUse. Every later response appends to
        // that list and passes it back to the adapter.
        if (mAdapter == null) {
            mListUse.clear();
            if (bean != null && bean.size() > 0) {
                mListUse.addAll(bean);
            }
            mAdapter = new TaskRedPacketAdapter(mContext, mListUse, this);
            mListView.setAdapter(mAdapter);
        } else {
            if (bean != null && bean.size() > 0) {
                for (TaskRedPacketOutBean taskRedPacketOutBean : bean) {
                    mListUse.add(taskRedPacketOutBean);
                }
            }
            mAdapter.setData(mListUse);
            //刷列表
        }
    }

    /**
     * 领取红包
     */
    public void getRedPacketSucess() {
        // Builds the claim-success dialog. Its close button only dismisses it; its other button
        // dismisses it and opens the user's red-packet list, but only while the dialog is showing.
        View view = mInflater.inflate(MResource.getIdByName(mContext, "layout",
                "dialog_redpacket"), null);
        ViewHelper.setOnClickListener(view,
                MResource.getIdByName(mContext, "id", "close"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }
                });

        ViewHelper.setOnClickListener(view,
                MResource.getIdByName(mContext, "id", "btn"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                            Intent intent = new Intent(mContext, MyRedPacketActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });

        mDialog = DialogUtils.showDialogNoTitle(mContext, view, true, true);
        // An empty BitmapDrawable replaces the dialog window's default background, so only the
        // inflated layout draws.
        mDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        //重新刷列表数据
        mCurPage = 1;
        // Reloads from page 1, so a claimed task shows its new state.
        getData(1);
    }

    /**
     * 立即领取点击事件后
     */
    public void onClickGet(String id, int position) {
        // A claim is sent only for a non-empty task id and the same login and merchant-number
        // chain that getData requires.
        if (!TextUtils.isEmpty(id)) {
            if (WholeConfig.mLoginBean != null) {
                if (WholeConfig.mLoginBean.getUserData() != null) {
                    if (WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                        LoginInfoBean.UserData.MerchantBean bean =
                                WholeConfig.mLoginBean.getUserData().getMerchant();
                        String mMerchantNo = bean.getMerchantNo();
                        if (!TextUtils.isEmpty(mMerchantNo)) {
                            mPresenter.getRedPacket(mMerchantNo,id);
                        }
                    }
                }
            }
        }
    }
}
