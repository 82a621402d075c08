package com.brivolix.huixinfu.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.utils.BasicWebViewClientEx;
import com.brivolix.huixinfu.utils.MResource;

/**
 * The in-app web page: shows the "url" extra under the "title" extra. Callers also pass "type"
 * (1 a quick-pay page, 2 an ordinary page, 3 the profit-model page); every type is shown the same
 * way.
 */
public class RWebActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_r_web"));
        setTitle(getIntent().getStringExtra("title"), "", true);
        mWebView = findView(MResource.getIdByName(this, "id", "webView"));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new BasicWebViewClientEx());
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url.trim());
        }
    }

    @Override
    protected void initPresenters() {
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages opened inside the screen before it closes the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
