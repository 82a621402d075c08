package com.pos.fuyu.listener;

/**
 * Called by the page of WebViewActivity with a JSON text that carries orderCode.
 */
public interface WebViewInterfaceListenter {
    void loadWebViewClick(String urlOrderCode);
}
