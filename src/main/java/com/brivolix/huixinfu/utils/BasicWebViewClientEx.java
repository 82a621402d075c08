package com.brivolix.huixinfu.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every page the user opens inside the WebView.
 */
public class BasicWebViewClientEx extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
