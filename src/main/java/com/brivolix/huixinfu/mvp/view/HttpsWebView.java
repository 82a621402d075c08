/*
 * Hosts a web page whose URL comes from the host Activity's "url" intent extra, together with a
 * voucher-exchange popup and a share sheet. obtainRootView only inflates and finds views. Loading
 * starts when setTextView is called: it installs a chrome client that copies the page title into
 * the given TextView and drives the progress bar, then loads the URL and applies the settings.
 * Navigation goes through MyWebViewClient, which hands certain app and phone schemes to other apps
 * and reloads every other URL itself with an extra Referer header. Pages call back through two
 * bridge objects with the same methods, which open the share sheet, trigger the login check or run
 * a script in the page. RightClick opens the exchange popup and fetches the balance, which
 * getIntergralDetailsSuccess writes into it.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.IntergralDetailsOnBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.HttpsWebContract;
import com.brivolix.huixinfu.mvp.presenter.HttpsWebPresenter;
import com.brivolix.huixinfu.utils.BasicWebViewClientEx;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.PopWindowUtil;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.HashMap;
import java.util.Map;

public class HttpsWebView  extends BaseView implements HttpsWebContract.View {

    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private View mView;
    private WebView mWebView;

    public HttpsWebView(Context context) {
        super(context);
    }

    private ProgressBar mProgress;
    private LinearLayout mProgressLin;
    /**
     * 第一次请求的页数 默认为第一页
     */
    private int mPage = 1;
    /**
     * 每页  显示 10 条数据
     */
    private int mPageSize = 10;
    private HttpsWebPresenter mPresenter;

    public void setmPresenter(HttpsWebPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    private PopupWindow mPopWindow;
    TextView mIntergralStr;
    private double mIntergral;
    /**
     * Without a login bean this only runs the login check. Otherwise it shows the popup and checks
     * input in order: empty gives a prompt, 0 gives a prompt, and more than mIntergral gives an
     * "insufficient" prompt. For example, with a balance of 50, entering 60 is rejected and
     * entering 20 is submitted.
     */
    public void RightClick() {
        if(WholeConfig.mLoginBean==null){
            CommonUtils.checkLogin(mContext);
        }else {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_exchange, null);
            TextView btnCancel=(TextView) ViewHelper.findView(contentView,R.id.btn_cancel);
            TextView btnExchange=(TextView) ViewHelper.findView(contentView,R.id.btn_exchange);
            final EditText mEtIntergral=(EditText)ViewHelper.findView(contentView,R.id.et_intergral);
            // Kept as a field so getIntergralDetailsSuccess can write the balance into this popup
            // once the request returns.
            mIntergralStr=(TextView)ViewHelper.findView(contentView,R.id.intergral);
            mIntergralStr.setVisibility(View.VISIBLE);
            mPopWindow=PopWindowUtil.showMatch((Activity) mContext, contentView,mView, false);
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
                    if (TextUtils.isEmpty(mEtIntergral.getText().toString().trim())) {
                        ToastUtils.showToast(mContext, "请输入惠心券");
                        return;
                    } else {
                        // mIntergral stays 0 until the balance response arrives, so any positive
                        // amount entered before then fails the balance check below.
                        double num = Double.valueOf(mEtIntergral.getText().toString().trim());
                        if (num == 0)
                            ToastUtils.showToast(mContext, "惠心券不能为0");
                        else {
                            if (num > mIntergral) {
                                ToastUtils.showToast(mContext, "惠心券不足");
                            } else {
                                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                                        && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                                    if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                                        // The exchange is sent only when the merchant number is
                                        // non-empty, but the popup is closed either way.
                                        mPresenter.exchangIntergral(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),mEtIntergral.getText().toString().trim());
                                    }
                                }
                                if (mPopWindow != null && mPopWindow.isShowing()) {
                                    mPopWindow.dismiss();
                                }
                            }
                        }
                    }

                }
            });
            // The balance is requested after the popup is shown, so its text fills in only when
            // the presenter reports back.
            getIntergral();
        }
    }

    @Override
    public View obtainRootView() {
        // No page is loaded here; setTextView must be called afterwards to start loading.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_https"), null);
        initView();
        return mView;
    }


    /**
     * Ties loading to this call: the title TextView and the progress views must be ready before
     * the page starts, and calling it twice loads the URL again.
     */
    public void setTextView(final TextView txtview) {
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                txtview.setText(title + "");
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the progress row is hidden; any lower value shows it and sets the bar, so
                // for 40 the bar reads 40.
                if (newProgress == 100) {
                    mProgressLin.setVisibility(View.GONE);
                } else {
                    mProgressLin.setVisibility(View.VISIBLE);
                    mProgress.setProgress(newProgress);
                }
            }

        };
        mWebView.setWebChromeClient(wvcc);
        initData();
    }

    private void initView() {
        mWebView = (WebView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "webview"));
        mProgressLin = (LinearLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "progress_lin"));
        mProgress = (ProgressBar) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "progress"));

    }

    String mUrl;


    private void initData() {
        // The cast requires an Activity context; a missing or empty "url" extra loads nothing, but
        // the settings are still applied.
        mUrl = ((Activity) mContext).getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
        webViewSetting();
    }

    private void webViewSetting() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        WebSettings.LayoutAlgorithm rend;
        rend = WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
        settings.setLayoutAlgorithm(rend);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setDisplayZoomControls(true);
        // Pages are always fetched from the network rather than from the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //兼容https和http
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setGeolocationEnabled(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // 设置加载进来的页面自适应手机屏幕
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new BasicWebViewClientEx());
        // MyWebViewClient decides how each navigation is handled, as described on that class.
        mWebView.setWebViewClient(new MyWebViewClient());
        // The same set of methods is exposed under two names, so a page may call either JSHook or
        // JSHook2.
        mWebView.addJavascriptInterface(new JSHook(), "JSHook");
        mWebView.addJavascriptInterface(new JSHook2(), "JSHook2");
    }
    @Override
    public void exchangIntergralSucess() {
    }

    @Override
    public void getIntergralDetailsSuccess(String intergral) {
        if (!TextUtils.isEmpty(intergral)) {
            mIntergral = Double.valueOf(intergral);
        } else {
            mIntergral = Double.valueOf("0");
        }
        mIntergralStr.setText("(当前惠心券：" + mIntergral + ")");
    }
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.startsWith("weixin://wap/pay?")||url.startsWith("weixin://")|| url.startsWith("alipays://")||url.startsWith("alipayqr://")|| url.startsWith("mailto://") ||url.startsWith("tel://")||  url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                    return true;
                }
                extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "http://mall.example");

                mWebView.loadUrl(url, extraHeaders);
                return true;
            } catch (Exception e) {
                ToastUtils.showToast(mContext, "未安装相应APP");
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }

    /**
     * Rebuilt for each navigation in shouldOverrideUrlLoading and used only as the headers for
     * that load.
     */
    Map<String, String> extraHeaders;

    /**
     * 分享微信
     */
    private PopupWindow mShareDialog;

    /**
     * The share title is the app_name string, and shareUrl is passed through as the link. The two
     * WeChat options share via the ShareSDK Wechat and WechatMoments platforms, while the QQ and
     * cancel options only close the sheet.
     */
    public void shareWx(String shareUrl) {
        String mShareTitle = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name"));
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_mail, null);
        ViewHelper.setOnClickListener(contentView, MResource.getIdByName(mContext, "id", "share_weixin"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.shareWx2(mContext, mShareTitle, "惠心富一款便捷支付的APP",
                        MResource.getIdByName(mContext, "drawable", "logo"), shareUrl, Wechat.NAME, HttpsWebView.this);
                mShareDialog.dismiss();
            }
        });
        ViewHelper.setOnClickListener(contentView, MResource.getIdByName(mContext, "id", "share_friendcircle"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.shareWxPyq2(mContext, mShareTitle, "惠心富一款便捷支付的APP",
                        MResource.getIdByName(mContext, "drawable", "logo"), shareUrl, WechatMoments.NAME, HttpsWebView.this);
                mShareDialog.dismiss();
            }
        });
        ViewHelper.setOnClickListener(contentView, MResource.getIdByName(mContext, "id", "share_qq"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
            }
        });
        ViewHelper.setOnClickListener(contentView, MResource.getIdByName(mContext, "id", "share_qqzone"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
            }
        });

        ViewHelper.setOnClickListener(contentView, MResource.getIdByName(mContext, "id", "cancle_layout"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
            }
        });
        // Assigned after the listeners are set; they read mShareDialog only when clicked, by which
        // point it holds this popup.
        mShareDialog = PopWindowUtil.showPopWindow(contentView, mView);
    }

    public void getIntergral() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null
                && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
                String mMchtNo = WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo();
                // The signature is the MD5 of the fixed code string followed by the current time
                // value, and the same code and time go into the request. It asks for page mPage
                // (1) with mPageSize (10) rows.
                long date = EncryptionHelper.getDate();
                String sign = EncryptionHelper.md5("1116" + date);
                IntergralDetailsOnBean intergralDetailsOnBean = new IntergralDetailsOnBean("1116", sign, date, mMchtNo, 0, mPageSize, mPage);
                mPresenter.getIntergralDetails(intergralDetailsOnBean);
            } else {
                // A blank merchant number shows an error toast, while a missing merchant sends
                // nothing and shows nothing.
                showToast("出现错误");
            }
        }
    }

    public void onDestroy() {
        // After destroy the WebView cannot be used again, so this belongs in the host's teardown.
        mWebView.destroy();
    }

    /**
     * The page's showAndroid, from either bridge object. It is called on the bridge thread, so the
     * script runs on the WebView's UI thread.
     */
    private void showInPage() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:show('" + "来自手机内的内容！！！" + "')");
            }
        });
    }

    public class JSHook {
        @JavascriptInterface
        public void showMessage(String shareUrl) {
            shareWx(shareUrl);
            Log.d("tag", "JSHook.JavaMethod() called! + " + shareUrl);
        }

        @JavascriptInterface
        public void LoginMessage(String b) {
            CommonUtils.checkLogin(mContext);
            Log.d("tag", "JSHook.JavaMethod() called! + " + b);
        }

        @JavascriptInterface
        public void showAndroid() {
            showInPage();
        }

        public String getInfo() {
            return "获取手机内的信息！！";
        }
    }


    /**
     * Mirrors JSHook method for method, so either bridge name gives the page the same behaviour.
     */
    public class JSHook2 {
        @JavascriptInterface
        public void showMessage(String shareUrl) {
            shareWx(shareUrl);
            Log.d("tag", "JSHook.JavaMethod() called! + " + shareUrl);
        }

        @JavascriptInterface
        public void LoginMessage(String b) {
            CommonUtils.checkLogin(mContext);
            Log.d("tag", "JSHook.JavaMethod() called! + " + b);
        }

        @JavascriptInterface
        public void showAndroid() {
            showInPage();
        }

        public String getInfo() {
            return "获取手机内的信息！！";
        }
    }
}
