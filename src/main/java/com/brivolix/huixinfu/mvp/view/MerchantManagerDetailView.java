/*
 * Shows one tab of a paged, pull-to-refresh merchant list, filtered by a review-state code.
 * setmPresenter and setData must run before any load, because getData passes mCheckState and mCJ
 * into every request. Pulling down resets to page 1 and requests with type 1, which replaces the
 * list. Pulling up advances the page and requests with type 2, which appends. The presenter
 * answers through businessManagerSucess, which merges rows into mListUse, the list shared with the
 * adapter, and forwards the merchant count. When mCJ is 1, tapping a row with a phone number opens
 * a confirm dialog that places a call.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.DialogUtils;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.adapter.MerchantManagerAdapter;
import com.brivolix.huixinfu.bean.MerchantManagerOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.MerchantManagerDetailContract;
import com.brivolix.huixinfu.mvp.presenter.MerchantManagerDetailPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Descreption 商户管理详情
 */

public class MerchantManagerDetailView extends BaseView implements MerchantManagerDetailContract.View{

    private LayoutInflater mInflater;
    private View mView;
    private PullToRefreshListView mListView;
    /**
     * Passed unchanged to the presenter; an item tap does anything only when this equals 1.
     */
    private int mCJ;
    /**
     * Review-state code sent with each request; it stays null until setData maps a type from 1 to
     * 7.
     */
    private String mCheckState;

    private MerchantManagerDetailPresenter mPresenter;
    /**
     * 当前页
     */
    private int mPage = 1;

    /**
     * 分页大小
     */
    private int mPageSize = 10;

    /**
     * 总页数
     */
    private int mPageCount;
    //刷新时间
    private String mLastUpdateTime;

    //下拉刷新选择时间格式
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat(
            "HH:mm:ss");

    private MerchantManagerAdapter mAdapter;


    /**
     * Backing rows shared with the adapter; type 1 responses clear it and type 2 responses append
     * to it.
     */
    private ArrayList<MerchantManagerOutBean> mListUse = new ArrayList<MerchantManagerOutBean>();

    public MerchantManagerDetailView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        // Seeds the refresh-time label before the list view exists.
        mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    }

    public void setmPresenter(MerchantManagerDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Requests with type 1 using the current mPage, which starts at 1 and is not reset here.
     */
    public void loaData() {
        getData(1);
    }

    /**
     * Call before the first load, since both values go into every request; for example type 3
     * sends "1", and a type outside 1 to 7 keeps the previous code.
     */
    public  void setData(int type,int CJ){
        //将页签序号映射为服务端的审核状态
        if (type==1) {
            mCheckState="-1";
        }else  if (type==2) {
            mCheckState="2";
        }else  if (type==3) {
            mCheckState="1";
        }else  if (type==4) {
            mCheckState="3";
        }else  if (type==5) {
            mCheckState="0";
        }else  if (type==6) {
            mCheckState="4";
        }else  if (type==7) {
            mCheckState="5";
        }
        this.mCJ=CJ;

    }
    //商户数量
    private int mMerchnatCount;

    /**
     * 赋值
     */

    public void getMoney(){

        // Re-sends the count from the last successful response, or 0 if none has arrived yet.
        BusinessManagerDetailView.getInstance().setMoney(mMerchnatCount);
    }

    @Override
    public View obtainRootView() {
        // Inflated with no parent; initView must run before initData because initData uses
        // mListView.
        mView = mInflater.inflate(R.layout.fragment_merchant_manager_detail, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView, R.id.listview);
    }

    private void initData() {

        CommonUtils.initListView(mListView, mLastUpdateTime);
        // BOTH enables pull-down and pull-up refresh on the same list.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Page 1 with type 1 makes the response replace all rows.
                mPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before requesting; businessManagerSucess clamps mPage back to
                // mPageCount if this overshoots.
                mPage++;
                mLastUpdateTime = mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getData(2);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //列表带表头，位置需减一
                MerchantManagerOutBean itemBean = mListUse.get(i - 1);
                    // The number is also stored in mPhoneNo so the permission callback can dial it
                    // later.
                    if (mCJ==1){

                        if (itemBean != null) {
                            if (!TextUtils.isEmpty(itemBean.getPhoneNumber())) {
                                mPhoneNo = itemBean.getPhoneNumber();
                                playPhone(itemBean.getPhoneNumber());
                            }
                        }
                    }

            }
        });
    }

    private Dialog mPhoneDialog;

    private String mPhoneNo;

    /**
     * Confirm dismisses the dialog and hands the number to CommonUtils.playPhone with flag 1;
     * cancel only dismisses. The dialog is kept in mPhoneDialog so that both buttons can close it.
     */
    private void playPhone(final String phone) {
        View dView = mInflater.inflate(R.layout.dialog_ios1, null);
        // View ids are resolved by name at runtime through MResource instead of R constants.
        TextView content = (TextView) ViewHelper.findView(dView, MResource.getIdByName(mContext, "id", "content"));
        TextView conFirm = (TextView) ViewHelper.findView(dView, MResource.getIdByName(mContext, "id", "btn_dialog_confirm"));
        TextView cancel = (TextView) ViewHelper.findView(dView, MResource.getIdByName(mContext, "id", "btn_dialog_cancel"));
        conFirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneDialog != null) {
                    if (mPhoneDialog.isShowing()) mPhoneDialog.dismiss();
                }
                if (!TextUtils.isEmpty(phone)) {

                    CommonUtils.playPhone(mContext, phone, 1);
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneDialog != null) {
                    if (mPhoneDialog.isShowing()) mPhoneDialog.dismiss();
                }
            }
        });
        mPhoneDialog = DialogUtils.showDialogNoTitle(mContext, dView, true, true);
    }

    public void getData(int type) {
        // Without a logged-in merchant number no request is sent, so no callback follows and the
        // list stays as it is.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant()
                != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            mPresenter.businessManagerDetail(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),mCJ,mCheckState,mPageSize, mPage, mListView, type);
        }
    }

    /**
     * Handles request code 1 only: if the first result is granted, it dials mPhoneNo directly with
     * ACTION_CALL, otherwise it shows a toast.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mPhoneNo);
                    intent.setData(data);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "Permission Denied", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }

    @Override
    public void businessManagerSucess(int pageCount, int merchantCount, ArrayList<MerchantManagerOutBean> newList, int type) {
        mPageCount = pageCount;
        mMerchnatCount=merchantCount;
        // Forwarded on every response, including a type 2 response that returns early below.
        BusinessManagerDetailView.getInstance().setMoney(merchantCount);

        if (type == 1) {
            mListUse.clear();
            if (newList != null && newList.size() == 0 || newList == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (type == 2) {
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

        // The first response builds the adapter over mListUse. Later responses append and pass the
        // same list again, and because type 1 has already cleared it, a refresh ends up replacing
        // the rows.
        if (mAdapter == null) {
            mListUse.clear();
            if (newList != null && newList.size() > 0) {
                mListUse.addAll(newList);
            }
            mAdapter = new MerchantManagerAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        } else {
            if (newList != null && newList.size() > 0) {
                for (MerchantManagerOutBean bean : newList) {
                    mListUse.add(bean);
                }
            }
            mAdapter.setData(mListUse);
        }
    }

}
