/*
 * Shows a page whose WebView loads a URL the presenter returns after logging in with the current
 * merchant's phone number, plus a button that opens ManagerOpenActivity in type 1 mode. The URL
 * can arrive before or after the view is inflated: initData loads it if it is already stored,
 * loginMangerSuccess loads it if the WebView already exists, and mIsLoad makes sure only the first
 * of the two loads it. The static mFragment lets ManagerView push a ManagerOutBean in through
 * setData, and onClick forwards that bean.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.percent.PercentLinearLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivolix.huixinfu.activity.ManagerOpenActivity;
import com.brivolix.huixinfu.bean.ManagerOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.ManagerFragmentContract;
import com.brivolix.huixinfu.mvp.presenter.ManagerFragmentPresenter;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

public class ManagerFragmentView extends BaseView implements ManagerFragmentContract.View ,View.OnClickListener{
    private View mView;
    private ManagerFragmentPresenter mPresenter;


    private ManagerOutBean mBean;
    /**
     * Stays empty until loginMangerSuccess stores the URL, so initData skips loading when it runs
     * first.
     */
    private String mUrl="";
    private WebView mWebView;
    /**
     * Set to true just before the first loadUrl and never reset here, so the page loads at most
     * once per instance.
     */
    private boolean mIsLoad=false;
    private PercentLinearLayout mOpenManager;



    /**
     * Set in obtainRootView and read through instance() by ManagerView; it is null before any view
     * is inflated and after the detach listener clears it.
     */
    public static ManagerFragmentView mFragment;
    public static ManagerFragmentView instance(){
        return mFragment;
    }
    public ManagerFragmentView(Context context) {
        super(context);
    }

    public void setPresenter(ManagerFragmentPresenter presenter) {
        mPresenter=presenter;
    }

    /**
     * The presenter's result comes back through loginMangerSuccess; without a phone number only a
     * toast is shown and nothing is requested.
     */
    public void loadData() {
        if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber())){
            mPresenter.loginManger(WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber());
        }else {
            showToast("获取当前用户信息失败");
        }
    }

    @Override
    public View obtainRootView() {
        mFragment=this;
        mView= LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext,"layout","fragment_manager_one"),null);
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The reference is cleared only when it still points at this instance and the
                // hosting Activity is finishing, so a newer instance is not wiped and a detach
                // while the Activity stays alive keeps it.
                if (mFragment==ManagerFragmentView.this&&mContext instanceof Activity&&((Activity)mContext).isFinishing()){
                    mFragment=null;
                }
            }
        });
        initView();
        initData();
        return mView;
    }


    public void setData(ManagerOutBean bean){
        this.mBean=bean;
    }

    private void initView() {
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","btn_open"),this);
        mOpenManager=ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","open_layout"));
        mWebView=ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","webview"));
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // LOAD_NO_CACHE makes each load go to the network instead of using cached responses.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);

    }

    private void initData() {
        mOpenManager.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        // Covers the case where loginMangerSuccess ran before the view was built and only stored
        // the URL.
        if (!TextUtils.isEmpty(mUrl)&&!mIsLoad){
            mIsLoad=true;
            mWebView.loadUrl(mUrl);
        }

    }

    @Override
    public void loginMangerSuccess(String info) {
        this.mUrl=info;
        // When the WebView is still null, only mUrl is kept and initData performs the load later.
        if (!TextUtils.isEmpty(info)&&mWebView!=null&&!mIsLoad){
            mIsLoad=true;
            mWebView.loadUrl(info);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId()==MResource.getIdByName(mContext,"id","btn_open")){
            // mBean can still be null if ManagerView has not delivered data yet; ManagerOpenView
            // then falls back to its defaults.
            mContext.startActivity(new Intent(mContext, ManagerOpenActivity.class).putExtra("type",1).putExtra("bean",mBean));
        }
    }
}
