/*
 * Shows the profit figures of one merchant type and links to the withdrawal, withdrawal-record and
 * profit-detail screens. The owner sets the type with setData and the presenter with
 * setmPresenter, then calls loaData. That asks the presenter for the logged-in merchant's profit,
 * and the answer arrives in getProfitSucess. getProfitSucess fills five text views and caches the
 * balance and today's profit for the click handlers. Building the root view loads nothing by
 * itself.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.NewEarningRecordActivity;
import com.brivolix.huixinfu.activity.NewFenRunActivity;
import com.brivolix.huixinfu.activity.TixianActivity;
import com.brivolix.huixinfu.bean.ProfitOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.ProfitFragmentContract;
import com.brivolix.huixinfu.mvp.presenter.ProfitFragmentPresenter;
import com.brivolix.huixinfu.utils.ViewHelper;

public class ProfitFragmentView extends BaseView implements ProfitFragmentContract.View, View.OnClickListener{


    private View mView;

    private TextView mYestodayMoney,mTodayMoney,mSumMoney,mBalance,mTotalMoney;
    /**
     * The merchant type is sent with the profit request and forwarded to the withdrawal and detail
     * screens; ProfitView creates one instance per type from 1 to 4.
     */
    private int mMerchantType;
    /**
     * Balance from the last response; it stays 0.0 until getProfitSucess runs, so tapping withdraw
     * earlier passes "0.0".
     */
    private double mBanlance;
    private double mCurrentMoney;

    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private ProfitFragmentPresenter mPresenter;

    public ProfitFragmentView(Context context) {
        super(context);
    }

    public void setmPresenter(ProfitFragmentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public void loaData(){
        getData();
    }

    public void setData(int type){
        this.mMerchantType=type;
    }

    @Override
    public View obtainRootView() {
        mView=mInflater.inflate(R.layout.fragment_profit_frg, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mYestodayMoney=(TextView)ViewHelper.findView(mView,R.id.yestoday_money);
        mTodayMoney=(TextView)ViewHelper.findView(mView,R.id.today_money);
        mSumMoney=(TextView)ViewHelper.findView(mView,R.id.sum_money);
        mBalance=(TextView)ViewHelper.findView(mView,R.id.balance);
        mTotalMoney =(TextView)ViewHelper.findView(mView,R.id.total_money);
        ViewHelper.setOnClickListener(mView,R.id.btn_tixain,this);
        ViewHelper.setOnClickListener(mView,R.id.tixian_record_layout,this);
        ViewHelper.setOnClickListener(mView,R.id.profit_detail_layout,this);
    }

    private void initData() {

    }

    public void getData(){
        // Without a non-empty merchant number no request is made, and the text views keep their
        // current contents.
        if(WholeConfig.mLoginBean!=null&& WholeConfig.mLoginBean.getUserData()!=null
                && WholeConfig.mLoginBean.getUserData().getMerchant()!=null
                &&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            mPresenter.getProfit(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mMerchantType);
        }
    }

    @Override
    public void getProfitSucess(ProfitOutBean bean) {
        // A null bean leaves both the shown values and the cached balance and today's profit
        // unchanged.
        if(bean!=null){
            mBanlance=bean.getBalance();
            mCurrentMoney=bean.getTodayProfit();
            // "%.2f" always prints two decimals, for example 3.5 becomes "3.50", using the default
            // locale's decimal separator.
            mSumMoney.setText(""+String.format("%.2f",bean.getSumProfit()));
            mYestodayMoney.setText(""+String.format("%.2f",bean.getYesterdayProfit()));
            mTodayMoney.setText(""+String.format("%.2f",bean.getTodayProfit()));
            mBalance.setText(""+String.format("%.2f",bean.getBalance()));
            mTotalMoney.setText(""+String.format("%.2f",bean.getTotalProfit()));
        }
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
       if(id==R.id.btn_tixain){
           // The withdrawal screen gets the type and balance as Strings, while the detail screen
           // below gets a double and an int. Each receiving activity must read the extra type that
           // is sent here.
           mContext.startActivity(new Intent(mContext, TixianActivity.class)
                   .putExtra("balanceType",""+mMerchantType)
                   .putExtra("balance",""+mBanlance));
        }else if(id==R.id.tixian_record_layout){
           mContext.startActivity(new Intent(mContext, NewEarningRecordActivity.class));
        }else if(id==R.id.profit_detail_layout){
           mContext.startActivity(new Intent(mContext, NewFenRunActivity.class)
                   .putExtra("currentMoney",mCurrentMoney)
                   .putExtra("banlance",mBanlance)
                   .putExtra("merchantType",mMerchantType));
       }
    }
}
