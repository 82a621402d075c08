/*
 * Builds the confirmation screen for a level upgrade, using the "type" and "bean" extras from the
 * hosting Activity's intent. Type 1 and type 2 each choose their own header image, title,
 * description and button text. mSureMoney, read from the bean's level standard, is shared by
 * initData and onClick. When it is empty, confirming only shows a toast; otherwise
 * MerchantPayActivity starts with the login bean, the merchant number, a title, the amount and a
 * "TypeName" that matches the type. mContext must be an Activity, because initData casts it to
 * read the intent.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolix.huixinfu.bean.ManagerOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.home.MerchantPayActivity;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.ManagerOpenContract;
import com.brivolix.huixinfu.mvp.presenter.ManagerOpenPresenter;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

public class ManagerOpenView extends BaseView implements ManagerOpenContract.View,View.OnClickListener{
    private ManagerOpenPresenter mPresenter;
    private View mView;
    private ImageView mHeadImg;
    private TextView mType,mName,mMoney,mTxt1,mTxt2;
    private Button mBtn;
    /**
     * Taken from the "type" extra; only 1 and 2 have branches, so the default 0 leaves the header
     * and button texts as inflated and makes the confirm click do nothing.
     */
    private int mInType;
    /**
     * Holds the bean's level standard; it stays "" when the bean or the value is missing, which
     * blocks payment in onClick.
     */
    private String mSureMoney="";
    private ManagerOutBean mBean;

    public ManagerOpenView(Context context) {
        super(context);
    }

    public void setPresenter(ManagerOpenPresenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public View obtainRootView() {
        mView= LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext,"layout","activity_manager_agent"),null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mHeadImg=ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","headimg"));
        mType=ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","type"));
        mName=ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","name"));
        mMoney=ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","money"));
        mTxt1=ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","txt1"));
        mTxt2=ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","txt2"));
        mBtn=ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","btn_confirm"));
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","btn_confirm"),this);

    }



    private void initData() {
        // This cast throws if the view is built with a non-Activity context.
        mInType=((Activity)mContext).getIntent().getIntExtra("type",0);
        mBean=(ManagerOutBean)((Activity)mContext).getIntent().getSerializableExtra("bean");
        // These default to a single space, so a missing profit still leaves a gap in the joined
        // sentence.
        String firstMoney=" ";
        String secondMoney=" ";
        if (mBean!=null){
            if (!TextUtils.isEmpty(mBean.getFirstProfit())){
                firstMoney=mBean.getFirstProfit();
            }
            if (!TextUtils.isEmpty(mBean.getSecondProfit())){
                secondMoney=mBean.getSecondProfit();
            }
            if (!TextUtils.isEmpty(mBean.getLevelStandard())){
                mSureMoney=mBean.getLevelStandard();
            }
        }
        if (mInType==1){
            mHeadImg.setImageResource(MResource.getIdByName(mContext,"drawable","manager_credit"));
            mType.setText(mContext.getResources().getString(MResource.getIdByName(mContext,"string","manager")));
            mTxt1.setText(mContext.getResources().getString(MResource.getIdByName(mContext,"string","manager_txt1")));
            String txt2=mContext.getResources().getString(MResource.getIdByName(mContext,"string","manager_txt2_1"));
            // String.replace swaps every "m" in the template, not just the first, so the template
            // must not contain any other "m". For example, with a level standard of "99", each "m"
            // becomes "99"; with no standard, every "m" is removed.
            if (mBean==null||TextUtils.isEmpty(mBean.getLevelStandard())){
                txt2=txt2.replace("m","");
            }else {
                txt2=txt2.replace("m",mBean.getLevelStandard());
            }
            String txt22=mContext.getResources().getString(MResource.getIdByName(mContext,"string","manager_txt2_2"));
            String txt23=mContext.getResources().getString(MResource.getIdByName(mContext,"string","manager_txt2_3"));
            // The sentence is txt2 + firstMoney + txt22 + secondMoney + txt23. With profits "10"
            // and "5" it reads txt2, "10", txt22, "5", txt23.
            mTxt2.setText(txt2+firstMoney+txt22+secondMoney+txt23);
            mBtn.setText("确认开通");
        }else if (mInType==2){
            mHeadImg.setImageResource(MResource.getIdByName(mContext,"drawable","manager_agent"));
            mType.setText(mContext.getResources().getString(MResource.getIdByName(mContext,"string","manager_agend")));
            mTxt1.setText(mContext.getResources().getString(MResource.getIdByName(mContext,"string","manager_agend_txt1")));
            String txt2=mContext.getResources().getString(MResource.getIdByName(mContext,"string","manager_agend_txt2_1"));
            String txt22=mContext.getResources().getString(MResource.getIdByName(mContext,"string","manager_agend_txt2_2"));
            String txt23=mContext.getResources().getString(MResource.getIdByName(mContext,"string","manager_agend_txt2_3"));
            mTxt2.setText(txt2+firstMoney+txt22+secondMoney+txt23);
            // If any link in the login chain is null, the button keeps its layout text and stays
            // clickable.
            if (WholeConfig.mLoginBean!=null
                    &&WholeConfig.mLoginBean.getUserData()!=null
                    &&WholeConfig.mLoginBean.getUserData().getMerchant()!=null){
                // A level value of 2 makes the button disabled, grey and labelled as already
                // upgraded; any other value gets the upgrade label.
                if (2==WholeConfig.mLoginBean.getUserData().getMerchant().getSupportLeaveValue()){
                    mBtn.setClickable(false);
                    mBtn.setEnabled(false);
                    mBtn.setBackgroundResource(MResource.getIdByName(mContext,"drawable","shap_btn_grey"));
                    mBtn.setText("你已经升级为代理");
                }else {
                    mBtn.setText("确认升级");
                }

            }

        }

        // The amount comes before the currency sign; with no level standard the label shows only
        // "¥".
        mMoney.setText(mSureMoney+"¥");

        if (WholeConfig.mLoginBean!=null
                &&WholeConfig.mLoginBean.getUserData()!=null
                &&WholeConfig.mLoginBean.getUserData().getMerchant()!=null
                &&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getName())){
            mName.setText(WholeConfig.mLoginBean.getUserData().getMerchant().getName());
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId()==MResource.getIdByName(mContext,"id","btn_confirm")){
            // The two branches build the same intent and differ only in the "TypeName" extra, "1"
            // or "2".
            if (mInType==1){
                // The amount is checked here instead of in initData, so the screen still renders
                // and the problem only shows up on confirm.
                if(TextUtils.isEmpty(mSureMoney)){
                    showToast("获取金额失败，请退出重试");
                }else {
                    String title=mContext.getResources().getString(MResource.getIdByName(mContext,"string","openmanagerpay"));
                    String type=mContext.getResources().getString(MResource.getIdByName(mContext,"string","manager"));
                    // Falls back to "" when the login chain or the merchant number is missing, so
                    // the payment screen always gets the extra.
                    String merchantNo="";
                    if (WholeConfig.mLoginBean!=null
                            &&WholeConfig.mLoginBean.getUserData()!=null
                            &&WholeConfig.mLoginBean.getUserData().getMerchant()!=null
                            &&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
                        merchantNo=WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
                    }
                    mContext.startActivity(new Intent(mContext, MerchantPayActivity.class)
                            .putExtra("loginInfo",WholeConfig.mLoginBean).putExtra("merchantNo",merchantNo)
                            .putExtra("title",title).putExtra("money",mSureMoney).putExtra("type",type)
                            .putExtra("TypeName","1"));
                }
            }else if (mInType==2){
                if(TextUtils.isEmpty(mSureMoney)){
                    showToast("获取金额失败，请退出重试");
                }else {
                    String title=mContext.getResources().getString(MResource.getIdByName(mContext,"string","openmanagerpay"));
                    String type=mContext.getResources().getString(MResource.getIdByName(mContext,"string","manager"));
                    String merchantNo="";
                    if (WholeConfig.mLoginBean!=null
                            &&WholeConfig.mLoginBean.getUserData()!=null
                            &&WholeConfig.mLoginBean.getUserData().getMerchant()!=null
                            &&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
                        merchantNo=WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
                    }
                    mContext.startActivity(new Intent(mContext, MerchantPayActivity.class)
                            .putExtra("loginInfo",WholeConfig.mLoginBean).putExtra("merchantNo",merchantNo)
                            .putExtra("title",title).putExtra("money",mSureMoney).putExtra("type",type)
                            .putExtra("TypeName","2"));
                }
            }

        }
    }


}
