/*
 * Builds the cash-back screen: inflates a layout found by name, asks the presenter for red-packet
 * counts, shows them, and opens a record screen for one of two lists on tap. obtainRootView runs
 * initView then initData, and initData at once calls mPresenter, so setPresenter must come first.
 * The presenter answers through getHbDataSuccess, which fills the counters and keeps both lists
 * for onClick to forward.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.activity.HbRecordActivity;
import com.brivolix.huixinfu.bean.HbOnBean;
import com.brivolix.huixinfu.bean.HbOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.FanXianContract;
import com.brivolix.huixinfu.mvp.presenter.FanXianPresenter;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

/**
 * 描述:返现的View
 */
public class FanXianView extends BaseView implements FanXianContract.View, View.OnClickListener {

    private LayoutInflater mInflater;
    private View mView;//总view
    private TextView mToTalTxt,mActiveTxt,mNoActiveTxt;//几张红包
    private FanXianPresenter mPresenter;
    private ArrayList<HbOutBean> mAcList;//激活列表
    private ArrayList<HbOutBean> mNoAcList;//未激活列表

    public FanXianView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must be called before obtainRootView, because initData dereferences mPresenter during
     * inflation.
     */
    public void setPresenter(FanXianPresenter presenter){
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // The layout id is resolved from its name at runtime through MResource, and the view is
        // inflated with no parent.
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_fanxian"), null);
        initView();
        initData();
        return mView;
    }

    //初始化view
    private void initView(){
        //找控件
        mToTalTxt = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","total_txt"));
        mActiveTxt = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","activ_txt"));
        mNoActiveTxt = (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","noactiv_txt"));
        //点击事件
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","fra_noacti"),this);//未激活的
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","fra_acti"),this);//激活的
    }

    //初始化Data
    private void initData(){
        // Any null link in the login chain, or an empty merchant number, leaves merNo empty, and
        // the request is still sent.
        String merNo = "";
        //往接口请求数据
        if (null!=WholeConfig.mLoginBean
                && null!=WholeConfig.mLoginBean.getUserData()
                && null!=WholeConfig.mLoginBean.getUserData().getMerchant()
                &&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
            String merchantNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
            merNo = merchantNo;
        }else{
            merNo = "";
        }
        long date = EncryptionHelper.getDate();
        // The sign is the MD5 of the fixed request code joined to the same timestamp that goes
        // into the bean.
        String sign = EncryptionHelper.md5("1101"+date);
        HbOnBean onBean = new HbOnBean("1101",sign,date,merNo);
        mPresenter.getHbData(onBean);//获取相应的数据
    }

    /**
     * Counters are shown as decimal text, so sum 5 becomes "5"; the stored lists are the ones
     * given by the latest callback.
     */
    @Override
    public void getHbDataSuccess(int sum, int active, int inActive, ArrayList<HbOutBean> activeList, ArrayList<HbOutBean> inActiveList) {
        //显示
        mToTalTxt.setText(""+sum);
        mActiveTxt.setText(""+active);
        mNoActiveTxt.setText(""+inActive);
        mAcList = activeList;
        mNoAcList = inActiveList;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by name on each click; the not-activated tile sends type 3 and the
        // activated tile sends type 2, each with its matching list.
        if(id==MResource.getIdByName(mContext,"id","fra_noacti")){
            Intent intent = new Intent(mContext,HbRecordActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("list",mNoAcList);
            mContext.startActivity(intent);
        }else if(id==MResource.getIdByName(mContext,"id","fra_acti")){
            Intent intent = new Intent(mContext,HbRecordActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("list",mAcList);
            mContext.startActivity(intent);
        }
    }
}
