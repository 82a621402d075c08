/*
 * Shows the logged-in merchant's trade records in a pull-to-refresh list, filtered by terminal
 * kind, an optional merchant name and a start and end date. First load, both pulls, the two kind
 * tabs and the query button all go through getData, which hands the current filters, page and a
 * refresh kind to the presenter. Results arrive through tradeQuerySucess, the contract callback,
 * which sets the total amount and then either replaces or extends mListUse. setmPresenter must be
 * called before obtainRootView, because initData already calls getData and mPresenter is
 * dereferenced as soon as a merchant number exists.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.TradeDetalsActivity;
import com.brivolix.huixinfu.adapter.TradeQueryAdapter;
import com.brivolix.huixinfu.bean.TradeQueryOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.TradeQueryContract;
import com.brivolix.huixinfu.mvp.presenter.TradeQueryPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TradeQueryView extends BaseView implements View.OnClickListener,TradeQueryContract.View{
    private TextView mMposLayout;
    private TextView mBigPosLayout;
    private View mIncludeView;
    private TextView mSelectTV;
    private ImageView mSelectImg;

    private TextView mStartTime;
    private TextView mEndTime;

    private String mStartTimeStr;
    private String mEndTimeStr;
    private TextView mTotalMoney;
    private EditText mMerchantName;
    private TextView mTime;
    /**
     * Only the select_layout tap flips this value, and btn_query resets it to 1 so that the next
     * tap expands the panel again.
     */
    private int mFlag = 1;//1为 收回 2为展开

    private View mView;
    private LayoutInflater mInflater;
    /**
     * Starts at 1, so the first load asks for the big-POS kind; only the two tab taps change it.
     */
    private int mType = 1;//1为big 2为mpos
    /**
     * An empty string means no name filter. Only btn_query changes it, so pulls and tab switches
     * reuse the last name entered.
     */
    private String mName = "";

    private int mCurPage = 1;//当前页
    /**
     * Set from every response and compared with mCurPage in tradeQuerySucess to detect the last
     * page.
     */
    private int mPageCount;//总页数

    /**
     * The adapter is built around this same list object, so clearing or adding here changes what
     * the adapter holds.
     */
    private ArrayList<TradeQueryOutBean> mListUse = new ArrayList<>();//列表的数据
    TradeQueryAdapter mAdapter;

    private TradeQueryPresenter mPresenter;
    private PullToRefreshListView mListView;//下拉刷新的listview


    public TradeQueryView(Context context) {
        super(context);

    }

    /**
     * Must run before obtainRootView, because initData issues the first request.
     */
    public void setmPresenter(TradeQueryPresenter presenter){
        mPresenter = presenter;
    }


    @Override
    public View obtainRootView() {
        mInflater = LayoutInflater.from(mContext);

        mView = mInflater.inflate(R.layout.activity_trade_query,null);
        initView();
        initData();
        return mView;
    }

    private void initView() {

        mListView = (PullToRefreshListView)ViewHelper.findView(mView,R.id.listview);

        mMposLayout = (TextView) ViewHelper.findView(mView,R.id.mpos_layout);
        mBigPosLayout = (TextView) ViewHelper.findView(mView,R.id.big_pos_layout);

        mIncludeView = ViewHelper.findView(mView,R.id.includeview);

        mSelectTV = (TextView) ViewHelper.findView(mView,R.id.tv_select);
        mSelectImg = (ImageView) ViewHelper.findView(mView,R.id.img_select);

        mStartTime = (TextView) ViewHelper.findView(mView,R.id.start_time);
        mEndTime = (TextView) ViewHelper.findView(mView,R.id.end_time);
        mTotalMoney = (TextView) ViewHelper.findView(mView,R.id.total_money);

        mTime = (TextView) ViewHelper.findView(mView,R.id.time);

        mMerchantName = (EditText) ViewHelper.findView(mView,R.id.merchant_name);

        // All six click targets go to this class's onClick, which switches on the view id.
        ViewHelper.setOnClickListener(mView,R.id.mpos_layout,this);
        ViewHelper.setOnClickListener(mView,R.id.big_pos_layout,this);
        ViewHelper.setOnClickListener(mView,R.id.select_layout,this);
        ViewHelper.setOnClickListener(mView,R.id.btn_query,this);
        ViewHelper.setOnClickListener(mView,R.id.start_time_layout,this);
        ViewHelper.setOnClickListener(mView,R.id.end_time_layout,this);
    }

    private void initData() {

        //设置开始结束时间
        mStartTimeStr = CommonUtils.getSystemDayTime();
        mEndTimeStr = CommonUtils.getSystemDayTime();
        mStartTime.setText(mStartTimeStr);
        mEndTime.setText(mEndTimeStr);

        // The range label changes only here and after btn_query, so picking a date shows nothing
        // in it until a query is run.
        mTime.setText(mStartTimeStr + "至" + mEndTimeStr);


        // Issued before the list listeners are set. It only asks the presenter, so it does not
        // need them.
        getData(1);

        // Passes the start date where the fragment view passes its last-update time.
        CommonUtils.initListView(mListView,mStartTimeStr);

        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull down always restarts at page 1, and kind 1 makes tradeQuerySucess clear
                // mListUse before adding the new rows.
                mCurPage = 1;

                CommonUtils.initListView(mListView,mStartTimeStr);

                getData(1);//获取商户数据


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request. Kind 2 makes tradeQuerySucess append,
                // or pull mCurPage back if it has passed the last page.
                mCurPage += 1;
                CommonUtils.initListView(mListView,mStartTimeStr);

                getData(2);
            }
        });


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the pull-to-refresh header row, so position 1 maps to mListUse
                // index 0.
                TradeQueryOutBean bean = mListUse.get(position - 1);
                if (bean != null){
                    Intent intent = new Intent(mContext, TradeDetalsActivity.class);
                    intent.putExtra("bean",bean);
                    mContext.startActivity(intent);
                }
            }
        });

    }


    private void getData(int fresh) {
        // With no login bean, user data, merchant or merchant number, no request is made and
        // nothing else happens.
        if(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null){
            String merchantNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
            if (!TextUtils.isEmpty(merchantNo)){
                // Sends every current filter together with the page, the list view and the refresh
                // kind.
                mPresenter.tradeQuery(merchantNo,mName,mStartTimeStr,mEndTimeStr,mType,mCurPage,mListView,fresh);
            }
        }
    }

    /**
     * 时间点击事件
     */
    private void timeClick(final int type) {
        // Any type other than 1 or 2 leaves the title empty.
        String title = "";
        switch (type){
            case 1:
                title = "开始时间";
                break;
            case 2:
                title = "结束时间";
                break;
        }
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picker shows only year, month and day, so the chosen date is stored as
                // yyyy-MM-dd. It updates only its own field and TextView, and no query runs until
                // btn_query or another request.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(date);
                switch (type){
                    case 1:
                        mStartTimeStr = time;
                        mStartTime.setText(time);
                        break;
                    case 2:
                        mEndTimeStr = time;
                        mEndTime.setText(time);
                        break;
                }
            }
        })//年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setSubmitText("确定")//确认按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText(title)//标题文字
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(mContext.getResources().getColor(R.color.color_3))//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.color_3))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.color_3))//取消按钮文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.color_white))//标题背景颜色
                .setBgColor(mContext.getResources().getColor(R.color.color_white))//滚轮背景颜色
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(mContext.getResources().getColor(R.color.line))//设置分割线的颜色
                .setTextColorCenter(mContext.getResources().getColor(R.color.color_3))//设置选中项的颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.color_9))//设置没有被选中项的颜色
                .setContentSize(21)//滚轮文字大小
                .setLineSpacingMultiplier(1.2f)//设置两横线之间的间隔倍数
                .setTextXOffset(-10, 0, 10, 0, 0, 0)//设置各列文字X轴偏移
                .setBackgroundId(mContext.getResources().getColor(R.color.transparent_back_color)) //设置外部遮罩颜色
                .setDecorView(null)
                .isDialog(false)
                .build();

        pvTime.show();
        // Called after show, so every time the picker opens it points at today rather than the
        // date picked before.
        pvTime.setDate(Calendar.getInstance());//初始化当前时间
    }
    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.select_layout://按条件查询
                // The panel toggles between shown (mFlag 2) and hidden (mFlag 1), and the label
                // color and arrow icon change with it.
                if (mFlag == 1){
                    mIncludeView.setVisibility(View.VISIBLE);
                    mSelectTV.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    mSelectImg.setImageResource(R.drawable.icon_select_up);
                    mFlag = 2;
                }else {
                    if (mFlag ==  2){
                        mIncludeView.setVisibility(View.GONE);
                        mSelectTV.setTextColor(mContext.getResources().getColor(R.color.color_3));
                        mSelectImg.setImageResource(R.drawable.icon_select_down);
                        mFlag = 1;
                    }

                }
                break;
            // Switching tab colors the chosen side white on a filled background and restarts at
            // page 1. The name and dates keep their last values.
            case R.id.big_pos_layout://大POS
                mBigPosLayout.setTextColor(Color.parseColor("#FFFFFF"));
                mMposLayout.setTextColor(Color.parseColor("#B11818"));
                mBigPosLayout.setBackgroundResource(R.drawable.shap_pos_bg);
                mMposLayout.setBackgroundResource(R.drawable.rectangle_pos_bg);
                mType = 1;
                mCurPage = 1;//当前页
                getData(1);
                break;
            case R.id.mpos_layout://MPOS
                // Mirror of the big-POS case, using the second set of drawables and type 2.
                mBigPosLayout.setTextColor(Color.parseColor("#B11818"));
                mMposLayout.setTextColor(Color.parseColor("#FFFFFF"));
                mBigPosLayout.setBackgroundResource(R.drawable.rectangle_pos_bg2);
                mMposLayout.setBackgroundResource(R.drawable.shap_pos_bg2);
                mType = 2;
                mCurPage = 1;//当前页
                getData(1);
                break;
            case R.id.start_time_layout:
                timeClick(1);

                break;
            case R.id.end_time_layout:
                timeClick(2);

                break;
            case R.id.btn_query://查询
                // Hides the panel and, further down, resets mFlag to 1. Without that reset, mFlag
                // would stay 2 while the panel is hidden, and the next tap on select_layout would
                // only hide it again.
                mIncludeView.setVisibility(View.GONE);
                mSelectTV.setTextColor(mContext.getResources().getColor(R.color.color_3));
                mSelectImg.setImageResource(R.drawable.icon_select_down);

                // The name is trimmed, and a blank entry becomes "", which means no name filter.
                if (!TextUtils.isEmpty(mMerchantName.getText().toString().trim())){
                    mName = mMerchantName.getText().toString().trim();
                }else {
                    mName = "";
                }
                mCurPage = 1;//当前页
                getData(1);
                // The label is updated after the request is issued, from the dates held when the
                // button was tapped.
                mTime.setText(mStartTimeStr + "至" + mEndTimeStr);
                mFlag = 1;
                break;
        }
    }

    @Override
    public void tradeQuerySucess(int pageCount, String totalTradeAmount, ArrayList<TradeQueryOutBean> tradeQueryList, int fresh) {
        mPageCount = pageCount;
        //总金额

        if (!TextUtils.isEmpty(totalTradeAmount)){
            // The total is rounded half-up to two places: "12.345" becomes 12.35 and "12.344"
            // becomes 12.34. new BigDecimal throws NumberFormatException for text that is not a
            // number.
            BigDecimal bigDecimal = new BigDecimal(totalTradeAmount).setScale(2,BigDecimal.ROUND_HALF_UP);
            mTotalMoney.setText(bigDecimal.toString());
        }else {
            mTotalMoney.setText("0");
        }

        // Kind 1 replaces the list. mListUse is emptied first, and the condition below holds when
        // the list is null or empty, which triggers the no-data toast.
        if (fresh == 1){
            mListUse.clear();
            if (tradeQueryList != null && tradeQueryList.size() == 0|| tradeQueryList == null){
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }

        }else if(fresh == 2){
            // On the last page, the bottom toast shows but the rows are still appended. Past the
            // last page, mCurPage is pulled back and the method returns without touching the list.
            // Example: with 3 pages, a pull at page 3 sends page 4, then mCurPage returns to 3.
            // With 0 pages, mPageCount becomes 1 and mCurPage becomes 1.
            if (mCurPage == mPageCount){
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            }else if(mCurPage > mPageCount){
                if (mPageCount == 0){
                    mPageCount = 1;
                }
                mCurPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }

        }
        // The first response creates the adapter around mListUse. Later responses append into the
        // same list and pass it back through setData; for kind 1 the list was already cleared, so
        // appending amounts to replacing.
        if (mAdapter == null){
            mListUse.clear();
            if (tradeQueryList != null && tradeQueryList.size() > 0){
                mListUse.addAll(tradeQueryList);
            }
            mAdapter = new TradeQueryAdapter(mContext,mListUse);

            mListView.setAdapter(mAdapter);
        }else {
            if (tradeQueryList != null && tradeQueryList.size() > 0){
                for (TradeQueryOutBean bean : tradeQueryList){
                    mListUse.add(bean);
                }
            }
            mAdapter.setData(mListUse);
        }
    }
}
