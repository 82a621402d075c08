/*
 * Lists the agents under the logged-in merchant in a pull-to-refresh list and lets the user filter
 * them by name, phone, relationship level and agent level. Every list request goes through
 * getData, which reads the merchant number from WholeConfig.mLoginBean and passes the current
 * filter fields and page to the presenter. Results come back through getMyAgentSucess, which
 * either replaces or extends mListUse depending on the flag. The two pickers only change filter
 * state, and a new query runs only on the query button or a pull on the list. Tapping a row opens
 * the detail screen for that agent.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.PosAgentDetailActivity;
import com.brivolix.huixinfu.adapter.CommonAdapter;
import com.brivolix.huixinfu.adapter.MyAgentAdapter;
import com.brivolix.huixinfu.bean.MyAgentLevelOutBean;
import com.brivolix.huixinfu.bean.MyAgentOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.PosAgentContract;
import com.brivolix.huixinfu.mvp.presenter.PosAgentPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.PopWindowUtil;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PosAgentView extends BaseView implements PosAgentContract.View, View.OnClickListener {

    private PullToRefreshListView mListView;
    private View mView;
    /**
     * Formats only the time of day; the result becomes the list's last-update label.
     */
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat(
            "HH:mm:ss");
    /**
     * Set once at construction and rewritten on every pull, so the label shows when the latest
     * pull started.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System
            .currentTimeMillis()));
    private PosAgentPresenter mPresenter;
    /**
     * Created by the first successful result; later results reuse it and only push the updated
     * list.
     */
    MyAgentAdapter mAdapter;
    /**
     * Total page count from the latest reply, used to pull mCurPage back when paging runs past the
     * end.
     */
    private int mPageCount;
    /**
     * Relationship-level picker; its cancel button goes through the shared cancle case in onClick.
     */
    private PopupWindow mPopupWindow;
    /**
     * Agent-level picker; it has its own cancel listener because onClick's cancle case only closes
     * mPopupWindow.
     */
    private PopupWindow mPop;
    /**
     * 引入的布局
     */
    private View mIncludeView;
    private LinearLayout mSelectLayout;
    private TextView mSelectTV;
    private ImageView mSelectImg;
    private EditText mAgentNameET;
    private EditText mAgentPhoneET;
    private TextView mCJTV;
    private TextView mAgentLevel;
    /**
     * Row list inside the agent-level picker, replaced on each levelLyout call;
     * getMyAgentLevelSucess sets its adapter, so that reply depends on levelLyout having assigned
     * it.
     */
    private ListView mListView2;

    //默认请求服务器的参数
    private String mName = "";
    private String mPhoneNumber = "";
    private String mLevelValue = "0";
    /**
     * 0 matches the first entry of the relationship picker, so an untouched filter sends the same
     * value as picking that entry.
     */
    private int mCJ = 0;
    /**
     * 1-based page index; pull-up raises it before requesting, and getMyAgentSucess lowers it
     * again when it overshoots.
     */
    private int mCurPage = 1;

    private LayoutInflater mInflater;

    /**
     * Backing list shared with mAdapter; list row positions index into it.
     */
    private ArrayList<MyAgentOutBean> mListUse = new ArrayList<>();
    /**
     * Kept in the same order as the names shown in the level picker, so a tapped row position
     * selects its bean.
     */
    ArrayList<MyAgentLevelOutBean> mMyAgentLevelOutBean = new ArrayList<>();

    public PosAgentView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Must be called before obtainRootView, because initData sends the first request through
     * mPresenter.
     */
    public void setmPresenter(PosAgentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }


    @Override
    public View obtainRootView() {
        // Views are found and wired before initData, which needs mListView for the first request
        // and the list setup.
        mView = mInflater.inflate(R.layout.activitiy_pos_agent, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView, R.id.listview);

        mIncludeView = ViewHelper.findView(mView, R.id.includeview);
        mSelectLayout = (LinearLayout) ViewHelper.findView(mView, R.id.select_layout);
        mSelectTV = (TextView) ViewHelper.findView(mView, R.id.tv_select);
        mSelectImg = (ImageView) ViewHelper.findView(mView, R.id.img_select);
        mAgentNameET = (EditText) ViewHelper.findView(mView, R.id.et_agentname);
        mAgentPhoneET = (EditText) ViewHelper.findView(mView, R.id.et_agentphone);
        mCJTV = (TextView) ViewHelper.findView(mView, R.id.cj_tv);
        mAgentLevel = (TextView) ViewHelper.findView(mView, R.id.tv_agentlevel);

        ViewHelper.setOnClickListener(mView, R.id.select_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.cj_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.level_layout,this);
        ViewHelper.setOnClickListener(mView, R.id.cj_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.btn_query, this);

    }

    private void initData() {
        // The first page is requested before the refresh listener is attached; flag 1 makes the
        // reply replace the list.
        getData(1);

        CommonUtils.initListView(mListView, mLastUpdateTime);
        // BOTH enables pull-down (reload page 1) and pull-up (next page).
        mListView.setMode(PullToRefreshBase.Mode.BOTH);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down goes back to page 1 so the reply replaces the rows instead of
                // appending.
                mCurPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before the request; if the server has fewer pages,
                // getMyAgentSucess moves it back.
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
                // Subtracts one because the pull-to-refresh list counts its header row in
                // position: the first agent arrives as position 1 and maps to index 0.
                MyAgentOutBean bean = mListUse.get(position - 1);
                if (bean != null) {
                    Intent intent = new Intent(mContext, PosAgentDetailActivity.class);
                    // The detail screen receives the agent bean and type 1.
                    intent.putExtra("bean", bean);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    /**
     * 获取我的代理商列表数据
     *
     * @param flag 1代表是初次加载或者下拉刷新请求。2代表上拉加载更多数据请求
     */
    private void getData(int flag) {
        //判断数据有效性
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            // Without login data or a merchant number nothing is requested and the rows stay as
            // they are. The flag passed here comes back to getMyAgentSucess, which reads it with
            // the same meaning.
            mPresenter.getMyAgent(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mName, mPhoneNumber, mLevelValue,
                    mCJ, mCurPage, mListView, flag);
        }
    }

    /**
     * 给代理商列表赋值
     *
     * @param pageCount 总页数
     * @param flag      1代表是初次加载或者下拉刷新请求。2代表上拉加载更多数据请求
     */
    @Override
    public void getMyAgentSucess(int pageCount, ArrayList<MyAgentOutBean> list, int flag) {
        // Stored before the branches so the overshoot clamp below can use it.
        this.mPageCount = pageCount;

        if (flag == 1) {
            // A reload starts from an empty list; the new rows are added back further down.
            mListUse.clear();
            //请求服务器数据无
            if ((list != null && list.size() == 0) || list == null) {
                // A null reply and an empty reply both show the no-data toast, and the list stays
                // empty.
                this.showToast(mContext.getResources().getString(MResource.getIdByName(
                        mContext, "string", "nodata")));
            }
        } else if (flag == 2) {
            //如果已经到底部，再次上拉加载更多 提示用户
            if (mCurPage == pageCount) {
                // On the last page the toast is shown, but that page's rows are still appended
                // below.
                this.showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mCurPage > pageCount) {
                if (pageCount == 0) {
                    mPageCount = 1;
                }
                mCurPage = mPageCount;
                this.showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }

        // First reply: the adapter is built over mListUse, and that same list object is kept
        // afterwards.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            mAdapter = new MyAgentAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        } else {
            // Later replies append in server order; for flag 1 the list was cleared above, so the
            // result is a full replace.
            if (list != null && list.size() > 0) {
                for (MyAgentOutBean tradeDetailOutBean : list) {
                    mListUse.add(tradeDetailOutBean);
                }
            }
            mAdapter.setData(mListUse);
        }
    }

    /**
     * 获取代理商等级后 给popupwindow设置每列的值
     */
    @Override
    public void getMyAgentLevelSucess(ArrayList<MyAgentLevelOutBean> levelOutBean) {
        // A null reply leaves the previous levels and picker rows untouched.
        if (levelOutBean != null) {
            mMyAgentLevelOutBean.clear();
            ArrayList<String> list = new ArrayList<String>();
            if (levelOutBean != null && levelOutBean.size() > 0) {
                mMyAgentLevelOutBean.addAll(levelOutBean);
                for (int i = 0; i < levelOutBean.size(); i++) {
                    list.add(levelOutBean.get(i).getName());
                }
            }
            // Names and beans are filled in one loop, keeping picker rows aligned with
            // mMyAgentLevelOutBean.
            mListView2.setAdapter(new CommonAdapter(mContext, list));
        }
    }

    /**
     * 显示层级选择列表
     */
    private void cjLayout() {
        // A new popup is built on each call.
        View popView = mInflater.inflate(R.layout.pop_common, null);
        ListView listView = (ListView) ViewHelper.findView(popView, R.id.listview);

        ViewHelper.setOnClickListener(popView, R.id.cancle, this);
        ArrayList<String> list = new ArrayList<>();
        list.add("全部");
        list.add("直接");
        list.add("间接");
        listView.setAdapter(new CommonAdapter(mContext, list));
        mPopupWindow = PopWindowUtil.showPopWindow(popView, mView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row position maps straight to mCJ (0, 1, 2) and the same label goes into mCJTV;
                // the value is only sent with the next query.
                if (position == 0) {
                    mCJ = 0;
                    mCJTV.setText("全部");
                } else if (position == 1) {
                    mCJ = 1;
                    mCJTV.setText("直接");
                } else if (position == 2) {
                    mCJ = 2;
                    mCJTV.setText("间接");
                }

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 代理商等级列表
     */
    private void levelLyout() {
        View popView = mInflater.inflate(R.layout.pop_common, null);
        // Assigned before the level request below, since getMyAgentLevelSucess sets the adapter on
        // this list.
        mListView2 = (ListView) ViewHelper.findView(popView, R.id.listview);

        popView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
            }
        });
        mPop = PopWindowUtil.showPopWindow(popView, mView);
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            // Levels are fetched again each time the picker opens; without login data its list
            // stays empty.
            mPresenter.getMyAgentLevel(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
        }

        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
                // Indexes the bean list that getMyAgentLevelSucess filled in row order.
                MyAgentLevelOutBean bean = mMyAgentLevelOutBean.get(position);
                if (!TextUtils.isEmpty(bean.getName())) {
                    mAgentLevel.setText(bean.getName());
                }
                // A blank level value keeps the previous mLevelValue, so the shown label and the
                // sent value can differ.
                if (!TextUtils.isEmpty(bean.getLevelValue())) {
                    mLevelValue = bean.getLevelValue();
                }
            }
        });
    }

    /**
     * Filter panel state: 1 means hidden, 2 means shown.
     */
    private int mFlag = 1;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_layout:
                // Each tap flips panel visibility, header colour and arrow icon together.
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
            case R.id.cancle:
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.level_layout:
                levelLyout();
                break;
            case R.id.cj_layout:
                cjLayout();
                break;
            case R.id.btn_query:
                // Captures the trimmed text, collapses the panel and resets mFlag so the next tap
                // opens it, then reloads from page 1.
                mName = mAgentNameET.getText().toString().trim();
                mPhoneNumber = mAgentPhoneET.getText().toString().trim();

                mIncludeView.setVisibility(View.GONE);
                mSelectTV.setTextColor(mContext.getResources().getColor(R.color.color_3));
                mSelectImg.setImageResource(R.drawable.icon_select_down);
                mFlag = 1;

                mCurPage = 1;
                // Flag 1 makes the reply replace the current rows instead of appending.
                getData(1);
                break;
        }
    }
}
