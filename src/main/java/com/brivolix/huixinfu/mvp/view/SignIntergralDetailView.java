/*
 * Runs a two-tab points detail screen with a balance label, a sliding underline, a pager that
 * cannot be swiped, and a popup for exchanging points. obtainRootView inflates the layout, then
 * initView binds the widgets and publishes the static instance, then initData places the underline
 * and attaches the two IntergralFragment pages. Tab clicks move the underline from mOldPlace and
 * update mType, which exchangIntergralSucess later reads to choose how IntergralView reloads.
 * setMoney needs obtainRootView to have run first, and setmPresenter must be called before an
 * exchange is submitted.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.SignIntergralDetailActivity;
import com.brivolix.huixinfu.adapter.MyFrageStatePagerAdapter;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.fragment.IntergralFragment;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.SignIntergralDetailContract;
import com.brivolix.huixinfu.mvp.presenter.SignIntergralDetailPresenter;
import com.brivolix.huixinfu.utils.PopWindowUtil;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.NoScrollowViewPager;

import java.util.ArrayList;

public class SignIntergralDetailView extends BaseView implements View.OnClickListener, SignIntergralDetailContract.View {

    private View mView;
    private View mLine;
    private int mLineWeith = 0;//横线宽度
    private NoScrollowViewPager mViewPager;
    private TextView mMoney, mIntergralIncome, mIntergralConsume;
    private int mOldPlace = 0;
    private int mOnePlace = 0;
    private int mTwoPlace = 0;
    private int mType = 0;
    private PopupWindow mPopWindow;
    private double mIntergral;
    private IntergralFragment mFragment1, mFragment2;
    private SignIntergralDetailActivity mActivity;

    private boolean mIsExchange = false;

    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private SignIntergralDetailPresenter mPresenter;

    /**
     * Set in initView, so getInstance returns null until obtainRootView has run.
     */
    private static  SignIntergralDetailView mThis;

    public static SignIntergralDetailView getInstance(){return mThis;}

    /**
     * The parsed value becomes the upper limit for exchanges, e.g. "12.5" gives 12.5. If parsing
     * fails, the earlier value stays (0 at first), but the raw text is still shown.
     */
    public void setMoney(String money) {
        try {
            mIntergral = Double.valueOf(money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMoney.setText(money);
    }

    public SignIntergralDetailView(Context context, SignIntergralDetailActivity mActivity) {
        super(context);
        this.mActivity = mActivity;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.ativity_signintergral_details, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mThis = this;
        mLine = ViewHelper.findView(mView,R.id.line);
        mViewPager = ViewHelper.findView(mView,R.id.viewpager);
        mMoney = ViewHelper.findView(mView,R.id.money);
        mIntergralIncome = ViewHelper.findView(mView,R.id.intergral_income);
        mIntergralConsume = ViewHelper.findView(mView,R.id.intergral_consume);
        ViewHelper.setOnClickListener(mView,R.id.intergral_income,this);
        ViewHelper.setOnClickListener(mView,R.id.intergral_consume,this);
        ViewHelper.setOnClickListener(mView,R.id.btn_intergral_exchange,this);
    }

    private void initData() {

        // Worked example at density 3 and a 1080px screen: the line is 300px wide, mOnePlace =
        // (540 - 300) / 2 = 120, and mTwoPlace = 540 + 120 = 660. This centres the line under each
        // half of the screen.
        mLineWeith = CommonUtils.dip2px(mContext, 100);
        mOnePlace = (WholeConfig.mScreenWidth / 2 - mLineWeith) / 2;
        mTwoPlace = WholeConfig.mScreenWidth / 2 + mOnePlace;

        // Moves the line from x 0 to the first tab. Storing mOldPlace afterwards makes the next
        // animation start where this one ends.
        setAnimation(mOldPlace, mOnePlace);
        mOldPlace = mOnePlace;


        //================fragment============================
        ArrayList<Fragment> fragments = new ArrayList<>();
        mFragment1 = IntergralFragment.getInstance(0);
        mFragment2 = IntergralFragment.getInstance(1);
        fragments.add(mFragment1);
        fragments.add(mFragment2);

        mViewPager.setNoScroll(true);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, fragments));


    }

    private void setAnimation(int mOldPlace, int mOnePlace) {
        // The offsets are in pixels from the view's layout position. fillAfter keeps the line at
        // the end point, because the view itself is never moved.
        TranslateAnimation animation = new TranslateAnimation(mOldPlace, mOnePlace, 0, 0);
        animation.setDuration(200);
        animation.setFillAfter(true);
        mLine.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.intergral_income:
                // Returning to the first tab only switches the page and colours. Unlike the second
                // tab, it does not reload IntergralView.
                setAnimation(mOldPlace, mOnePlace);
                mType = 0;
                mViewPager.setCurrentItem(0);
                mOldPlace = mOnePlace;
                mIntergralIncome.setTextColor(Color.parseColor("#E53131"));
                mIntergralConsume.setTextColor(Color.parseColor("#333333"));




                break;
            case R.id.intergral_consume:
                setAnimation(mOldPlace, mTwoPlace);
                // The reload happens only when coming from type 0. Repeated clicks on the second
                // tab just replay the animation. mType never goes back to 0 by this path alone,
                // because the first tab sets it directly.
                if (mType == 0) {
                    mType = 1;
                    IntergralView.getInstance().setData(mType);
                    IntergralView.getInstance().loaData();
                }
                mViewPager.setCurrentItem(1);
                mOldPlace = mTwoPlace;
                mIntergralIncome.setTextColor(Color.parseColor("#333333"));
                mIntergralConsume.setTextColor(Color.parseColor("#E53131"));

                break;
            case R.id.btn_intergral_exchange:
                View view = LayoutInflater.from(mContext).inflate(R.layout.pop_exchange, null);
                TextView btnCancel = ViewHelper.findView(view, R.id.btn_cancel);
                TextView btnExchange = ViewHelper.findView(view, R.id.btn_exchange);
                EditText mEtIntergral = ViewHelper.findView(view,R.id.et_intergral);
                // The cast requires mContext to be an Activity. mPopWindow is replaced on each
                // click, so the listeners below always act on the newest popup.
                mPopWindow = PopWindowUtil.showMatch((Activity) (mContext), view, mView, false);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPopWindow != null && mPopWindow.isShowing()) {
                            mPopWindow.dismiss();
                        }
                    }
                });
                btnExchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order: empty, zero, more than the balance. For example,
                        // with a balance of 50, an entry of 80 shows a toast and keeps the popup
                        // open.
                        if(TextUtils.isEmpty(mEtIntergral.getText().toString().trim())){
                            ToastUtils.showToast(mContext,"请输入惠心券");
                            return;
                        }
                        double muint = Double.valueOf(mEtIntergral.getText().toString().trim());
                        if(muint == 0){
                            ToastUtils.showToast(mContext,"惠心券不能为0");
                            return;
                        }
                        if(muint > mIntergral){
                            ToastUtils.showToast(mContext,"惠心券不足");
                            return;
                        }

                        // The request is sent only when the login data holds a non-empty merchant
                        // number. The popup then closes whether or not a request was made.
                        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                                && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                            mPresenter.exchangIntergral(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), mEtIntergral.getText().toString().trim());
                        }
                        if (mPopWindow != null && mPopWindow.isShowing()) {
                            mPopWindow.dismiss();
                        }
                    }
                });



                break;
        }
    }

    @Override
    public void exchangIntergralSucess() {
        // On type 1, the view sets type 1, reloads and sets mIsExchange. Later, a success on type
        // 0 first resets the shared view to type 0, because it was last set to 1. mIsExchange is
        // never cleared, so every later type-0 success also resets the type.
        if (mType == 0){
            if (mIsExchange){
                IntergralView.getInstance().setData(mType);
            }
            IntergralView.getInstance().loaData();
        }else {
            IntergralView.getInstance().setData(mType);
            IntergralView.getInstance().loaData();
            mIsExchange = true;
        }


    }

    /**
     * Must be set before the exchange button's listener reaches exchangIntergral, since that call
     * uses mPresenter directly.
     */
    public void setmPresenter(SignIntergralDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }
}
