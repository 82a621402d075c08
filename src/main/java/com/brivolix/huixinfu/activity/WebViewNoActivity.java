/*
 * Shows a WebViewView2 page without the history-aware back handling of WebViewActivity, so back
 * uses the default behaviour. Permission results are forwarded to the view.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.WebViewView2;
import com.brivolix.huixinfu.utils.MResource;

/**
 *    WebView 不带返回
 */

public class WebViewNoActivity extends BaseActivity {


    WebViewView2 mView;

    private WebView mWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // Looked up by resource name only after setContentView, because findViewById searches the
        // current content view.
        mWebView = (WebView)findViewById(MResource.getIdByName(this, "id", "webView"));
    }


    @Override
    protected void initPresenters() {
        mView = new WebViewView2(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
