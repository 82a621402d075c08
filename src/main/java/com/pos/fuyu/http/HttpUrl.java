package com.pos.fuyu.http;

import com.brivolix.huixinfu.config.UrlConfig;

/**
 * Addresses of the card-payment back end.
 */
public class HttpUrl {
    /** Merchant self-check before a payment: answers checkFlag. */
    public static String CHECK_QUERY = UrlConfig.HOST + "/fypos/checkQuery";
    /** Face-check result of a payment: answers passFlag. */
    public static String CHECK = UrlConfig.HOST + "/fypos/check";
    /** Face confirmation of an order outside a card payment: answers the result page. */
    public static String FACE_CONFIRM = UrlConfig.HOST + "/fypos/faceConfirm";
    /** The card transaction itself. */
    public static String TRADE = UrlConfig.HOST + "/fypos/trade";
}
