/*
 * Hosts a WebViewView page whose back handling walks the WebView's history before leaving. The
 * title-bar return button, the back key and onBackPressed each go back one page while history
 * exists, and only otherwise close or fall back to the default. Permission and activity results
 * are forwarded to the view.
 */
package com.brivolix.huixinfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.WebViewView;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

/**
 *    Webview   页面
 */

public class WebViewActivity extends BaseActivity {

    private WebViewView mView;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = mView.obtainRootView();
        setContentView(view);
        // Replaces the base class's mReturn with the button found by resource name in this root
        // view, so the listener below attaches to the button in this layout.
        mReturn = (PercentRelativeLayout)ViewHelper.findView(view,MResource.getIdByName(this, "id", "left_return"));
        // Looked up after setContentView, because findViewById searches the current content view.
        mWebView = (WebView)findViewById(MResource.getIdByName(this, "id", "webView"));
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With history, one page back; with none, the activity finishes.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    WebViewActivity.this.finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while history exists; with none, the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initPresenters() {
        mView = new WebViewView(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Repeats the history check so back presses reaching this method also step back before
        // leaving.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mView.onActivityResult(requestCode,resultCode,data);
    }


}
