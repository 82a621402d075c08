/*
 * Shows the bound and unbound machines of one machine type in two vertical sections inside a
 * pull-to-refresh scroll view, and lets the user bind an unbound machine. setData stores the type,
 * and getData sends it with mCurPage; the presenter answers through machineBindDetailSucess, which
 * passes each list to addLayout to inflate one row per machine into the matching section. Tapping
 * an enabled row button calls the presenter's machineBind, and machineBindSucess then shows a
 * result popup whose button reloads page 1 after a success. obtainRootView makes no request here;
 * the first page is loaded by loaData. Both sections share one mCurPage and one mPageCount.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.adapter.MachineStateAdapter;
import com.brivolix.huixinfu.bean.CheckMachineDetailOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.MachineStateFrgmentContract;
import com.brivolix.huixinfu.mvp.presenter.MachineStateFrgmentPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.PopWindowUtil;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MachineStateFrgmentView extends BaseView implements MachineStateFrgmentContract.View{
    private View mView;
    private MachineStateFrgmentPresenter mPresenter;
    /**
     * Page value from the last detail reply; a pull-up reply whose mCurPage is past it is thrown
     * away.
     */
    private int mPageCount;
    private int mCurPage = 1;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    private MachineStateAdapter mAdapter;
    private PullToRefreshScrollView mScrollView;
    private LayoutInflater mInflater;
    /**
     * Scratch copy of the list addLayout is rendering; it is cleared only for a non-empty input,
     * so it keeps the last non-empty list passed in.
     */
    private ArrayList<CheckMachineDetailOutBean> mListUse = new ArrayList<>();
    private LinearLayout mHasBindLayout;
    private LinearLayout mNoBindLayout;
    private PopupWindow mPop;
    /**
     * Machine type sent with every request; it is 0 until setData is called.
     */
    private int mType;

    public MachineStateFrgmentView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmPresenter(MachineStateFrgmentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.fragment_machine_state, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mScrollView = ViewHelper.findView(mView, R.id.scrollview);
        mHasBindLayout = ViewHelper.findView(mView, R.id.linear);
        mNoBindLayout = ViewHelper.findView(mView, R.id.linear2);
    }

    private void initData() {
        CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
        mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Any exception while starting the request still calls onRefreshComplete, which
                // ends the refresh state of the scroll view.
                try {
                    mCurPage = 1;
                    mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                    CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
                    getData(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    mScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                try {
                    // mCurPage is advanced before the request; a reply past the last page sets it
                    // back.
                    mCurPage = mCurPage + 1;
                    mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                    CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
                    getData(2);
                } catch (Exception e) {
                    e.printStackTrace();
                    mScrollView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 设置请求的机具类型
     *
     * @param type 机具类型
     */
    public void setData(int type) {
        mType = type;
    }

    /**
     * 请求第一页数据
     */
    public void loaData() {
        getData(1);
    }

    /**
     * When no merchant number is available, the refresh is completed before returning, so the pull
     * gesture still finishes. The merchant number is passed as both of the first two arguments.
     */
    private void getData(int dataListFlag) {
        if (WholeConfig.mLoginBean==null||WholeConfig.mLoginBean.getUserData()==null
                ||WholeConfig.mLoginBean.getUserData().getMerchant()==null||
                TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
            mScrollView.onRefreshComplete();
            return;
        }
        mPresenter.machineBindDetail(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),mType,mCurPage,mScrollView,dataListFlag);
    }

    @Override
    public void machineBindDetailSucess(int page, ArrayList<CheckMachineDetailOutBean> bind, ArrayList<CheckMachineDetailOutBean> nobind, int DataListFlag) {
        mPageCount = page;
        // Example: pull-up raises mCurPage to 3 and the reply says 2, so mCurPage goes back to 2,
        // the isbottom toast shows and neither section changes. A reply of 0 gives Math.max(0, 1)
        // = 1. A reply equal to mCurPage is still rendered.
        if (DataListFlag == 2 && mCurPage > mPageCount) {
            mCurPage = Math.max(mPageCount, 1);
            showToast(mContext.getString(R.string.isbottom));
            return;
        }
       // Both calls run with the same mCurPage, so on page 1 both sections are emptied before they
       // are filled.
       addLayout(bind,1);
        addLayout(nobind,2);
    }

    @Override
    public void machineBindSucess(String remake, int Flag) {
        // A new popup view is inflated on every result, and mPop is replaced so the button below
        // dismisses the current one.
        View mPopTeamView = LayoutInflater.from(mContext).inflate(R.layout.pop_machinebind_sucess, null);
        Button btn_know = ViewHelper.findView(mPopTeamView, R.id.btn_know);
        ImageView img = ViewHelper.findView(mPopTeamView, R.id.img);
        TextView sucess_or_fail = ViewHelper.findView(mPopTeamView, R.id.sucess_or_fail);
        TextView fail_rason = ViewHelper.findView(mPopTeamView, R.id.fail_rason);
        if (Flag == 1) {
            img.setImageResource(R.drawable.icon_machinebind_sucess);
            sucess_or_fail.setText("绑定成功");
            fail_rason.setVisibility(View.INVISIBLE);
        } else {
            img.setImageResource(R.drawable.icon_machinebind_fail);
            sucess_or_fail.setText("绑定失败");
            // On a failure with an empty reason, fail_rason keeps the visibility set in the
            // layout.
            if (!TextUtils.isEmpty(remake)) {
                fail_rason.setVisibility(View.VISIBLE);
                fail_rason.setText(remake);
            }
        }
        // The cast needs mContext to be an Activity and throws ClassCastException otherwise; the
        // popup is shown against mView.
        mPop = PopWindowUtil.showMatch((Activity) mContext, mPopTeamView, mView, false);
        btn_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
                // Only a success reloads from page 1 and rebuilds both sections; after a failure
                // they stay as they are.
                if (Flag==1){
                    mCurPage = 1;
                    getData(1);
                }
            }
        });
    }

    public void getInfo() {

    }

    /**
     * flag:1:已绑定；2：未绑定
     */
    private void addLayout(ArrayList<CheckMachineDetailOutBean> mBDeatilList,int flag) {
        // On the first page the target section is emptied first, so a null or empty list leaves it
        // blank rather than stale; later pages are appended.
        if (flag==1&&mCurPage==1){
            // On the first page the section is emptied before anything is added, so a null or
            // empty list leaves it blank instead of stale; later pages add rows below the ones
            // already there.
            mHasBindLayout.removeAllViews();
        }else if (flag==2&&mCurPage==1){
            mNoBindLayout.removeAllViews();
        }

        // Null and empty lists add no rows and leave mListUse as it was.
        if (mBDeatilList!=null&&mBDeatilList.size()>0){
            mListUse.clear();
            mListUse.addAll(mBDeatilList);

            for (int i = 0; i <mListUse.size() ; i++) {
                final CheckMachineDetailOutBean mBean=mListUse.get(i);
                View mListView = mInflater.inflate(R.layout.item_machine_state, null);
                TextView machine_name = ViewHelper.findView(mListView, R.id.machine_name);
                TextView machine_number = ViewHelper.findView(mListView, R.id.machine_number);
                TextView machine_state = ViewHelper.findView(mListView, R.id.machine_state);
                TextView tv_bind = ViewHelper.findView(mListView, R.id.tv_bind);
                // Each missing field is set to blank text instead of keeping whatever the item
                // layout holds.
                if (mBean!=null){
                    if (!TextUtils.isEmpty(mBean.getName())){
                        machine_name.setText(mBean.getName());
                    }else {
                        machine_name.setText("");
                    }
                    if (!TextUtils.isEmpty(mBean.getMachineNumber())){
                        machine_number.setText(mBean.getMachineNumber());
                    }else {
                        machine_number.setText("");
                    }
                    if (!TextUtils.isEmpty(mBean.getState())){
                        machine_state.setText(mBean.getState());
                    }else {
                        machine_state.setText("");
                    }

                    // Bound rows get a disabled grey button and unbound rows an enabled green one,
                    // so only unbound rows can start a bind.
                    if (flag==1){
                        tv_bind.setClickable(false);
                        tv_bind.setEnabled(false);
                        tv_bind.setBackgroundResource(R.drawable.shap_btn_hui);
                    }else if (flag==2){
                        tv_bind.setClickable(true);
                        tv_bind.setEnabled(true);
                        tv_bind.setBackgroundResource(R.drawable.shap_green);
                    }
                }
                // The login chain is checked again at tap time, and the merchant number is sent
                // twice along with the machine's ID.
                tv_bind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (WholeConfig.mLoginBean==null||WholeConfig.mLoginBean.getUserData()==null
                                ||WholeConfig.mLoginBean.getUserData().getMerchant()==null||
                                TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
                            return;
                        }
                        mPresenter.machineBind(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),mBean.getID());
                    }
                });

                // Rows go to the section chosen by flag: 1 for bound and 2 for unbound.
                if (flag==1){
                    mHasBindLayout.addView(mListView);
                }else if (flag==2){
                    mNoBindLayout.addView(mListView);
                }
            }
        }
    }
}
