package com.brivolix.huixinfu.config;

/**
 * Every address the app calls. All of them are built from HOST, the one setting that says where the
 * backend runs (the stand-in server of stubs/server on this machine).
 */
public class UrlConfig {
    public static final String HOST = "http://127.0.0.1:18080";

    public static final String URI = HOST + "/api";
    public static final String PHOTO_URI = HOST + "/photo/";
    public static final String SHARE_URL = HOST + "/web/share";
    public static final String SHOPPING_URL = HOST + "/web/shopping";
    public static final String JISUDAIKUAN_URL = HOST + "/web/loan";
    public static final String MYEWM_URL = HOST + "/web/myqr";
    public static final String Financial_management = HOST + "/web/finance";
    public static final String PayUrl = HOST + "/pay/order";
    public static final String GetPayUrl = HOST + "/pay/getPayUrl";
    public static final String PhonePos = HOST + "/pay/phonePos";
    public static final String TYJK = HOST + "/pay/upgrade";
    public static final String ylms = HOST + "/web/profitModel";
    public static final String Credit_card = HOST + "/video/credit_card.mp4";
    public static final String Quick_pay = HOST + "/video/quick_pay.mp4";
    public static final String Realname_registration = HOST + "/video/realname.mp4";
    public static final String Scavenging_pay = HOST + "/video/scan_pay.mp4";
}
