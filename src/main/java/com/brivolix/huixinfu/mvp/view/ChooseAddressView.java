/*
 * Shows the merchant's delivery addresses in a list. The user can pick one to return it to the
 * calling screen, delete entries, or open the add screen; leaving edit mode pushes the default
 * flag to the server. obtainRootView inflates the layout, binds widgets and sends the first
 * address request, so setmPresenter must be called first whenever a merchant number is present.
 * Each request is skipped silently when the login data lacks a merchant number.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.brivolix.huixinfu.activity.AddEditAddressActivity;
import com.brivolix.huixinfu.adapter.AdressChooseAdapter;
import com.brivolix.huixinfu.bean.GetAddressOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.ChooseAddressContract;
import com.brivolix.huixinfu.mvp.presenter.ChooseAddressPresenter;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.List;

public class ChooseAddressView extends BaseView implements AdressChooseAdapter.OnUpgradeClick, ChooseAddressContract.View,View.OnClickListener{
    private LayoutInflater mInflater;  //布局填充器
    private View  mView;
    private ListView mListView ;
    private AdressChooseAdapter mAdapter;
    /**
     * Holds the list last accepted by getAddressSuccess, or the adapter's data after
     * rightClik(false). It stays null until the first non-empty reply, and both item taps and
     * deletes index into it.
     */
    private List<GetAddressOutBean> beans;
    private Button mAddBtn;
    private ChooseAddressPresenter mPresenter;

    public void setmPresenter(ChooseAddressPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public ChooseAddressView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_choose_address"), null);
        initView() ;
        initData();
        return mView;
    }

    /**
     * 完成按钮或者编辑按钮
     */
    public void rightClik(boolean isEdit) {
        // Entering edit mode shows the add button and puts the adapter into its editing state.
        // Leaving edit mode hides the button, then sends one default-address request for each bean
        // flagged "1". With three addresses where only the second is flagged, exactly one
        // getDefaultAddress call is made, for its ID.
        if(isEdit){
            mAddBtn.setVisibility(View.VISIBLE);
            if(mAdapter!=null){
                mAdapter.setStatus(true);
            }
        }else{
            mAddBtn.setVisibility(View.GONE);
            if(mAdapter!=null){
                beans = mAdapter.getData();
                for(int i=0;i<beans.size();i++){
                    GetAddressOutBean bean = beans.get(i);
                    if(bean.getIsDefault().equals("1")){
                        saveData(bean.getID(),bean.getIsDefault(),true);
                    }
                }

                mAdapter.setStatus(false);
            }
        }
    }
    private void initView() {
        mListView = (ListView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
        mAddBtn = (Button) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "add_adress"));
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext, "id", "add_adress"),this);
    }
    private void initData() {
        //获取收货地址
        if (WholeConfig.mLoginBean != null
                && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            mPresenter.getAddress(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row index is used directly on beans, which matches because the adapter was
                // built from that list. The chosen bean goes back as the "data" extra with result
                // code 2 and the host finishes, so mContext must be an Activity.
                GetAddressOutBean  bean = beans.get(i);
                Intent intent = new Intent();
                intent.putExtra("data", bean);
                ((Activity)mContext).setResult(2,intent);
                ((Activity)mContext).finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Request code 2 is the one onActivityResult answers with a reload when the add screen
        // also returns 2.
        if(view.getId() == MResource.getIdByName(mContext, "id", "add_adress")){
            ((Activity)mContext).startActivityForResult(new Intent(mContext, AddEditAddressActivity.class),2);
        }
    }


    @Override
    public void getAddressSuccess(List<GetAddressOutBean> data) {
        // A null or empty reply leaves the previous adapter and rows in place, so a reload that
        // finds nothing still shows the old list.
        if(data!=null && data.size()>0){
            beans = data;
            mAdapter  = new AdressChooseAdapter(mContext,beans);
            mAdapter.setOnUpgradeClick(this);
            mListView.setAdapter(mAdapter);
        }
    }

    @Override
    public void getDeletAddressSuccess(int position) {
        // Removes the row at the position that onClick(String,int) passed with the delete request,
        // so that position must still be within beans. The adapter was given this same list
        // object, so the refresh shows the removal.
        beans.remove(beans.get(position));
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void onClick(String str,int position) {
        // An empty identifier sends no delete request.
        if (!TextUtils.isEmpty(str)) {
            mPresenter.getDeletAddress(str,position);
        }
    }

    /**
     * Not an override, so the host activity has to forward its results here. Only request 1 with
     * result 1, or request 2 with result 2, reloads the list; any other pair is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==1 && resultCode==1){
            getData();
        } else if (requestCode == 2 && resultCode == 2) {

            getData();
        }
    }

    private void getData() {
        // The add button is hidden before each reload, but the adapter's edit status is left
        // unchanged here.
        mAddBtn.setVisibility(View.GONE);
        if (WholeConfig.mLoginBean != null
                && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            mPresenter.getAddress(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
        }
    }


    private void saveData(String id, String isdiv,boolean isSelect) {
        //设置默认地址
        if (WholeConfig.mLoginBean != null
                && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            mPresenter.getDefaultAddress(id, WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), isdiv,isSelect);
        }
    }
}
