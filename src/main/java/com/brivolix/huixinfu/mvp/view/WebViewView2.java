/*
 * Shows a WebView screen whose content and toolbar buttons are set by extras on the hosting
 * Activity's Intent. obtainRootView inflates the layout, initView binds the views, and initData
 * reads the extras. initData then renders decrypted inline HTML, hands app-scheme URLs to the
 * system, or loads or posts a web URL, and finally installs settings and a WebViewClient that
 * routes later navigations the same way. save() snapshots the WebView into the device image
 * gallery; on API 23+ it may first request permissions with request code 3, and
 * onRequestPermissionsResult completes that save. mContext must be an Activity, because it is cast
 * to one for the Intent, the permission request and finish().
 */
package com.brivolix.huixinfu.mvp.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

public class WebViewView2 extends BaseView implements View.OnClickListener {

    private View mView;
    private LayoutInflater mInflater;
    private WebView mWebView;
    private TextView mTitle;
    private TextView mSaveTxt;
    /**
     * Read from the "type" extra (default 0) and only stored; nothing in this class branches on
     * it.
     */
    private int mType;
    private String mUrl;
    /**
     * The three share fields come from the share_* extras. Title and content are normalised to ""
     * when they are missing or empty.
     */
    private String mShareUrl;
    private String mShareTitle;
    private String mShareContent;
    private PopupWindow mShareDialog;
    private TextView mShareTxt;

    public WebViewView2(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        // Every view lookup in initView and initData needs mView, so the inflate must come first,
        // then initView, then initData.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_rweb"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mWebView = (WebView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "webView"));
        mSaveTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "left_save"));
        mShareTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "left_title"));
        mTitle = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "title"));
        // The return button is always wired. The save and share buttons are wired only when
        // initData enables them.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "left_return"), this);
    }

    private void initData() {

        // Throws ClassCastException if this view was built with a non-Activity Context.
        Intent mIntent = ((Activity) mContext).getIntent();
        mUrl = mIntent.getStringExtra("url");
        mType = mIntent.getIntExtra("type", 0);

        mShareUrl = mIntent.getStringExtra("share_url");
        mShareTitle = mIntent.getStringExtra("share_title");
        mShareContent = mIntent.getStringExtra("share_content");

        String btitle = mIntent.getStringExtra("TopTitle");
        boolean html = mIntent.getBooleanExtra("html", false);//true代表url是html代码
        // 设置标题内容
        if (!TextUtils.isEmpty(btitle)) {
            mTitle.setText(btitle);
        }
        if (TextUtils.isEmpty(mShareTitle)) mShareTitle = "";
        if (TextUtils.isEmpty(mShareContent)) mShareContent = "";

        int s_type = mIntent.getIntExtra("save_type", 0);
        int share_type = mIntent.getIntExtra("share_type", 0);

        // A save_type or share_type of 0, which is also the value when the extra is absent, hides
        // that button and leaves it without a listener. Any other value keeps the button visible
        // and registers this class for clicks.
        if (s_type == 0) {
            mSaveTxt.setVisibility(View.GONE);
        } else {
            ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "left_save"), this);
        }
        if (share_type == 0) {
            mShareTxt.setVisibility(View.GONE);
        } else {
            ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "left_title"), this);
        }

        // When "html" is true, the "url" extra carries AES-encrypted markup rather than an
        // address. A decrypt failure is caught and only printed, so nothing is loaded and the page
        // stays blank.
        if (html) {
            try {
                if (!TextUtils.isEmpty(mUrl)) {
                    mUrl = EncryptionHelper.aesDecrypt(mUrl, EncryptionHelper.key);
                }
                // A null base URL makes the markup load with no origin, so relative links in it do
                // not resolve.
                mWebView.loadDataWithBaseURL(null, mUrl, "text/html", "UTF-8", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!TextUtils.isEmpty(mUrl)) {
                if (mUrl.startsWith("weixin://") || mUrl.startsWith("alipays://")
                        || mUrl.startsWith("alipayqr://") || mUrl.startsWith("mailto://")
                        || mUrl.startsWith("tel://") || mUrl.startsWith("tel:")) {
                    try {
                        mContext.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse(mUrl)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Splitting on a literal '?' turns "a/b?x=1&y=2" into ["a/b", "x=1&y=2"]. The
                    // query is then POSTed as the body to "a/b", encoded with getBytes() in the
                    // platform default charset. Any text after a second '?' is dropped.
                    String[] urlGroup = mUrl.split("[?]");
                    if (urlGroup != null && urlGroup.length >= 2 && !TextUtils.isEmpty(urlGroup[0])
                            && !TextUtils.isEmpty(urlGroup[1])) {
                        // 查询串作为POST参数提交
                        mWebView.postUrl(urlGroup[0], urlGroup[1].getBytes());
                    } else {
                        // Used when there is no query, or when either side of the '?' is empty
                        // (for example "a/b?"). The URL is then loaded as a plain GET.
                        mWebView.loadUrl(mUrl);
                    }
                }
            }
        }
        // Runs after the load call in every branch, and also when the URL is empty.
        webViewSetting();
    }

    //自适应屏幕
    private void webViewSetting() {
        WebSettings websettings = mWebView.getSettings();
        // 启用JavaScript
        websettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        websettings.setBuiltInZoomControls(true);
        // 缩放
        websettings.setSupportZoom(true);
        //布局方式(适应屏幕)
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        websettings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
        websettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        websettings.setSavePassword(true);
        websettings.setSaveFormData(true);
        websettings.setDisplayZoomControls(true);// 设置显示缩放按钮
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        websettings.setJavaScriptEnabled(true);// js
        websettings.setBlockNetworkImage(false);//解决图片不显示
        // Mixed-content mode only exists from API 21. Compatibility mode lets an HTTPS page load
        // some HTTP sub-resources.
        if (Build.VERSION.SDK_INT >= 21) {
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        websettings.setGeolocationEnabled(true);// 启用地理定位
        websettings.setTextSize(WebSettings.TextSize.NORMAL);
        websettings.setAppCacheEnabled(true);// 启用H5缓存
        websettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        websettings.setDatabaseEnabled(true); // 开启本地DB
        websettings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
        websettings
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        websettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {
                    // The same schemes as in initData are sent to the system here. Reaching either
                    // of the two fixed payment-result URLs finishes the Activity instead of
                    // showing the page. Every other URL is loaded into this WebView.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")
                            || url.startsWith("alipayqr://") || url.startsWith("mailto://")
                            || url.startsWith("tel://") || url.startsWith("tel:")) {
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse(url));
                        mContext.startActivity(intent);
                    } else if (url.contains("http://wx.payment.example/onlinepay/paySuccess.jsp")) {
                        // 返回原页面
                        ((Activity) mContext).finish();
                        return true;
                    } else if (url.contains("http://wx.payment.example:8088/register/inreview.html")) {
                        // 返回原页面
                        ((Activity) mContext).finish();
                        return true;
                    } else {
                        mWebView.loadUrl(url);
                        return true;
                    }
                } catch (Exception e) {
                    // Any failure, such as no app for a scheme or a null URL, is swallowed.
                    // Returning true means the WebView does not navigate on its own.
                    return true;
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
    }

    /**
     * 保存图片
     */
    public void save() {
        // Before API 23 these permissions are granted at install time, so the else branch saves at
        // once.
        if (Build.VERSION.SDK_INT >= 23) {
            int et = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int camera = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
            if (et != PackageManager.PERMISSION_GRANTED || camera != PackageManager.PERMISSION_GRANTED) {
                // Request code 3 must match the check in onRequestPermissionsResult. The hosting
                // Activity has to forward its callback there, because this method returns without
                // saving.
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 3);
                return;
            } else {
                mWebView.setDrawingCacheEnabled(true);
                mWebView.buildDrawingCache();
                // createBitmap copies the cached frame before destroyDrawingCache releases it, so
                // b1 stays valid afterwards.
                Bitmap b1 = Bitmap.createBitmap(mWebView.getDrawingCache());
                mWebView.destroyDrawingCache();
                mWebView.setDrawingCacheEnabled(false);
                // The image is titled with the app_name string resource and given a fixed
                // description. insertImage returns null when the store fails, and the empty check
                // below turns that into the failure toast.
                String uri = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), b1, mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")), "分享注册");
                if (TextUtils.isEmpty(uri)) {
                    showToast("保存失败");
                } else {
                    showToast("保存成功");
                }
            }
        } else {
            mWebView.setDrawingCacheEnabled(true);
            mWebView.buildDrawingCache();
            Bitmap b1 = Bitmap.createBitmap(mWebView.getDrawingCache());
            mWebView.destroyDrawingCache();
            mWebView.setDrawingCacheEnabled(false);
            String uri = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), b1, mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")), "分享注册");
            if (TextUtils.isEmpty(uri)) {
                showToast("保存失败");
            } else {
                showToast("保存成功");
            }
        }
    }

    public void onRequestPermissionsResult(int requestcode, String[] peimissions, int[] granter) {
        if (requestcode == 3) {
            // The result indices follow the request array order: WRITE_EXTERNAL_STORAGE, then
            // CAMERA. Both must be granted. An empty array, which can come from a cancelled
            // request, shows the permission hint.
            if (granter.length >= 2 && granter[0] == PackageManager.PERMISSION_GRANTED && granter[1] == PackageManager.PERMISSION_GRANTED) {
                mWebView.setDrawingCacheEnabled(true);
                mWebView.buildDrawingCache();
                Bitmap b1 = Bitmap.createBitmap(mWebView.getDrawingCache());
                mWebView.destroyDrawingCache();
                mWebView.setDrawingCacheEnabled(false);
                String uri = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), b1, mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")), "分享注册");
                if (TextUtils.isEmpty(uri)) {
                    showToast("保存失败");
                } else {
                    showToast("保存成功");
                }
            } else {
                showToast("请打开相机权限和存储权限");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The share button (left_title) is not matched here, so a tap on it does nothing.
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "left_save")) {
            save();
        } else if (id == MResource.getIdByName(mContext, "id", "left_return")) {
            ((Activity) mContext).finish();
        }
    }
}
