/*
 * Runs the inventory screen, where a logged-in merchant lists its machines of one of two types,
 * pages through them with pull-to-refresh, selects some or all of them, picks a direct agent and
 * allocates the selected machines to that agent. obtainRootView inflates the layout, wires the
 * clicks and starts the first page load. getData sends requests to the presenter, which answers
 * through agentInventorySuucess, directAgentInfoSucess and machineDownPickSucess. The select-all
 * toggle and the adapter callbacks share the selection through mSockIds, mNumber and mFlag.
 * setmPresenter must be called before obtainRootView, because its first load calls the presenter
 * whenever a merchant number is present.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.DialogUtils;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.CallBackActivity;
import com.brivolix.huixinfu.adapter.InventoryManagerAdapter;
import com.brivolix.huixinfu.bean.DirectAgentInfoOutBean;
import com.brivolix.huixinfu.bean.InventoryManagerOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.InventoryManagerContract;
import com.brivolix.huixinfu.mvp.presenter.InventoryManagerPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.PopWindowUtil;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 库存管理
 */

public class InventoryManagerView extends BaseView implements InventoryManagerContract.View, View.OnClickListener, InventoryManagerAdapter.OnUpgradeClick {

    private View mView;
    private InventoryManagerPresenter mPresenter;
    private PullToRefreshListView mListView;
    private TextView mMposLayout,mBigPosLayout,mAgentName,mMachineCount,mCheckedNumber;
    /**
     * Agents from the last directAgentInfoSucess; the picker's selected index is read back against
     * this list.
     */
    private ArrayList<DirectAgentInfoOutBean> mList = new ArrayList<>();
    private ArrayList<String> mAgentList = new ArrayList<>();
    /**
     * mFlag 1 means the select-all button will select everything, 2 means it will clear. mType 1
     * is the big-POS tab and 2 the mpos tab, and it is sent to the presenter with each load.
     * mSelectNumIndex becomes the picker's default row.
     */
    private int mSelectNumIndex,mFlag = 1,mType = 1;
    /**
     * Stays empty until an agent is picked, and allocation is refused while it is empty.
     */
    private String AgentMerchantNo = "";
    private PopupWindow mPop;
    private ImageView mImgWholeSelect;
    /**
     * mPageCount and mCount come from the latest inventory response, and mCurPage is the page
     * number sent with the next request.
     */
    private int mPageCount;
    private int mCount;
    private int mCurPage = 1;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Computed once when the view is built, and passed to every refresh-header initialisation.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    private InventoryManagerAdapter mAdapter;
    /**
     * Backing list shared with the adapter by reference: page 1 clears it and later pages append
     * to it.
     */
    private ArrayList<InventoryManagerOutBean> mListUse = new ArrayList<>();
    /**
     * IDs of the selected machines. The adapter callbacks replace this reference with the
     * adapter's own list, and select-all refills it in place.
     */
    ArrayList<String> mSockIds = new ArrayList<>();
    private int mNumber;
    /**
     * mNumber is still 0 when this initialiser runs, so the array starts empty; it is rebuilt when
     * machines are allocated.
     */
    String[] mIds = new String[mNumber];
    /**
     * Set to 1 or 0 by whichever deposit-dialog button is pressed, then sent with the allocation.
     */
    private int IsDeposit = 1;
    private Dialog mDepositDialog;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    public InventoryManagerView(Context context) {
        super(context);
    }

    public void setmPresenter(InventoryManagerPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        // Inflated without a parent, so the caller attaches the returned view.
        mView = mInflater.inflate(R.layout.activity_inventory_manager,null);
        // initView must come first, because initData uses mListView both for the request and for
        // the refresh setup.
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = (PullToRefreshListView) ViewHelper.findView(mView, R.id.listview);
        mMposLayout = (TextView) ViewHelper.findView(mView, R.id.mpos_layout);
        mBigPosLayout = (TextView) ViewHelper.findView(mView, R.id.big_pos_layout);
        mAgentName = (TextView) ViewHelper.findView(mView, R.id.agent_name);
        mMachineCount = (TextView) ViewHelper.findView(mView, R.id.machine_count);
        mCheckedNumber = (TextView) ViewHelper.findView(mView, R.id.tv_number);
        mImgWholeSelect = (ImageView) ViewHelper.findView(mView, R.id.img_whole_select);
        ViewHelper.setOnClickListener(mView, R.id.mpos_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.big_pos_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.direc_agent_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.img_return, this);
        ViewHelper.setOnClickListener(mView, R.id.callback_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.img_whole_select, this);
        ViewHelper.setOnClickListener(mView, R.id.btn_down_pick, this);
    }

    private void initData() {
        getData(1);
        CommonUtils.initListView(mListView,mLastUpdateTime);
        // BOTH enables pulling down, which reloads page 1, and pulling up, which loads the next
        // page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                CommonUtils.initListView(mListView,mLastUpdateTime);
                //发起请求
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载下一页
                mCurPage++;
                // mCurPage has already been advanced, so getData(2) requests the next page.
                // agentInventorySuucess clamps it back when it passes the last page, and getData
                // undoes it when no one is logged in.
                CommonUtils.initListView(mListView,mLastUpdateTime);
                //发起请求
                getData(2);

            }
        });
    }

    //直属所有代理商-------------
    @Override
    public void directAgentInfoSucess(ArrayList<DirectAgentInfoOutBean> list) {
        // The old list is cleared before the reference is replaced, so an empty or null answer
        // leaves mList empty and no picker is shown.
        mList.clear();
        if(list != null && list.size()> 0){
            mList = list;
            selectDirecAgent(mList);
        }else {
            ToastUtils.showToast(mContext,"没有可选择的代理商！");
        }
    }

    @Override
    public void machineDownPickSucess() {//下拨成功
        // A full-screen popup anchored to mView. Either button dismisses it and reloads page 1,
        // which also clears the selection.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_downpick_sucess,null);
        ImageView imageView = (ImageView) ViewHelper.findView(view,R.id.img_delete);
        Button btnKnow = (Button) ViewHelper.findView(view,R.id.btn_know);
        // The cast requires mContext to be an Activity.
        mPop = PopWindowUtil.showMatch((Activity) mContext,view,mView,false);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPop != null && mPop.isShowing()){
                    mPop.dismiss();
                }
                getData(1);
            }
        });

        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPop != null && mPop.isShowing()){
                    mPop.dismiss();
                }
                getData(1);
            }
        });
    }

    @Override
    public void agentInventorySuucess(int pageCount, int count, ArrayList<InventoryManagerOutBean> list, int pageIndex) {
        this.mPageCount = pageCount;
        this.mCount = count;
        // mCount is the server's total, not the number of rows loaded.
        mMachineCount.setText(""+count);
        // Only a first-page response drops the current selection; page appends keep it.
        if(mSockIds != null && pageIndex == 1){
            mSockIds.clear();
        }
        // Reset on every response, whether it is page 1 or an appended page.
        mNumber = 0;
        // A fresh first page resets the select-all toggle and the "全选(0台)" label to match the
        // cleared selection.
        if(pageIndex == 1){
            mFlag = 1;
            mListUse.clear();
            mImgWholeSelect.setImageResource(R.drawable.icon_inventory_no);
            mCheckedNumber.setText("全选(0台)");
            // By operator precedence this reads (non-null and empty) or null, so both cases show
            // the no-data toast.
            if(list != null && list.size() == 0 || list == null){
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","nodata")));
            }
        }else if(pageIndex == 2){
            // When mCurPage equals mPageCount, the last page is still appended after the toast.
            // Example: with mPageCount 3 and mCurPage 4, mCurPage is set back to 3 and the method
            // returns without appending.
            if(mCurPage == mPageCount){
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
            }else if(mCurPage>mPageCount){
                // With zero pages, mCurPage is clamped to 1 instead of 0, so the next pull-up asks
                // for page 2 again.
                if (mPageCount == 0){
                    mPageCount = 1;
                }
                mCurPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
                return;
            }
        }

        // The first response creates the adapter around mListUse and clears each row's checked
        // flag, so rows never arrive pre-selected.
        if(mAdapter == null){
            mListUse.clear();
            if(list != null && list.size() > 0){
                for(int i = 0;i<list.size();i++){
                    list.get(i).setChecked(false);
                }
                mListUse.addAll(list);
            }
            mAdapter = new InventoryManagerAdapter(mContext,mListUse);
            mAdapter.setOnUpgradeClick(this);
            mListView.setAdapter(mAdapter);
        }else {
            // Later responses append onto mListUse, which page 1 has already cleared, and reset
            // the toggle, because the new rows are unchecked.
            if(list != null && list.size()>0){
                mImgWholeSelect.setImageResource(R.drawable.icon_inventory_no);
                mFlag = 1;
                for(InventoryManagerOutBean bean : list){
                    bean.setChecked(false);
                    mListUse.add(bean);
                }
            }
            mAdapter.setData(mListUse);
        }
    }


    /**
     * 选择直属代理商
     */
    private void selectDirecAgent(ArrayList<DirectAgentInfoOutBean> list){
        // Names are rebuilt in the same order as mList, so a picker row index maps directly to an
        // agent.
        mAgentList.clear();
        for(int i = 0;i<list.size();i++){
            mAgentList.add(list.get(i).getName());
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    // The bounds check guards against a picker index that mList no longer covers.
                    if(mList.size() > options1){
                        mSelectNumIndex = options1;
                        mAgentName.setText(mList.get(mSelectNumIndex).getName());
                        AgentMerchantNo = mList.get(mSelectNumIndex).getMerchantNo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择代理商")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(mContext.getResources().getColor(R.color.color_9))//标题文字颜色
                .setSubmitColor(mContext.getResources().getColor(R.color.color_3))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.color_3))//取消按钮文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.color_white))//标题背景颜色
                .setBgColor(mContext.getResources().getColor(R.color.color_white))//滚轮背景颜色
                .setContentTextSize(21)//滚轮文字大小
                .setLinkage(false)//设置是否联动
                .setSelectOptions(mSelectNumIndex)  //设置默认选中项
                .setLabels("", "", "")//设置选择的三级单位
                .setCyclic(false, false, false)//循环与否
                .setOutSideCancelable(false)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvOptions.setPicker(mAgentList);
        pvOptions.show();
    }


    public void getData(int pageIndex){
        // Requests nothing when no merchant number is logged in. A first-page load (pageIndex 1)
        // starts again from page 1; a load-more sends mCurPage as its caller advanced it.
        if(pageIndex == 1){
            mCurPage = 1;
        }
        // A request is sent only when the full login chain down to a non-empty merchant number is
        // present; the same check guards the agent and allocation clicks.
        if(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            mPresenter.agentInventory(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),mType, mCurPage,mListView,pageIndex);
        } else {
            if (pageIndex == 2) {
                // Undoes the pull-up increment so a load-more that never ran does not skip a page.
                mCurPage = mCurPage - 1;
            }
            // No request ends the refresh animation in this branch, so it is ended here.
            mListView.onRefreshComplete();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.direc_agent_layout://选择直属代理商
                if(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                    mPresenter.directAgentInfo(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),1);
                }
                break;
            case R.id.big_pos_layout: //big pos
                // Switching to the big-POS tab swaps the highlight colours, resets the toggle and
                // reloads page 1 with type 1; the response clears the selected IDs.
                mBigPosLayout.setTextColor(Color.parseColor("#FFFFFF"));
                mMposLayout.setTextColor(Color.parseColor("#B11818"));
                mBigPosLayout.setBackgroundResource(R.drawable.shap_pos_bg);
                mMposLayout.setBackgroundResource(R.drawable.rectangle_pos_bg);
                mImgWholeSelect.setImageResource(R.drawable.icon_inventory_no);
                mCheckedNumber.setText("全选(0台)");
                mFlag = 1;
                mType = 1;
                getData(1);
                break;
            case R.id.mpos_layout://mpos
                // Same as the big-POS tab, with the colours reversed and type 2.
                mBigPosLayout.setTextColor(Color.parseColor("#B11818"));
                mMposLayout.setTextColor(Color.parseColor("#FFFFFF"));
                mBigPosLayout.setBackgroundResource(R.drawable.rectangle_pos_bg2);
                mMposLayout.setBackgroundResource(R.drawable.shap_pos_bg2);
                mImgWholeSelect.setImageResource(R.drawable.icon_inventory_no);
                mCheckedNumber.setText("全选(0台)");
                mFlag = 1;
                mType = 2;
                getData(1);
                break;
            case R.id.btn_down_pick://机具下拨
                if(WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                    if (!TextUtils.isEmpty(AgentMerchantNo)) {
                        if(mSockIds != null && mSockIds.size()>0){
                            // toArray returns a new, larger array when the given one is too small.
                            // Example: after select-all on 5 rows mNumber can still be 0, and
                            // toArray then returns a 5-element array.
                            mIds = new String[mNumber];
                            mIds = mSockIds.toArray(mIds);
                            if(mIds == null || mIds.length == 0){
                                ToastUtils.showToast(mContext,"请选择机具!");
                                break;
                            }
                            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_deposit, null);
                            TextView btnConfirm = (TextView) ViewHelper.findView(dialogView,MResource.getIdByName(mContext, "id", "btn_dialog_confirm"));
                            TextView btnCancel = (TextView) ViewHelper.findView(dialogView,MResource.getIdByName(mContext, "id", "btn_dialog_cancel"));
                            // Both dialog buttons close the dialog and submit the allocation; they
                            // differ only in IsDeposit, 1 for confirm and 0 for cancel.
                            btnConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(mDepositDialog != null && mDepositDialog.isShowing()){
                                        mDepositDialog.dismiss();
                                    }
                                    IsDeposit = 1;
                                    mPresenter.machineDownPick(AgentMerchantNo,WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),mIds,IsDeposit);
                                }
                            });
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(mDepositDialog != null && mDepositDialog.isShowing()){
                                        mDepositDialog.dismiss();
                                    }
                                    IsDeposit = 0;
                                    mPresenter.machineDownPick(AgentMerchantNo,WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),mIds,IsDeposit);
                                }
                            });
                            mDepositDialog = DialogUtils.showDialogNoTitle(mContext, dialogView, false, false);
                        }else {
                            ToastUtils.showToast(mContext,"请选择机具");
                        }
                    } else {
                        ToastUtils.showToast(mContext, "请选择代理商");
                    }
                }
                break;
            case R.id.img_return:
                ((Activity) mContext).finish();
                break;
            case R.id.callback_layout: //机具回拨
                // Opens the recall screen; this view's state is left as it is.
                mContext.startActivity(new Intent(mContext, CallBackActivity.class));
                break;
            case R.id.img_whole_select: //全选
                if(mFlag == 1){ //全选
                    // mCount is the server total from the last response, so this blocks select-all
                    // only when the server reported no machines.
                    if(mCount == 0){
                        ToastUtils.showToast(mContext,"没有可选择的机具!");
                        break;
                    }
                    mImgWholeSelect.setImageResource(R.drawable.icon_whole_select);
                    // Only the rows loaded so far are selected. Example: with mCount 45 and 20
                    // rows loaded, the label shows 20 and 20 IDs are collected.
                    if(mListUse != null && mListUse.size() > 0){
                        mCheckedNumber.setText("全选("+mListUse.size()+"台)");
                        mSockIds.clear();
                        for(int i = 0;i<mListUse.size();i++){
                            mListUse.get(i).setChecked(true);
                            // IDs are appended after clearing, and mNumber is left
                            // unchanged here.
                            mSockIds.add(mListUse.get(i).getID());
                        }
                        mAdapter.setData(mListUse);
                    }
                    // Set even when no rows are loaded, so the next press clears.
                    mFlag = 2;
                }else { //取消全选
                    // Clearing resets the icon, the label, the IDs and every row's checked flag,
                    // then returns the toggle to select.
                    mImgWholeSelect.setImageResource(R.drawable.icon_inventory_no);
                    mCheckedNumber.setText("全选(0台)");
                    mSockIds.clear();
                    if(mListUse != null && mListUse.size() > 0){
                        for(int i = 0;i<mListUse.size();i++){
                            mListUse.get(i).setChecked(false);
                        }
                        mAdapter.setData(mListUse);
                    }
                    mFlag = 1;
                }

                break;
        }
    }

    @Override
    public void onClick(int number, ArrayList<String> sockIds) {
        // Takes the adapter's count and its ID list by reference. The icon shows full only when
        // every loaded row is checked; mFlag is not changed here.
        mNumber = number;
        mSockIds = sockIds;
        if(mListUse != null && mListUse.size() >0){
            if(mNumber == mListUse.size()){
                mImgWholeSelect.setImageResource(R.drawable.icon_whole_select);
            }else {
                mImgWholeSelect.setImageResource(R.drawable.icon_inventory_no);
            }

        }
        mCheckedNumber.setText("全选("+mNumber+"台)");
    }

    @Override
    public void onClick2(ArrayList<String> sockIds) {
        // Updates only the IDs; the count, label and icon are left unchanged.
        mSockIds = sockIds;
    }
}
