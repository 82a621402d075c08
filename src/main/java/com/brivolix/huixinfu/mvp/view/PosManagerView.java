/*
 * Lets a logged-in merchant bind or unbind a POS device by serial number (SN), and greys out the
 * bind button while a device counts as bound. When the root view is built, it reads a status and a
 * third-party merchant key from the host Activity's intent and prefills the SN field from the
 * saved "jjNo" preference or from that key. Bind and unbind clicks send the merchant number from
 * WholeConfig.mLoginBean, the SN and an endpoint built on the pf_Url string resource to the
 * presenter. The presenter's success callbacks route back into changeStatus. setPresenter must be
 * called before any click, since the handlers use mPresenter directly.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivolix.huixinfu.activity.GetPosActivity;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.PosManagerContract;
import com.brivolix.huixinfu.mvp.presenter.PosManagerPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.SharedPreferencesUtil;
import com.brivolix.huixinfu.utils.ViewHelper;

public class PosManagerView extends BaseView implements PosManagerContract.View, View.OnClickListener{


    private View mView;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private PosManagerPresenter mPresenter;
    private Button mBtnBind, mBtnUnBind;
    private EditText mPosSn;
    /**
     * Raw "status" intent extra; only the exact value "1" starts the screen in the bound state.
     */
    private String mSttatus;
    private String mThridMchtKey;
    /**
     * Base address read from the pf_Url string resource; "/app/bindMachine" and
     * "/app/unBindMachine" are appended to it per request.
     */
    private String mUrl;

    public PosManagerView(Context context){
        super(context);
    }

    public void setPresenter(PosManagerPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // The layout and all ids are looked up by name at runtime through MResource instead of
        // generated R fields. initView must run before initData, because initData writes into
        // mPosSn and mBtnBind.
        mView=  LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext,"layout","activity_pos_manager"),null);
        initView();
        initData();
        return mView;
    }
    private void initView(){
        mBtnBind=(Button)ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","btn_bind"));
        mBtnUnBind=(Button)ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","btn_unbind"));
        mPosSn=(EditText)ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","possn"));
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","btn_bind"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","btn_unbind"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","btn_lj"),this);
    }

    private void initData() {
        // The cast requires that this view was built with an Activity context; any other Context
        // throws ClassCastException here.
        mSttatus =((Activity) mContext).getIntent().getStringExtra("status");
        mThridMchtKey =((Activity) mContext).getIntent().getStringExtra("thridMchtKey");
        mUrl=mContext.getResources().getString(MResource.getIdByName(mContext,"string","pf_Url"));
        String brandNo= SharedPreferencesUtil.getShare(mContext,"jjNo");
        if(!TextUtils.isEmpty(brandNo)){
            mPosSn.setText(brandNo);
        }
        // a third-party merchant key from the intent overrides the saved SN
        if(!TextUtils.isEmpty(mThridMchtKey)&&!"null".equals(mThridMchtKey)){
            // The literal string "null" is treated like an absent key, so it never overwrites the
            // field or the saved SN.
            mPosSn.setText(mThridMchtKey);
            SharedPreferencesUtil.setShare(mContext,"jjNo",mThridMchtKey);
        }

        // A missing status or any value other than "1" leaves the bind button enabled.
        if(!TextUtils.isEmpty(mSttatus)&&"1".equals(mSttatus)){
            changeStatus(true);
        }else {
            changeStatus(false);
        }
    }

    /**
     * The SN is saved to "jjNo" before the login check, so a typed SN is kept even when no request
     * is sent. An empty field only shows a toast asking for the SN.
     */
    private void bindDevices() {
        String devices=mPosSn.getText().toString();
        if(!TextUtils.isEmpty(devices)){
            SharedPreferencesUtil.setShare(mContext,"jjNo",devices);
            if(WholeConfig.mLoginBean!=null&& WholeConfig.mLoginBean.getUserData()!=null
                    && WholeConfig.mLoginBean.getUserData().getMerchant()!=null
                    &&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                // The request is sent only when the whole login chain down to a non-empty merchant
                // number exists; otherwise nothing happens and no message is shown.
                mPresenter.bindJiJu(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), "1000",devices,mUrl+"/app/bindMachine");
            }
        }else {
            showToast("请输入SN号！");
        }
    }

    private void unBindDevices(){
        if(WholeConfig.mLoginBean!=null&& WholeConfig.mLoginBean.getUserData()!=null
                && WholeConfig.mLoginBean.getUserData().getMerchant()!=null
                &&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            // Unlike bindDevices, there is no empty check here, so an empty field is sent as an
            // empty SN.
            String devices=mPosSn.getText().toString();
            mPresenter.unBindJiJu(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), "1000",devices,mUrl+"/app/unBindMachine");
        }
    }

    @Override
    public void onClick(View v) {
        // Each click compares the view id with the ids resolved by name, so the comparison tracks
        // whatever the layout resources define.
        int id=v.getId();
        if(id ==MResource.getIdByName(mContext,"id","btn_bind")){
            bindDevices();
        }else if(id ==MResource.getIdByName(mContext,"id","btn_unbind")){
            unBindDevices();
        }else if(id ==MResource.getIdByName(mContext,"id","btn_lj")){
            Getpos();
        }
    }

    @Override
    public void shangHuInSuccess(String agentLevel) {
        if(!TextUtils.isEmpty(agentLevel)&&"1".equals(agentLevel)){
            changeStatus(true);
        }else {
            String brandNo= mPosSn.getText().toString();
            if(WholeConfig.mLoginBean!=null&& WholeConfig.mLoginBean.getUserData()!=null
                    && WholeConfig.mLoginBean.getUserData().getMerchant()!=null
                    &&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                mPresenter.bindJiJu(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), "1000",brandNo,mUrl+"/app/bindMachine");
            }
        }
    }

    @Override
    public void getMechantStatus(String flag, String bandNo,String id) {
        // A usable id (non-empty and not the string "null") replaces both the shown SN and the
        // saved "jjNo" value before the button state is updated.
        if(!TextUtils.isEmpty(id)&&!"null".equals(id)){
            mPosSn.setText(id);
            SharedPreferencesUtil.setShare(mContext,"jjNo",id);
        }
        if(!TextUtils.isEmpty(flag)&&"1".equals(flag)){
            changeStatus(true);
        }else {
            changeStatus(false);
        }
    }

    /**
     * Only the bind button changes. true disables it and gives it the shap_btn_hui background;
     * false re-enables it with rectangle_all. The unbind button is never touched.
     */
    private void changeStatus(boolean ishave){
        if(ishave){
            mBtnBind.setClickable(false);
            mBtnBind.setEnabled(false);
            mBtnBind.setBackgroundResource(MResource.getIdByName(mContext,"drawable","shap_btn_hui"));
        }else {
            mBtnBind.setClickable(true);
            mBtnBind.setEnabled(true);
            mBtnBind.setBackgroundResource(MResource.getIdByName(mContext,"drawable","rectangle_all"));
        }
    }

    @Override
    public void bindJiJuSuccess() {
        changeStatus(true);
    }

    @Override
    public void unBindJiJuSuccess() {
        changeStatus(false);
    }

    /**
     * Routes the "btn_lj" click. With no login data it calls checkLogin. With a merchant whose
     * checkState is not 2 (for example 0 or 1) it calls checkRealNanmeState. With checkState 2, or
     * with user data but no merchant, it opens GetPosActivity.
     */
    private void Getpos(){

        if(WholeConfig.mLoginBean!=null&& WholeConfig.mLoginBean.getUserData()!=null){
            if(WholeConfig.mLoginBean!=null&& WholeConfig.mLoginBean.getUserData()!=null &&WholeConfig.mLoginBean.getUserData().getMerchant()!=null) {
                if(WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState()!=2){
                    CommonUtils.checkRealNanmeState(mContext);
                }else {
                    mContext.startActivity(new Intent(mContext,GetPosActivity.class));
                }
            }else {
                mContext.startActivity(new Intent(mContext,GetPosActivity.class));
            }
        }else {
            CommonUtils.checkLogin(mContext);
        }
    }
}
