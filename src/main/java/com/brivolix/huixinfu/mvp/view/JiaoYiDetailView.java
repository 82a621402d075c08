/*
 * Shows one transaction's details, taken from the extras of the hosting activity's intent. All
 * resources are resolved by type and name through MResource.getIdByName instead of generated
 * constants. obtainRootView inflates the layout, binds the views and fills them at once. The close
 * button and onBackPressed both use checkMain to decide whether MainActivity must be started
 * first; the close button then finishes the host.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.bean.MyBillOutBean;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.List;

/**
 * 交易详情
 */
public class JiaoYiDetailView extends BaseView  implements View.OnClickListener{
    private View mView;
    private LayoutInflater mInflater;
    private TextView mJyMoney,mJyName,mJyPhone,mJyFS,mJyTime,mJyNo,mJyState,mZfState;
    private ImageView mIcon;
    public JiaoYiDetailView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        // The layout is found by name, so it has to exist under the name "activity_jiaoyi_detail".
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_jiaoyi_detail"), null);
        initView();
        initData();
        return mView;
    }

    private void initView(){
        mJyMoney= (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "jy_money"));
        mJyName= (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "jy_name"));
        mJyPhone= (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "jy_phone"));
        mJyFS= (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "jy_fs"));
        mJyTime= (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "jy_time"));
        mJyNo= (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "jy_No"));
        mJyState= (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "jy_zt"));
        mZfState= (TextView) ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "zfState"));
        mIcon= (ImageView) ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "icon"));
        // Only the "image" view gets a listener; onClick compares against the same looked-up id.
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext, "id", "image"),this);
    }

    private void initData(){
        // mContext must be an Activity whose intent carries a serializable "Trans" item. A missing
        // item makes the first getter below throw, and a missing "name" or "phone" just sets null
        // text.
        MyBillOutBean.Item billOutBean= (MyBillOutBean.Item) ((Activity)mContext).getIntent().getSerializableExtra("Trans");
        String name=((Activity)mContext).getIntent().getStringExtra("name");
        String phone=((Activity)mContext).getIntent().getStringExtra("phone");
        // A null or non-numeric amount throws here; a value like "12" displays as "12.00".
        mJyMoney.setText(String.format("%.2f",Double.valueOf(billOutBean.getTransMoney())));
        mJyName.setText(name);
        mJyPhone.setText(phone);
        mJyFS.setText(billOutBean.getTypeName());
        mJyTime.setText(""+billOutBean.getPayTime());
        String type=billOutBean.getType();
        // The type is compared with two string resources and four literal codes. "K0" and "Y0"
        // share one drawable, and an unmatched type keeps the layout's icon. A null type throws.
        if(type.equals(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_wx_Z0")))) {
            mIcon.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_wx_color"));
        }else if(type.equals(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_zfb_AO")))) {
            mIcon.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_zfb_color"));
        }else if(type.equals("K0")) {
            mIcon.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_kj_color"));
        }else if(type.equals("J0")) {
            mIcon.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_jd_color"));
        }  else if(type.equals("Q0")) {
            mIcon.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_qq_color"));
        }else if(type.equals("Y0")) {
            mIcon.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_kj_color"));
        }
        mJyNo.setText(billOutBean.getOrderNo());
        // Only the exact state "00000" gets the first label in both fields; every other value,
        // including any unknown code, gets the second. A null state throws.
        if(billOutBean.getOrderState().equals("00000")){
            mZfState.setText("支付成功");
            mJyState.setText("支付成功");
        }else{
            mZfState.setText("支付中");
            mJyState.setText("支付中");
        }

    }



    @Override
    public void onClick(View v) {
        // MainActivity is started only when checkMain passes, but the host is finished in every
        // case.
        if(v.getId()==MResource.getIdByName(mContext, "id", "image")){
            if(checkMain()){
                mContext.startActivity(new Intent(mContext,MainActivity.class));
            }
            ((Activity)mContext).finish();
        }

    }

    /**
     * Unlike the close button, this does not finish the host; it only starts MainActivity when
     * checkMain passes.
     */
    public void onBackPressed(){
        if(checkMain()){
            mContext.startActivity(new Intent(mContext,MainActivity.class));
        }
    }
    /**
     * True only when the front task's base and top activities are the same class and that class
     * name equals the fixed string, i.e. this screen is alone in its task.
     */
    public boolean checkMain(){
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for just the front task; getRunningTasks has been deprecated since API 21, and on
        // later versions it returns only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        //校验栈顶activity
        String topActivityClassName = runningTaskInfos.get(0).topActivity.getClassName();
        runningTaskInfos.get(0).describeContents();
       return runningTaskInfos.get(0).baseActivity.getClassName().equals(topActivityClassName)&&topActivityClassName.equals("com.gdyd.qmwallet.activity.JiaoYiDetailActivity");
    }
}
