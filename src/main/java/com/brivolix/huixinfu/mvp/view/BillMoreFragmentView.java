/*
 * Drives a bill list screen that queries the logged-in merchant's transactions over a date range,
 * filtered by pay way and status. The host must call setPresenter and setData before
 * obtainRootView, because obtainRootView inflates the layout and runs initData, which reads mFlag;
 * loaData then applies a preset 7- or 30-day range or shows the query form. Every query goes
 * through getData to the presenter, and its result arrives in getBillInfoSuccess, which fills or
 * extends mListUse and pushes the range and total to MoreBillView. A three-wheel date popup shares
 * the mYearSure/mMonthSure/mDaySure fields for the start date and their 2-suffixed twins for the
 * end date.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.activity.JiaoYiDetailActivity;
import com.brivolix.huixinfu.adapter.BillAdapter;
import com.brivolix.huixinfu.adapter.CalendarTextAdapter;
import com.brivolix.huixinfu.adapter.MyGridAdapter;
import com.brivolix.huixinfu.bean.BillOnBean;
import com.brivolix.huixinfu.bean.MyBillOutBean;
import com.brivolix.huixinfu.bean.SelectBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.BillMoreFragmentContract;
import com.brivolix.huixinfu.mvp.presenter.BillMoreFragmentPresenter;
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
import java.util.List;

public class BillMoreFragmentView extends BaseView implements BillMoreFragmentContract.View, View.OnClickListener {
    private View mView;

    private PullToRefreshListView mListView;
    private BillAdapter mAdapter;

    private BillMoreFragmentPresenter mPresenter;

    /**
     * Current 1-based page sent with each request; pull-down resets it to 1, pull-up increments
     * it, and getBillInfoSuccess pulls it back when it runs past the server's page count.
     */
    private int mPage = 1;
    private int mPageSize = 30;
    /**
     * Page count last reported by the server, compared with mPage to detect the end of the list.
     */
    private int mPageCount;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Time-of-day label passed to CommonUtils.initListView for the refresh header; refreshed on
     * every pull.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));

    /**
     * Query range sent to the server, taken from the preset in loaData or from the two date labels
     * when the query button is pressed.
     */
    private String mStartDate;
    private String mEndDate;
    /**
     * Starts empty; getData fills it from the login bean and sends no request while it stays
     * empty.
     */
    private String mMerchantNo = "";

    /**
     * Backing list shared with mAdapter; item clicks index into it, so it must stay in step with
     * what the adapter shows.
     */
    private ArrayList<MyBillOutBean.Item> mListUse = new ArrayList<>();

    private RelativeLayout mBottomLayout;
    /**
     * Total amount from the last successful query, formatted by getMoney.
     */
    private double mMoney = 0;

    private TextView mStartTxt, mEndTxt;

    private PopupWindow mTimePop;
    private CalendarTextAdapter mMonthAdapter, mDayAdapter, mWhellAdapter;
    /**
     * Working date for the start-date popup as two-digit or four-digit strings; the wheels write
     * into these while scrolling and the confirm button copies them into mStartTxt.
     */
    private String mYearSure = "";
    private String mMonthSure = "";
    private String mDaySure = "";

    /**
     * Same as the fields above but for the end-date popup (type 2), so the two pickers never
     * overwrite each other's choice.
     */
    private String mYearSure2 = "";
    private String mMonthSure2 = "";
    private String mDaySure2 = "";

    /**
     * Text sizes handed to CalendarTextAdapter and CommonUtils.setTextviewSize for the wheel
     * items.
     */
    final int mMaxTextSize = 24;
    final int mMinTextSize = 14;

    /**
     * Set by setData: 0 and 1 select the 7-day and 30-day presets in loaData, 2 shows the query
     * form instead of the list.
     */
    private int mInType;

    /**
     * Set by setData; 2 or 3 hides the pay-type filter, and getData forces mPayType to "K0" for 1
     * and "MP" for 2, overriding the grid choice.
     */
    private int mFlag;

    private LinearLayout mPayTypeLin;

    private List<SelectBean> mListUseWay;
    private GridView mGridView;
    private MyGridAdapter mGridAdapter;
    /**
     * Index of the selected cell in the pay-way grid; the click handler clears this cell when
     * another is picked.
     */
    private int mPosition = 0;
    /**
     * Pay-way code sent to the server; empty when the first cell is selected.
     */
    private String mPayType = "";

    private List<SelectBean> mListUseWay1;
    private GridView mGridView1;
    private MyGridAdapter mGridAdapter1;
    /**
     * Index of the selected cell in the status grid, kept like mPosition.
     */
    private int mPosition1 = 0;
    /**
     * Status code sent with each query; replaced by "00000" or "00001" once a status cell is
     * tapped.
     */
    private String mState = "0";

    private LayoutInflater mInflater;

    /**
     * Caches the inflater used by obtainRootView; views are created later, so no view field is
     * usable until obtainRootView has run.
     */
    public BillMoreFragmentView(Context mContext) {
        super(mContext);
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(BillMoreFragmentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Inflates the screen and wires it up; initData reads mFlag, so setData has to be called
     * before this for the pay-type row to be hidden.
     */
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_more_bill"), null);
        initView();
        initData();
        return mView;
    }

    /**
     * Looks up the views by resource name through MResource and routes clicks on the two date rows
     * and the query button to onClick.
     */
    private void initView() {
        mEndTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "end_txt"));
        mStartTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "start_txt"));
        mListView = (PullToRefreshListView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listView"));
        mBottomLayout = (RelativeLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bottom_layout"));

        mGridView = (GridView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "gridview"));
        mGridView1 = (GridView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "gridview1"));
        mPayTypeLin = (LinearLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "paytypoe_layout"));

        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "start_time"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "end_time"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn"), this);
    }

    private void initData() {
        // Hides the pay-way row when mFlag is 2 or 3, since getData overrides the pay type for
        // flag 2 anyway.
        if (mFlag == 2 || mFlag == 3) {
            mPayTypeLin.setVisibility(View.GONE);
        }
        initGrid();
        initGrid1();

        // Today's date split on "-" seeds both pickers' working fields and both labels, so the
        // first query button press covers a single day unless the user changes it.
        String time = CommonUtils.getSystemDayTime();

        if (!TextUtils.isEmpty(time)) {
            String[] split = time.split("-");
            if (split != null && split.length >= 3) {
                mYearSure = mYearSure2 = split[0];
                mMonthSure = mMonthSure2 = split[1];
                mDaySure = mDaySure2 = split[2];
            }
        }

        if (!TextUtils.isEmpty(time)) {
            mStartTxt.setText(time);
            mEndTxt.setText(time);
        }

        // BOTH enables pull-down refresh and pull-up load-more; each direction passes its own type
        // to getData, and getBillInfoSuccess uses that type to decide whether to clear or append.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts from page 1; type 1 makes getBillInfoSuccess clear the
                // list first.
                mPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page; if the server has no more, getBillInfoSuccess
                // moves mPage back so the next pull-up asks for the same last page again instead
                // of a page that does not exist.
                mPage ++;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(2);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one from mListUse, so a click at position 1 opens item
                // 0. The detail screen starts only when the merchant name and phone are both
                // present, and both are passed along with the item.
                MyBillOutBean.Item data = mListUse.get(position - 1);
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null &&
                        WholeConfig.mLoginBean.getUserData().getMerchant() != null &&
                        !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber()) &&
                        !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getName()))
                    mContext.startActivity(new Intent(mContext, JiaoYiDetailActivity.class).putExtra("Trans", data).
                            putExtra("name", WholeConfig.mLoginBean.getUserData().getMerchant().getName()).
                            putExtra("phone", WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber()));
            }
        });
    }

    /**
     * Builds the pay-way grid from the "pay_way" string array; only the entry whose text is "不限"
     * starts selected, which matches mPosition 0 only if that entry is first in the array.
     */
    private void initGrid() {
        String[] array = mContext.getResources().getStringArray(MResource.getIdByName(mContext, "array", "pay_way"));
        mListUseWay = new ArrayList<>();
        for (String str : array) {
            SelectBean bean = new SelectBean();
            bean.setName(str);
            if (str.equals("不限")) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
            mListUseWay.add(bean);
        }

        mGridAdapter = new MyGridAdapter(mContext, mListUseWay);
        mGridView.setAdapter(mGridAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each case maps a grid index to a fixed pay-type code, selects the new cell,
                // deselects the old one at mPosition and refreshes the adapter. Tapping the
                // already selected cell does nothing, and positions beyond 5 are ignored. Example:
                // with cell 0 selected, tapping 3 sets mPayType to "A0", clears cell 0 and sets
                // mPosition to 3.
                switch (position) {
                    case 0:
                        if (mPosition != 0) {
                            mPayType = "";
                            mListUseWay.get(0).setSelect(true);
                            mListUseWay.get(mPosition).setSelect(false);
                            mGridAdapter.setData(mListUseWay);
                            mPosition = 0;
                        }
                        break;
                    case 1:
                        if (mPosition != 1) {
                            mPayType = "K0";
                            mListUseWay.get(1).setSelect(true);
                            mListUseWay.get(mPosition).setSelect(false);
                            mGridAdapter.setData(mListUseWay);
                            mPosition = 1;
                        }
                        break;
                    case 2:
                        if (mPosition != 2) {
                            mPayType = "Z0";
                            mListUseWay.get(2).setSelect(true);
                            mListUseWay.get(mPosition).setSelect(false);
                            mGridAdapter.setData(mListUseWay);
                            mPosition = 2;
                        }
                        break;
                    case 3:
                        if (mPosition != 3) {
                            mPayType = "A0";
                            mListUseWay.get(3).setSelect(true);
                            mListUseWay.get(mPosition).setSelect(false);
                            mGridAdapter.setData(mListUseWay);
                            mPosition = 3;
                        }
                        break;
                    case 4:
                        if (mPosition != 4) {
                            mPayType = "Q0";
                            mListUseWay.get(4).setSelect(true);
                            mListUseWay.get(mPosition).setSelect(false);
                            mGridAdapter.setData(mListUseWay);
                            mPosition = 4;
                        }
                        break;
                    case 5:
                        if (mPosition != 5) {
                            mPayType = "J0";
                            mListUseWay.get(5).setSelect(true);
                            mListUseWay.get(mPosition).setSelect(false);
                            mGridAdapter.setData(mListUseWay);
                            mPosition = 5;
                        }
                        break;
                }
            }
        });

    }

    /**
     * Builds the status grid from "pay_status_1", selecting the first entry by index rather than
     * by text.
     */
    private void initGrid1() {
        String[] array = mContext.getResources().getStringArray(MResource.getIdByName(mContext, "array", "pay_status_1"));
        mListUseWay1 = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            String str = array[i];
            SelectBean bean = new SelectBean();
            bean.setName(str);
            if (i == 0) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
            mListUseWay1.add(bean);
        }

        mGridAdapter1 = new MyGridAdapter(mContext, mListUseWay1);
        mGridView1.setAdapter(mGridAdapter1);
        mGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first two cells have codes; tapping any later cell leaves mState and
                // the selection unchanged.
                switch (position) {
                    case 0:
                        if (mPosition1 != 0) {
                            mState = "00000";
                            mListUseWay1.get(0).setSelect(true);
                            mListUseWay1.get(mPosition1).setSelect(false);
                            mGridAdapter1.setData(mListUseWay1);
                            mPosition1 = 0;
                        }
                        break;
                    case 1:
                        if (mPosition1 != 1) {
                            mState = "00001";
                            mListUseWay1.get(1).setSelect(true);
                            mListUseWay1.get(mPosition1).setSelect(false);
                            mGridAdapter1.setData(mListUseWay1);
                            mPosition1 = 1;
                        }
                        break;
                }
            }
        });

    }

    /**
     * Sends one bill query; type is handed on unchanged so the presenter can pass it back to
     * getBillInfoSuccess (1 replaces the list, 2 appends).
     */
    private void getData(int type) {
        // Applied on every request, so for flags 1 and 2 the pay-way grid choice never reaches the
        // server.
        if (mFlag == 1) {
            mPayType = "K0";
        } else if (mFlag == 2) {
            mPayType = "MP";
        }
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
            LoginInfoBean.UserData.MerchantBean merchant = WholeConfig.mLoginBean.getUserData().getMerchant();
            if (!TextUtils.isEmpty(merchant.getMerchantNo())) {
                mMerchantNo = merchant.getMerchantNo();
            }
        }
        // With no merchant number the request is skipped, and neither the list nor the
        // pull-to-refresh state is touched here.
        if (!TextUtils.isEmpty(mMerchantNo)) {
            // The mac is the MD5 of the code "1012" concatenated with the timestamp from
            // EncryptionHelper.getDate, and the same timestamp goes into the bean so both use one
            // value.
            long currentTime = EncryptionHelper.getDate();
            String macKey = "1012" + currentTime;
            String mac = EncryptionHelper.md5(macKey);

            // Page size and page number are sent as strings, for example "30" and "2" on the first
            // pull-up.
            BillOnBean bean = new BillOnBean("1012", mac, currentTime, mStartDate, mEndDate, mMerchantNo, mPayType, mPageSize + "", mPage + "", mState);
            mPresenter.getBillInfo(bean, mListView, type);
        }
    }

    /**
     * Entry point for showing data: sets the list or form visibility, and for mInType 0 or 1
     * queries the last 7 or 30 days up to today. For mInType 2 nothing is fetched until the query
     * button is pressed.
     */
    public void loaData() {
        showView();

        if (mInType == 0) {
            mEndDate = CommonUtils.getSystemDayTime();
            mStartDate = CommonUtils.getDateBefore(mEndDate, 7);
            getData(1);
        } else if (mInType == 1) {
            mEndDate = CommonUtils.getSystemDayTime();
            mStartDate = CommonUtils.getDateBefore(mEndDate, 30);
            getData(1);
        }
    }

    /**
     * Must run before obtainRootView and loaData, because both read these values.
     */
    public void setData(int type, int flag) {
        mInType = type;
        mFlag = flag;
    }

    /**
     * Same range text that getBillInfoSuccess pushes to MoreBillView; the dates are null if no
     * query has been made yet.
     */
    public String getDate() {
        return mStartDate + "—" + mEndDate;
    }

    /**
     * Formats the last total with two decimals, for example 12.5 becomes "￥12.50".
     */
    public String getMoney() {
        return "￥" + String.format("%.2f", mMoney);
    }

    /**
     * Guards on null views so it can be called before obtainRootView without failing; mode 2 shows
     * the query form and hides the list, and the other two modes do the opposite.
     */
    public void showView() {
        if (mInType == 0 || mInType == 1) {
            if (mBottomLayout != null && mListView != null) {
                mBottomLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
        } else if (mInType == 2) {
            if (mBottomLayout != null && mListView != null) {
                mBottomLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getBillInfoSuccess(int count, double money, ArrayList<MyBillOutBean.Item> list, int type) {
        mPageCount = count;

        if (type == 1) { // 下拉刷新
            mListUse.clear();
            if ((list != null && list.size() == 0) || list == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (type == 2) { // 上拉加载
            // Reaching exactly the last page still appends its items and only shows the
            // end-of-list toast.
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

        // The first result creates the adapter over mListUse; later results mutate mListUse in
        // place and hand it to setData, so after a type 1 clear this branch holds only the new
        // page.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            mAdapter = new BillAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        } else {
            if (list != null && list.size() > 0) {
                for (MyBillOutBean.Item item : list) {
                    mListUse.add(item);
                }
            }
            mAdapter.setData(mListUse);
        }

        mMoney = money;
        // Pushes the range and formatted total to the MoreBillView singleton, using the same
        // format as getDate and getMoney.
        MoreBillView.getInstance().setData(mStartDate + "—" + mEndDate, "￥" + String.format("%.2f", mMoney));
    }

    /**
     * Opens the date picker: type 1 edits the start label and type 2 the end label. The wheels are
     * built from the current label text, and the chosen value is written back only when the
     * confirm button is tapped.
     */
    private void time(final int type) {
        View view = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "pop_time"), null);
        ViewHelper.setOnClickListener(view, MResource.getIdByName(mContext, "id", "cancle"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimePop.dismiss();
            }
        });
        ViewHelper.setOnClickListener(view, MResource.getIdByName(mContext, "id", "sure"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    mStartTxt.setText(mYearSure + "-" + mMonthSure + "-" + mDaySure);
                } else if (type == 2) {
                    mEndTxt.setText(mYearSure2 + "-" + mMonthSure2 + "-" + mDaySure2);
                }
                mTimePop.dismiss();
            }
        });
        WheelView mYearWeel = (WheelView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "weel1"));
        WheelView mMonthWeel = (WheelView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "weel2"));
        WheelView mDayWeel = (WheelView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "weel3"));
        String info = "";
        if (type == 1) {
            info = mStartTxt.getText().toString().trim();
        } else if (type == 2) {
            info = mEndTxt.getText().toString().trim();
        }
        String year = "";
        String month = "";
        String day = "";
        // Reloading the working fields from the label discards any scroll left unconfirmed when
        // the popup was last cancelled.
        if (!TextUtils.isEmpty(info)) {
            String[] split = info.split("-");
            if (split != null && split.length >= 3) {
                year = split[0];
                month = split[1];
                day = split[2];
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
        }

        // Order matters: year and month are built first, and the day count for the day wheel comes
        // from the label's year and month, for example 30 entries for a 30-day month.
        year(mYearWeel, mDayWeel, year, type);
        month(mMonthWeel, mDayWeel, month, type);
        int dayByYearMonth = CommonUtils.getDayByYearMonth(year, month);
        day(mDayWeel, day, dayByYearMonth, type);

        mTimePop = PopWindowUtil.showPopWindow(view, mView);

    }

    /**
     * Rebuilds the day wheel with entries "01日" up to dayByYearMonth and selects the entry
     * matching day. It also sets the working day to the shown entry, so a day that no longer
     * exists falls back to the first day.
     */
    private void day(WheelView mDayWeel, String day, int dayByYearMonth, final int type) {
        ArrayList<String> mListTime = new ArrayList<>();
        for (int j = 1; j <= dayByYearMonth; j++) {
            if (j < 10) {
                mListTime.add("0" + j + "日");
            } else {
                mListTime.add(j + "日");
            }
        }
        // Falls back to index 0 when day is empty or absent. Example: day "31" in a 30-day month
        // finds no "31日", so n stays 0 and the working day becomes "01".
        int n = 0;
        if (!TextUtils.isEmpty(day)) {
            String temp = day + "日";
            for (int i = 0; i < mListTime.size(); i++) {
                if (mListTime.get(i).equals(temp)) {
                    n = i;
                }
            }
        }

        // Guards the case where the day count is 0 and the list is empty; the working day then
        // keeps its old value.
        if (mListTime.size() > n) {
            // The first two characters are the zero-padded day number, for example "07" from
            // "07日".
            String shownDay = mListTime.get(n).substring(0, 2);
            if (type == 1) {
                mDaySure = shownDay;
            } else if (type == 2) {
                mDaySure2 = shownDay;
            }
        }

        mDayAdapter = new CalendarTextAdapter(mContext, mListTime, n, mMaxTextSize, mMinTextSize);
        mDayWeel.setVisibleItems(3);
        mDayWeel.setViewAdapter(mDayAdapter);
        mDayWeel.setCurrentItem(n);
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
                // Reads the settled item, resizes the wheel text around it and stores its
                // two-digit day in the popup's working field; scrolling alone never changes the
                // label.
                String currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                CommonUtils.setTextviewSize(currentText, mDayAdapter, mMaxTextSize, mMinTextSize);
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
     * Builds a twelve-entry month wheel "01月" to "12月" and selects the entry matching month, or
     * index 0 when there is no match.
     */
    private void month(final WheelView mMonthWeel, final WheelView mDayWeel, String month, final int type) {
        ArrayList<String> mListTime = new ArrayList<>();
        for (int j = 1; j <= 12; j++) {
            if (j < 10) {
                mListTime.add("0" + j + "月");
            } else {
                mListTime.add(j + "月");
            }
        }
        int n = 0;
        if (!TextUtils.isEmpty(month)) {
            String temp = month + "月";
            for (int i = 0; i < mListTime.size(); i++) {
                if (mListTime.get(i).equals(temp)) {
                    n = i;
                }
            }
        }

        mMonthAdapter = new CalendarTextAdapter(mContext, mListTime, n, mMaxTextSize, mMinTextSize);
        mMonthWeel.setVisibleItems(3);
        mMonthWeel.setViewAdapter(mMonthAdapter);
        mMonthWeel.setCurrentItem(n);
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
                // After a month change the working month is updated first, because the day count
                // for the rebuilt day wheel is computed from the working year and month.
                String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                CommonUtils.setTextviewSize(currentText, mMonthAdapter, mMaxTextSize, mMinTextSize);
                if (!TextUtils.isEmpty(currentText) && currentText.length() > 1) {
                    if (type == 1) {
                        mMonthSure = currentText.substring(0, 2);
                    } else if (type == 2) {
                        mMonthSure2 = currentText.substring(0, 2);
                    }
                }

                String s = "";
                int dayByYearMonth = 0;
                if (type == 1) {
                    s = mDaySure;
                    dayByYearMonth = CommonUtils.getDayByYearMonth(mYearSure, mMonthSure);
                } else if (type == 2) {
                    s = mDaySure2;
                    dayByYearMonth = CommonUtils.getDayByYearMonth(mYearSure2, mMonthSure2);
                }
                // Rebuilding the day wheel keeps the current day when it still exists in the new
                // month, otherwise resets it to the first day, for example a 31st changed to a
                // 30-day month becomes 01.
                day(mDayWeel, s, dayByYearMonth, type);
            }
        });
    }

    /**
     * Builds a year wheel covering the current year and the 100 years before it, so a current year
     * of N gives N-100 through N, 101 entries, and selects the entry matching year.
     */
    private void year(final WheelView mYearWeel, final WheelView mDayWeel, String year, final int type) {
        int max = 0;
        int min = 0;
        String time = CommonUtils.getSystemDayTime();
        if (!TextUtils.isEmpty(time)) {
            String[] split = time.split("-");
            if (split != null && split.length >= 3) {
                String year2 = split[0];
                if (!TextUtils.isEmpty(year2)) {
                    max = Integer.parseInt(year2);
                    // Years of 100 or less give a one-entry wheel; if today's date cannot be
                    // split, both bounds stay 0 and the wheel holds a single "0年".
                    if (max > 100) {
                        min = max - 100;
                    } else {
                        min = max;
                    }
                }
            }
        }
        ArrayList<String> mListTime = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            mListTime.add(i + "年");
        }
        // A year outside the range leaves n at 0, the oldest year, while the working year field
        // keeps the label's value until the wheel is scrolled.
        int n = 0;
        if (!TextUtils.isEmpty(year)) {
            String temp = year + "年";
            for (int i = 0; i < mListTime.size(); i++) {
                if (mListTime.get(i).equals(temp)) {
                    n = i;
                }
            }
        }

        mWhellAdapter = new CalendarTextAdapter(mContext, mListTime, n, mMaxTextSize, mMinTextSize);
        mYearWeel.setVisibleItems(3);
        mYearWeel.setViewAdapter(mWhellAdapter);
        mYearWeel.setCurrentItem(n);
        mYearWeel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });

        mYearWeel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mWhellAdapter.getItemText(wheel.getCurrentItem());
                CommonUtils.setTextviewSize(currentText, mWhellAdapter, mMaxTextSize, mMinTextSize);
                // Requires more than four characters so substring(0, 4) is safe; for example
                // "1999年" stores "1999".
                if (!TextUtils.isEmpty(currentText) && currentText.length() > 4) {
                    if (type == 1) {
                        mYearSure = currentText.substring(0, 4);
                    } else if (type == 2) {
                        mYearSure2 = currentText.substring(0, 4);
                    }
                }

                String s = "";
                int dayByYearMonth = 0;
                if (type == 1) {
                    s = mDaySure;
                    dayByYearMonth = CommonUtils.getDayByYearMonth(mYearSure, mMonthSure);
                } else if (type == 2) {
                    s = mDaySure2;
                    dayByYearMonth = CommonUtils.getDayByYearMonth(mYearSure2, mMonthSure2);
                }
                // A year change can alter February's length, so the day wheel is rebuilt from the
                // working year and month, as in the month listener.
                day(mDayWeel, s, dayByYearMonth, type);
            }
        });
    }

    /**
     * The two date rows open the picker for their own label. The query button shows the list,
     * takes the range from the labels, resets paging to page 1 and runs a replacing query.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == MResource.getIdByName(mContext, "id", "start_time")) {
            time(1);
        } else if (v.getId() == MResource.getIdByName(mContext, "id", "end_time")) {
            time(2);
        } else if (v.getId() == MResource.getIdByName(mContext, "id", "btn")) {
            mListView.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.GONE);

            // The labels hold the confirmed dates in year-month-day form, which are sent as the
            // range without further checks.
            mStartDate = mStartTxt.getText().toString().trim();
            mEndDate = mEndTxt.getText().toString().trim();
            mPage = 1;
            getData(1);
        }
    }
}
