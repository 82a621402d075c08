/*
 * Shows a paged, pull-to-refresh list of FenRun records for the logged-in merchant, with a filter
 * form made of two option grids and a start/end date picker built from three wheels. The host
 * calls setPresenter and setData, obtainRootView inflates and wires the layout, and then loaData
 * or the search button builds a request in getInfo. That request goes to the presenter, and the
 * reply comes back through getFenRunInfoSuccess. Grid taps only record mType and mSource, and the
 * date popup only writes the confirmed date into the start or end text; both take effect at the
 * next query. Rows build up in mListUse across pages, and each reply pushes the date range and
 * total to the MoreFenRunView singleton.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.FenRunDetailActivity;
import com.brivolix.huixinfu.adapter.CalendarTextAdapter;
import com.brivolix.huixinfu.adapter.FenRunAdapter;
import com.brivolix.huixinfu.adapter.MyGridAdapter;
import com.brivolix.huixinfu.bean.FenRunDetailOnBean;
import com.brivolix.huixinfu.bean.FenRunOutBean;
import com.brivolix.huixinfu.bean.SelectBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.MoreFenRunFragmentContract;
import com.brivolix.huixinfu.mvp.presenter.MoreFenRunFragmentPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.PopWindowUtil;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.OnWheelChangedListener;
import com.brivolix.huixinfu.weight.OnWheelScrollListener;
import com.brivolix.huixinfu.weight.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * mFlag picks the mode: 1 and 2 show the list for a fixed window ending today, and 3 shows the
 * filter form. mIndext picks which filter section is visible and also becomes the query's
 * mMerchantType.
 */
public class MoreFenRunFragmentView extends BaseView implements MoreFenRunFragmentContract.View, View.OnClickListener {
    public static MoreFenRunFragmentView mThis;
    private PullToRefreshListView mListView;
    private FenRunAdapter mAdapter;
    private GridView mGridView1, mGridView2;
    private TextView mEndTxt, mStartTxt;

    /**
     * Query window sent by getInfo as the text of the date fields; set by loaData or the search
     * button and null before either runs.
     */
    private String mStartDate, mEndDate;
    private CalendarTextAdapter mWhellAdapter, mMonthAdapter, mDayAdapter;
    /**
     * Pending start-date parts edited by the wheels and written to mStartTxt only on confirm: a
     * four-digit year and a two-digit month and day.
     */
    private String mYearSure = "", mMonthSure = "", mDaySure = "";
    /**
     * Same pending parts for the end date, written to mEndTxt on confirm; the two sets are never
     * mixed.
     */
    private String mYearSure2 = "", mMonthSure2 = "", mDaySure2 = "";
    private ScrollView mScrollView;

    //pop
    private PopupWindow mTimePop;

    private View mView;

    /**
     * Label size limits passed to every CalendarTextAdapter and to each wheel's scroll handler.
     */
    final int mMaxTextSize = 24;
    final int mMinTextSize = 14;
    private MoreFenRunFragmentPresenter mPresenter;

    /**
     * 1-based page to request; pull-up raises it before the request is sent.
     */
    private int mPage = 1;
    //每页条数
    private int mPageSize = 30;
    /**
     * Page count from the last reply; set to 1 when a reply past the end reports 0.
     */
    private int mPageCount;
    /**
     * Total from the last reply, formatted by getMoney and in the push to MoreFenRunView.
     */
    private double mAllMoney;
    /**
     * Rows from all loaded pages, shared with the adapter; cleared on every replace-mode reply.
     */
    private ArrayList<FenRunOutBean.Item> mListUse = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Group type from the last reply; decides whether tapping a row opens the detail screen.
     */
    private int mGroupType;
    private LinearLayout mPaySelect;
    private LinearLayout mFenRunLayout;
    /**
     * Set by the second grid to the tapped position, 0 to 4.
     */
    private int mSource = 0;//交易类型
    /**
     * Starts at 1 and is overwritten by setData with the index.
     */
    private int mMerchantType = 1;//查询分润的维度
    /**
     * Backing lists for the two grids; the tap handlers keep one entry selected at a time.
     */
    private ArrayList<SelectBean> mList1, mList2;
    private MyGridAdapter mGridAdapter1;
    private MyGridAdapter mGridAdapter2;
    /**
     * Type code chosen in the first grid; an empty string while the first cell is selected.
     */
    private String mType = "";
    /**
     * Index of the currently selected cell in each grid, used to clear the old cell on a new tap.
     */
    private int mPosition1 = 0, mPosition2 = 0;
    private int mIndext = 0;
    private int mFlag;

    public MoreFenRunFragmentView(Context context) {
        super(context);
        // dateFormat2 is declared further down, but as an instance field initializer it is already
        // set before this body runs. The first refresh label therefore holds the creation time as
        // HH:mm:ss.
        this.lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
        // mContext is held by the base class; this inflater is reused by obtainRootView.
        this.mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Must be called before any query, because getInfo calls the presenter without a null check.
     */
    public void setPresenter(MoreFenRunFragmentPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * The index is copied into mMerchantType, so one value both picks the visible filter section
     * and is sent to the server. It is safe to call before obtainRootView, since showView checks
     * for missing views.
     */
    public void setData(int flag, int indext) {
        this.mFlag = flag;
        this.mIndext = indext;
        mMerchantType = mIndext;
        showView();
    }


    @Override
    public View obtainRootView() {
        // initView must run before initData, because initData writes into the text views, grids
        // and list found there.
        mView = mInflater.inflate(R.layout.fragment_profit, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        // Ids are looked up by name at run time through MResource rather than through R constants.
        mListView = (PullToRefreshListView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listView"));
        mGridView1 = (GridView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "gridview1"));
        mGridView2 = (GridView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "gridview2"));
        mEndTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "end_txt"));
        mStartTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "start_txt"));
        mScrollView = (ScrollView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "scroll"));
        mPaySelect = (LinearLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "pay_select"));
        mFenRunLayout = (LinearLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "fenrun_type"));


        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "start_time"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "end_time"), this);
    }

    private void initData() {

        // The system date is split on "-" into year, month and day, and both the start and end
        // parts are seeded from it, so both pickers open on today. With fewer than three parts the
        // pending fields stay empty, while the text views still show the raw string.
        String date = CommonUtils.getSystemDayTime();
        if (!TextUtils.isEmpty(date)) {
            //日期分离转换格式
            String[] timee = date.split("-");
            if (timee != null && timee.length >= 3) {
                mYearSure = mYearSure2 = timee[0];
                mMonthSure = mMonthSure2 = timee[1];
                mDaySure = mDaySure2 = timee[2];
            }
            mStartTxt.setText(date);
            mEndTxt.setText(date);
        }

        initGrid1();
        initGrid2();

        // BOTH enables both gestures. Pulling down reloads page 1 and replaces the rows with
        // getInfo(1); pulling up requests the next page and appends with getInfo(2).
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        CommonUtils.initListView(mListView, lastUpdateTime);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                lastUpdateTime = dateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, lastUpdateTime);
                getInfo(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the reply arrives; getFenRunInfoSuccess pulls it back
                // if it passes the page count.
                mPage++;
                lastUpdateTime = dateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, lastUpdateTime);
                getInfo(2);

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows of group type 1 open the detail screen; taps on other group types are
                // ignored.
                if (mGroupType == 1) {
                    // The refreshable list puts its header view at position 0, so the first row is
                    // position 1, hence position - 1 into mListUse.
                    FenRunOutBean.Item bean = mListUse.get(position - 1);
                    if (bean != null) {
                        Intent intent = new Intent(mContext, FenRunDetailActivity.class);
                        String time = "";
                        // Only the first ten characters of the settle date are passed, and shorter
                        // or empty values pass an empty string. The current source, dimension and
                        // type filters go along in the intent.
                        if (!TextUtils.isEmpty(bean.getSettleDate()) && bean.getSettleDate().length() >= 10) {
                            time = bean.getSettleDate().substring(0, 10);
                        }
                        intent.putExtra("time", time);
                        intent.putExtra("Source", mSource);
                        intent.putExtra("MerchantType", mMerchantType);
                        intent.putExtra("Type", mType);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Refresh label text, reformatted as HH:mm:ss on every pull.
     */
    private String lastUpdateTime;
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");

    /**
     * 控制显示细分
     */
    public void showView() {
        // mPaySelect is null until initView runs, which guards calls from setData made before the
        // layout exists. Index 1 shows the payment-type section, 5 shows the other section, and
        // any other value hides both.
        if (mPaySelect != null) {
            if (mIndext == 1) {
                mPaySelect.setVisibility(View.VISIBLE);
                mFenRunLayout.setVisibility(View.GONE);
            } else if (mIndext == 5) {
                mPaySelect.setVisibility(View.GONE);
                mFenRunLayout.setVisibility(View.VISIBLE);
            } else {
                mPaySelect.setVisibility(View.GONE);
                mFenRunLayout.setVisibility(View.GONE);
            }
        }

        // Flags 1 and 2 show the result list and hide the form; flag 3 does the reverse; any other
        // flag leaves both views as they are.
        if (mFlag == 1 || mFlag == 2) {
            if (mScrollView != null && mListView != null) {
                mScrollView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
        } else if (mFlag == 3) {
            if (mScrollView != null && mListView != null) {
                mScrollView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载数据
     */
    public void loaData() {
        // The window ends today and starts 7 days earlier for flag 1 or 30 days earlier for flag
        // 2, via CommonUtils.getDateBefore. Flag 3 sends nothing here and waits for the search
        // button.
        showView();
        if (mFlag == 1) {
            mEndDate = CommonUtils.getSystemDayTime();
            mStartDate = CommonUtils.getDateBefore(mEndDate, 7);
            getInfo(1);
        } else if (mFlag == 2) {
            mEndDate = CommonUtils.getSystemDayTime();
            mStartDate = CommonUtils.getDateBefore(mEndDate, 30);
            getInfo(1);
        }
    }

    private void initGrid1() {
        // The entry "不限" starts selected, matching mPosition1's initial 0, so the array is
        // expected to list it first.
        String[] stus = mContext.getResources().getStringArray(R.array.pay_way);
        mList1 = new ArrayList<>();
        for (String sta : stus) {
            SelectBean bean = new SelectBean();
            bean.setName(sta);
            if (sta.equals("不限")) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
            mList1.add(bean);
        }
        mGridAdapter1 = new MyGridAdapter(mContext, mList1);
        mGridView1.setAdapter(mGridAdapter1);
        mGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each case selects the tapped cell, clears the old cell at mPosition1, refreshes
                // the grid and stores the code for mType; position 0 stores an empty mType.
                // Tapping the selected cell does nothing, positions past 5 are ignored, and
                // nothing is queried until the next getInfo.
                switch (position) {
                    case 0://不限
                        if (mPosition1 != 0) {
                            mType = "";
                            mList1.get(0).setSelect(true);
                            mList1.get(mPosition1).setSelect(false);
                            mGridAdapter1.setData(mList1);
                            mPosition1 = 0;
                        }
                        break;
                    case 1://K0
                        if (mPosition1 != 1) {
                            mType = "K0";
                            mList1.get(1).setSelect(true);
                            mList1.get(mPosition1).setSelect(false);
                            mGridAdapter1.setData(mList1);
                            mPosition1 = 1;
                        }
                        break;
                    case 2:
                        if (mPosition1 != 2) {//Z0
                            mType = "Z0";
                            mList1.get(2).setSelect(true);
                            mList1.get(mPosition1).setSelect(false);
                            mGridAdapter1.setData(mList1);
                            mPosition1 = 2;
                        }
                        break;
                    case 3:
                        if (mPosition1 != 3) {//A0
                            mType = "A0";
                            mList1.get(3).setSelect(true);
                            mList1.get(mPosition1).setSelect(false);
                            mGridAdapter1.setData(mList1);
                            mPosition1 = 3;
                        }
                        break;
                    case 4:
                        if (mPosition1 != 4) {//Q0
                            mType = "Q0";
                            mList1.get(4).setSelect(true);
                            mList1.get(mPosition1).setSelect(false);
                            mGridAdapter1.setData(mList1);
                            mPosition1 = 4;
                        }
                        break;
                    case 5://J0
                        if (mPosition1 != 5) {
                            mType = "J0";
                            mList1.get(5).setSelect(true);
                            mList1.get(mPosition1).setSelect(false);
                            mGridAdapter1.setData(mList1);
                            mPosition1 = 5;
                        }
                        break;
                }
            }
        });
    }

    private void initGrid2() {
        // "全部" starts selected, matching mPosition2's initial 0, so the array is expected to list
        // it first.
        String[] stus = mContext.getResources().getStringArray(R.array.pay_status_2);
        mList2 = new ArrayList<>();
        for (String sta : stus) {
            SelectBean bean = new SelectBean();
            bean.setName(sta);
            if (sta.equals("全部")) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
            mList2.add(bean);
        }
        mGridAdapter2 = new MyGridAdapter(mContext, mList2);
        mGridView2.setAdapter(mGridAdapter2);

        mGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Uses the same single-selection swap as the first grid, but the value kept in
                // mSource is the position itself; positions past 4 are ignored.
                switch (position) {
                    case 0://全部
                        if (mPosition2 != 0) {
                            mSource = 0;
                            mList2.get(0).setSelect(true);
                            mList2.get(mPosition2).setSelect(false);
                            mGridAdapter2.setData(mList2);
                            mPosition2 = 0;
                        }
                        break;
                    case 1:
                        if (mPosition2 != 1) {
                            mSource = 1;
                            mList2.get(1).setSelect(true);
                            mList2.get(mPosition2).setSelect(false);
                            mGridAdapter2.setData(mList2);
                            mPosition2 = 1;
                        }
                        break;
                    case 2:
                        if (mPosition2 != 2) {
                            mSource = 2;
                            mList2.get(2).setSelect(true);
                            mList2.get(mPosition2).setSelect(false);
                            mGridAdapter2.setData(mList2);
                            mPosition2 = 2;
                        }
                        break;
                    case 3:
                        if (mPosition2 != 3) {
                            mSource = 3;
                            mList2.get(3).setSelect(true);
                            mList2.get(mPosition2).setSelect(false);
                            mGridAdapter2.setData(mList2);
                            mPosition2 = 3;
                        }
                        break;
                    case 4:
                        if (mPosition2 != 4) {
                            mSource = 4;
                            mList2.get(4).setSelect(true);
                            mList2.get(mPosition2).setSelect(false);
                            mGridAdapter2.setData(mList2);
                            mPosition2 = 4;
                        }
                        break;
                }
            }
        });
    }

    /**
     * 选择时间
     */
    private void time(final int type) {

        // Type 1 edits the start date with the unsuffixed pending fields, and type 2 edits the end
        // date with the fields ending in 2.
        View view = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "pop_time"), null);
        ViewHelper.setOnClickListener(view, MResource.getIdByName(mContext, "id", "cancle"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without writing the text, but the pending fields keep any wheel
                // moves until the popup is reopened and re-reads the text.
                mTimePop.dismiss();
            }
        });
        ViewHelper.setOnClickListener(view, MResource.getIdByName(mContext, "id", "sure"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm joins the pending parts with "-", the same shape the search button later
                // reads back as the query date.
                if (type == 1) {
                    mStartTxt.setText(mYearSure + "-" + mMonthSure + "-" + mDaySure);
                } else if (type == 2) {
                    mEndTxt.setText(mYearSure2 + "-" + mMonthSure2 + "-" + mDaySure2);
                }
                mTimePop.dismiss();
            }
        });
        String year = "";
        String month = "";
        String day = "";
        WheelView mWhellWheel = (WheelView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "weel1"));
        WheelView mMonthWeel = (WheelView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "weel2"));
        WheelView mDayWeel = (WheelView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "weel3"));
        String date = "";
        if (type == 1) {
            date = mStartTxt.getText().toString().trim();
        } else if (type == 2) {
            date = mEndTxt.getText().toString().trim();
        }
        //日期分离转换格式
        String[] timee = date.split("-");
        // Reopening re-reads the shown date into the pending fields, discarding wheel moves that
        // were never confirmed. An unparsable text leaves year, month and day empty, and the
        // wheels then start at their first entries.
        if (!TextUtils.isEmpty(date) && timee != null && timee.length >= 3) {
            year = timee[0];
            month = timee[1];
            day = timee[2];
            if (type == 1) {
                mYearSure = year;
                mMonthSure = month;
                mDaySure = day;
            } else if (type == 2) {
                mYearSure2 = year;
                mMonthSure2 = month;
                mDaySure2 = day;
            }
        }
        //年
        year(mWhellWheel, mDayWeel, year, type);
        //月
        month(mMonthWeel, mDayWeel, month, type);
        //日
        int days = CommonUtils.getDayByYearMonth(year, month);
        day(mDayWeel, day, days, type);
        // mTimePop is assigned only here, after the click listeners are set; they read the field
        // when clicked, so they act on this popup.
        mTimePop = PopWindowUtil.showPopWindow(view, mView);
    }

    /**
     * 天
     */
    private void day(WheelView mDayWeel, String day, int days, final int type) {
        // Labels run from 01日 to the day count followed by 日, zero-padded so the first two
        // characters are always the day number; a count of zero or less leaves the list empty.
        ArrayList<String> datas1 = new ArrayList<>();
        for (int i = 1; i <= days; i++) {
            if (i < 10) {
                datas1.add("0" + i + "日");
            } else {
                datas1.add(i + "日");
            }
        }
        int position1 = 0;
        // A day missing from the list, such as 31 after switching to a 30-day month, leaves
        // position1 at 0, so the day falls back to 01.
        if (!TextUtils.isEmpty(day)) {
            day = day + "日";
            for (int i = 0; i < datas1.size(); i++) {
                if (datas1.get(i).equals(day)) {
                    position1 = i;
                }
            }
        }
        // The pending day is written even without scrolling, so it always matches what the wheel
        // shows; an empty list leaves it unchanged.
        if (!datas1.isEmpty()) {
            if (type == 1) {
                mDaySure = datas1.get(position1).substring(0, 2);
            } else if (type == 2) {
                mDaySure2 = datas1.get(position1).substring(0, 2);
            }
        }
        // A new adapter is made on every call, and the scroll handler reads the mDayAdapter field,
        // so it always uses the most recent adapter.
        mDayAdapter = new CalendarTextAdapter(mContext, datas1, position1, mMaxTextSize, mMinTextSize);
        mDayWeel.setVisibleItems(3);
        mDayWeel.setViewAdapter(mDayAdapter);
        mDayWeel.setCurrentItem(position1);
        mDayWeel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });
        mDayWeel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                CommonUtils.setTextviewSize(currentText, mDayAdapter, mMaxTextSize, mMinTextSize);
                // The first two characters of a label such as 07日 give 07.
                if (!TextUtils.isEmpty(currentText) && currentText.length() > 1) {
                    if (type == 1) {
                        mDaySure = currentText.substring(0, 2);
                    } else if (type == 2) {
                        mDaySure2 = currentText.substring(0, 2);
                    }
                }
            }
        });
    }

    /**
     * 月份
     */
    private void month(WheelView mMonthWeel, WheelView mDayWeel, String month, int type) {
        // Labels run from 01月 to 12月. An unmatched month leaves the wheel on 01月 while the pending
        // month keeps its value until the wheel is scrolled.
        ArrayList<String> datas1 = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                datas1.add("0" + i + "月");
            } else {
                datas1.add(i + "月");
            }
        }
        int position1 = 0;
        if (!TextUtils.isEmpty(month)) {
            month = month + "月";
            for (int i = 0; i < datas1.size(); i++) {
                if (datas1.get(i).equals(month)) {
                    position1 = i;
                }
            }
        }
        mMonthAdapter = new CalendarTextAdapter(mContext, datas1, position1, mMaxTextSize, mMinTextSize);
        mMonthWeel.setVisibleItems(3);
        mMonthWeel.setViewAdapter(mMonthAdapter);
        mMonthWeel.setCurrentItem(position1);
        mMonthWeel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });
        mMonthWeel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                CommonUtils.setTextviewSize(currentText, mMonthAdapter, mMaxTextSize, mMinTextSize);
                if (!TextUtils.isEmpty(currentText) && currentText.length() > 1) {
                    if (type == 1) {
                        mMonthSure = currentText.substring(0, 2);
                    } else if (type == 2) {
                        mMonthSure2 = currentText.substring(0, 2);
                    }
                }

                // After a month change, the day wheel is rebuilt for the new month length using
                // the pending day. For example, moving from 03月 with day 31 to 04月 gives 30 labels
                // with no 31日, so the day resets to 01.
                int days = 0;
                String day = "";
                if (type == 1) {
                    days = CommonUtils.getDayByYearMonth(mYearSure, mMonthSure);
                    day = mDaySure;
                } else if (type == 2) {
                    days = CommonUtils.getDayByYearMonth(mYearSure2, mMonthSure2);
                    day = mDaySure2;
                }
                //日
                day(mDayWeel, day, days, type);
            }
        });
    }

    /**
     * 年份
     */
    private void year(WheelView mWhellWheel, WheelView mDayWeel, String year, int type) {
        String date2 = CommonUtils.getSystemDayTime();
        int curr = 0, next = 0;

        // If the system year parses as N above 100, the wheel lists (N-100)年 through N年, 101
        // entries with the current year last. An empty or short date leaves both bounds at 0 and a
        // single 0年 entry, and a non-numeric year makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(date2)) {
            String[] timee2 = date2.split("-");
            if (timee2 != null && timee2.length >= 3) {

                String year2 = timee2[0];
                if (!TextUtils.isEmpty(year2)) {
                    curr = Integer.parseInt(year2);
                    if (curr > 100) {
                        next = curr;
                        curr = curr - 100;
                    } else {
                        next = curr;
                    }
                }
            }
        }

        ArrayList<String> datas = new ArrayList<>();
        for (int i = curr; i <= next; i++) {
            datas.add(i + "年");
        }
        int position = 0;
        // An unmatched year leaves position 0, the oldest year on the wheel, while the pending
        // year keeps its value.
        if (!TextUtils.isEmpty(year)) {
            year = year + "年";
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).equals(year)) {
                    position = i;
                }
            }
        }
        //年
        mWhellAdapter = new CalendarTextAdapter(mContext, datas, position, mMaxTextSize, mMinTextSize);
        mWhellWheel.setVisibleItems(3);
        mWhellWheel.setViewAdapter(mWhellAdapter);
        mWhellWheel.setCurrentItem(position);
        mWhellWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });
        mWhellWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mWhellAdapter.getItemText(wheel.getCurrentItem());
                CommonUtils.setTextviewSize(currentText, mWhellAdapter, mMaxTextSize, mMinTextSize);
                // A year label is four digits plus 年, five characters, so the check requires more
                // than four and keeps only the digits.
                if (!TextUtils.isEmpty(currentText) && currentText.length() > 4) {
                    if (type == 1) {
                        mYearSure = currentText.substring(0, 4);
                    } else if (type == 2) {
                        mYearSure2 = currentText.substring(0, 4);
                    }
                }
                // The day wheel is rebuilt here as it is for months, since the day count comes
                // from both year and month.
                int days = 0;
                String day = "";
                if (type == 1) {
                    days = CommonUtils.getDayByYearMonth(mYearSure, mMonthSure);
                    day = mDaySure;
                } else if (type == 2) {
                    days = CommonUtils.getDayByYearMonth(mYearSure2, mMonthSure2);
                    day = mDaySure2;
                }
                //日
                day(mDayWeel, day, days, type);
            }
        });
    }

    /**
     * 获取分润信息
     */
    private void getInfo(int flag) {

        // mPageSize is reset to 30 on every request.
        mPageSize = 30;//每页条数

        // The merchant number stays empty unless every link of the WholeConfig login chain is
        // present.
        String uid = "";
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null &&
                WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            uid = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
        }

        // The signature is the MD5 of the literal "1079" followed by the timestamp from
        // EncryptionHelper.getDate; the bean carries the same literal and timestamp.
        long systemTime = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1079" + systemTime);
        // Numeric filters are sent as strings, and mType goes as-is, empty when no type is chosen.
        FenRunDetailOnBean bean = new FenRunDetailOnBean("1079", sign, systemTime, uid, mSource + "", mStartDate, mEndDate, mPageSize + "", mPage + "", mMerchantType + "", mType);
        // The flag travels with the request and comes back in getFenRunInfoSuccess: 1 replaces the
        // rows and 2 appends.
        mPresenter.getFenRunInfo(bean, mListView, flag);
    }

    @Override
    public void onClick(View v) {

        // Ids are compared through the same name lookups initView used to register the listeners.
        if (v.getId() == MResource.getIdByName(mContext, "id", "start_time")) {//起始时间
            time(1);
        } else if (v.getId() == MResource.getIdByName(mContext, "id", "end_time")) {//结束时间
            time(2);
        } else if (v.getId() == MResource.getIdByName(mContext, "id", "btn")) {//搜索
            // Search shows the list, takes the dates exactly as shown in the text views, and
            // restarts at page 1 in replace mode with the current grid filters.
            mListView.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
            mStartDate = mStartTxt.getText().toString().trim();
            mEndDate = mEndTxt.getText().toString().trim();
            mPage = 1;
            getInfo(1);
        }
    }

    @Override
    public void getFenRunInfoSuccess(int groupType, int pageCount, double allMoney, ArrayList<FenRunOutBean.Item> list, int flag) {
        // The group type, total and page count are updated before any early return below.
        mGroupType = groupType;
        mAllMoney = allMoney;
        mPageCount = pageCount;
        // In replace mode the rows are cleared first, and a null or empty list shows the no-data
        // toast.
        if (flag == 1) {
            mListUse.clear();
            if ((list != null && list.size() == 0) || (list == null)) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (flag == 2) {
            // In append mode, reaching the last page shows the bottom toast but still appends.
            // Going past it, for example pageCount 3 with mPage raised to 4 by a pull-up, resets
            // mPage to 3, shows the toast and returns without touching the rows. A page count of 0
            // is first raised to 1, so mPage is set to 1.
            if (mPage == pageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mPage > pageCount) {
                if (pageCount == 0) {
                    mPageCount = 1;
                }
                mPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }

        if (list != null && list.size() > 0) {
            for (FenRunOutBean.Item bean : list) {
                mListUse.add(bean);
            }
        }
        // A replace builds a fresh adapter because mGroupType may have changed; an append only
        // notifies the existing adapter, which keeps the group type it was created with.
        if (flag == 1 || mAdapter == null) {
            mAdapter = new FenRunAdapter(mContext, mListUse, mGroupType);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Pushes the range text and the total with two decimals, for example 12.5 as ¥12.50, to
        // the MoreFenRunView singleton; String.format uses the default locale for the separator.
        MoreFenRunView.getInstance().setMyData(getDate(), "¥" + String.format("%.2f", mAllMoney));
    }

    public String getDate() {
        // Joined with an em dash; before the first query both dates are null, so the result is
        // "null—null".
        return mStartDate + "—" + mEndDate;
    }

    public String getMoney() {
        // Same text as pushed to MoreFenRunView after each reply; before any reply the total is 0,
        // giving ¥0.00.
        return "¥" + String.format("%.2f", mAllMoney);
    }

}
