/*
 * Shows a pageable list of merchant analysis records for one merchant category, with a collapsible
 * filter panel for a merchant name and a date range. The hosting activity's intent supplies the
 * category. The constructor and setmPresenter must run before obtainRootView, which inflates the
 * layout, binds widgets and fires the first request. getData hands the current filters and page to
 * the presenter together with the list widget, and businessAnalysisSucess resets or extends the
 * shared row list. Pull-down reloads page one, while pull-up advances mCurPage before asking for
 * the next page.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.adapter.BusinessAnalysisAdapter;
import com.brivolix.huixinfu.bean.BusinessAnalysisOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.BusinessAnalysisDetailsContract;
import com.brivolix.huixinfu.mvp.presenter.BusinessAnalysisDetailsPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 商户分析详情
 */

public class BusinessAnalysisDetailsView extends BaseView implements View.OnClickListener, BusinessAnalysisDetailsContract.View {

    /**
     * Must be set through setmPresenter before obtainRootView, since initData requests data
     * straight away and getData calls this presenter whenever a merchant number is available.
     */
    private BusinessAnalysisDetailsPresenter mPresenter;
    private LayoutInflater mInflater;
    private View mView;

    private PullToRefreshListView mListView;
    private View mIncludeView;
    private TextView mSelectTV;
    private ImageView mSelectImg;
    private TextView mStartTime, mEndTime;
    private EditText mMerchantName;
    private TextView mMerchatType;
    private TextView mAllMerchantCount;

    /**
     * Category code from the intent extra "type": 1 all, 2 high quality, 3 active, 4 dormant,
     * matching the labels set in initData. It is 0 when the extra is absent, which leaves the
     * label unchanged but is still sent with each request.
     */
    private int mType;
    /**
     * Filter panel state: 1 means hidden and 2 means shown; onClick toggles between them and the
     * query button forces it back to 1.
     */
    private int mFlag = 1;
    private String mName = "";
    /**
     * Date filters sent with each request, in yyyy-MM-dd form. They stay empty, even though the
     * labels show today's date, until the panel is opened or a date is picked.
     */
    private String mStartTimeStr = "";
    private String mEndTimeStr = "";
    /**
     * One-based page to request. Pull-up bumps it before the request, and businessAnalysisSucess
     * pulls it back when it overshoots mPageCount.
     */
    private int mCurPage = 1;
    private int mPageCount;
    /**
     * Rows of all pages loaded so far. The adapter is built on this same list, so it is cleared or
     * extended in place rather than replaced.
     */
    private ArrayList<BusinessAnalysisOutBean> mListUse = new ArrayList<>();
    BusinessAnalysisAdapter mAdapter;

    public BusinessAnalysisDetailsView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmPresenter(BusinessAnalysisDetailsPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activtiy_business_analysis_detail, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView, R.id.listview);
        mIncludeView = ViewHelper.findView(mView, R.id.includeview);
        mSelectTV = ViewHelper.findView(mView, R.id.tv_select);
        mSelectImg = ViewHelper.findView(mView, R.id.img_select);
        mStartTime = ViewHelper.findView(mView, R.id.start_time);
        mEndTime = ViewHelper.findView(mView, R.id.end_time);
        mAllMerchantCount = ViewHelper.findView(mView, R.id.all_merchant_count);
        mMerchantName = ViewHelper.findView(mView, R.id.merchant_name);
        mMerchatType = ViewHelper.findView(mView, R.id.merchant_type);
        ViewHelper.setOnClickListener(mView, R.id.select_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.btn_query, this);
        ViewHelper.setOnClickListener(mView, R.id.start_time_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.end_time_layout, this);
    }

    private void initData() {
        // The cast requires this view to be hosted by an Activity. The type code is read before
        // getData so the first request already carries it.
        mType = ((Activity) mContext).getIntent().getIntExtra("type", 0);
        mStartTime.setText(CommonUtils.getSystemDayTime());
        mEndTime.setText(CommonUtils.getSystemDayTime());
        getData(1);
        if (mType == 1) {
            mMerchatType.setText("全部商户");
        } else if (mType == 2) {
            mMerchatType.setText("优质商户");
        } else if (mType == 3) {
            mMerchatType.setText("活跃商户");
        } else if (mType == 4) {
            mMerchatType.setText("休眠商户");
        }

        CommonUtils.initListView(mListView, mStartTimeStr);
        // BOTH enables pull-down refresh and pull-up paging, which are handled by the two
        // callbacks below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mCurPage = 1;
                CommonUtils.initListView(mListView, mStartTimeStr);
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is advanced before the reply arrives; if it passes the last
                // page, businessAnalysisSucess restores it.
                mCurPage++;
                CommonUtils.initListView(mListView, mStartTimeStr);
                getData(2);
            }
        });
    }

    private void getData(int loadType) {
        // Without a logged-in merchant with a non-empty merchant number, no request is made and
        // the list stays as it was, with no message.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            if (WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                // loadType 1 means a reload of page one and 2 a next-page load;
                // businessAnalysisSucess branches on the same codes.
                mPresenter.businessAnalysis(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mName, mStartTimeStr, mEndTimeStr, mType, mCurPage, mListView, loadType);
            }
        }
    }

    /**
     * type 1 edits the start date and 2 the end date; it picks both the picker title and which
     * field the chosen date is written to.
     */
    private void timeClick(final int type) {
        String str = "";
        if (type == 1) {
            str = "开始时间";
        } else if (type == 2) {
            str = "结束时间";
        }
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is stored and shown as yyyy-MM-dd, the same form the labels and
                // request fields use.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String format = simpleDateFormat.format(date);
                if (type == 1) {
                    mStartTimeStr = format;
                    mStartTime.setText(format);
                } else {
                    mEndTimeStr = format;
                    mEndTime.setText(format);
                }
            }
        })
                // 年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(str)
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(mContext.getResources().getColor(R.color.color_3))//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.color_3))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.color_3))//取消按钮文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.color_white))//标题背景颜色
                .setBgColor(mContext.getResources().getColor(R.color.color_white))//滚轮背景颜色
                .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)// 是否循环滚动
                .isCenterLabel(false)
                .setDividerColor(mContext.getResources().getColor(R.color.line))
                .setTextColorCenter(mContext.getResources().getColor(R.color.color_3))//设置选中项的颜色
                .setTextColorOut(mContext.getResources().getColor(R.color.color_9))//设置没有被选中项的颜色
                .setContentSize(21)//滚轮文字大小
                .setLineSpacingMultiplier(1.2f)//设置两横线之间的间距
                .setTextXOffset(-10, 0, 10, 0, 0, 0)// 设置X轴倾斜角度[ -90 , 90°]
                .setBackgroundId(mContext.getResources().getColor(R.color.transparent_back_color)) //设置外部遮罩颜色
                .setDecorView(null)
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
        // Positions the wheels on the current date each time the picker opens.
        pvTime.setDate(Calendar.getInstance());

    }

    /**
     * 获取成功
     */
    @Override
    public void businessAnalysisSucess(int pageCount, String allCount, ArrayList<BusinessAnalysisOutBean> list, int loadType) {

        // Kept for the paging checks below and for later pull-ups.
        this.mPageCount = pageCount;

        if (!TextUtils.isEmpty(allCount)) {
            mAllMerchantCount.setText(allCount);
        } else {
            mAllMerchantCount.setText("");
        }

        if (loadType == 1) {
            mListUse.clear();
            // Because && binds tighter than ||, this is true whenever the list is null or empty.
            if (list != null && list.size() == 0 || list == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (loadType == 2) {
            // Reached the last page: the toast is shown, but the rows of this page are still
            // appended below.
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

        // The first reply builds the adapter on mListUse, and later replies add to that same list
        // and hand it back through setData. For loadType 1 the list was cleared above, so the new
        // page replaces the old rows.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            mAdapter = new BusinessAnalysisAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        } else {
            if (list != null && list.size() > 0) {
                for (BusinessAnalysisOutBean bean : list) {
                    mListUse.add(bean);
                }
            }
            mAdapter.setData(mListUse);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //商户查询
            case R.id.select_layout:
                // Opening the panel copies the shown dates into the filter fields, so from then on
                // requests use them.
                if (mFlag == 1) {
                    mStartTimeStr = mStartTime.getText().toString().trim();
                    mEndTimeStr = mEndTime.getText().toString().trim();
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
                if (TextUtils.isEmpty(mMerchantName.getText().toString().trim())) {
                    mName = "";
                } else {
                    mName = mMerchantName.getText().toString().trim();
                }
                mIncludeView.setVisibility(View.GONE);
                mSelectTV.setTextColor(mContext.getResources().getColor(R.color.color_3));
                mSelectImg.setImageResource(R.drawable.icon_select_down);
                mFlag = 1;
                // A new query always starts again from page one with the current name and date
                // filters; the panel is closed the same way as in the toggle above.
                mCurPage = 1;
                getData(1);
                break;
            //开始时间
            case R.id.start_time_layout:
                timeClick(1);
                break;
            //结束时间
            case R.id.end_time_layout:
                timeClick(2);
                break;
        }
    }

}
