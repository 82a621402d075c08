/*
 * Shows one web page for an order. If the extra "result" is "1", it shows the confirmation page;
 * otherwise it shows the order page and adds a script bridge named fyPos. When that page calls
 * loadWebViewClick, the JSON is passed to the static listener on the UI thread and the screen
 * closes.
 */
package com.pos.fuyu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pos.fuyu.listener.WebViewInterfaceListenter;
import com.pos.fuyu.module.TradeModule;

/**
 * The face-confirmation pages of an order: result "0" shows the order page at the module's URL,
 * whose script calls fyPos.loadWebViewClick(json) to start the face check; result "1" shows the
 * confirmation page the back end answered.
 */
public class WebViewActivity extends Activity {
    private static WebViewInterfaceListenter webViewListener;

    public static void setWebViewInterfaceListener(WebViewInterfaceListenter listener) {
        webViewListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TradeModule module = (TradeModule) getIntent().getSerializableExtra("module");
        // Any value other than "1", including a missing extra, opens the order page with the
        // bridge.
        boolean confirmed = "1".equals(getIntent().getStringExtra("result"));
        setTitle(confirmed ? "刷脸确认结果" : "订单确认");
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (!confirmed) {
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void loadWebViewClick(final String json) {
                    // Bridge methods are called on a WebView thread, not the UI thread, so the
                    // listener call and finish are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (webViewListener != null) {
                                webViewListener.loadWebViewClick(json);
                            }
                            finish();
                        }
                    });
                }
            }, "fyPos");
        }
        setContentView(webView);
        String url = module == null ? null : module.getUrl();
        // The module's url may hold the HTML itself. Text starting with "<" after trimming is
        // loaded as a page and anything else as an address; null loads nothing.
        if (url != null && url.trim().startsWith("<")) {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else if (url != null) {
            webView.loadUrl(url);
        }
    }
}
