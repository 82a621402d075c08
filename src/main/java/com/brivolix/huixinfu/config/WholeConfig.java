package com.brivolix.huixinfu.config;

import com.brivolix.huixinfu.Other.model.LoginInfoBean;

/**
 * Session state shared by every screen.
 */
public class WholeConfig {
    /** The logged-in user's record, from 1003/1143/1017. */
    public static LoginInfoBean mLoginBean;
    public static boolean mIsLoginIn;
    public static boolean mLoginEnterMain;
    public static boolean IsServiceShow;
    /** Raw Data text of the latest 1017 reply, encrypted into every payment form. */
    public static String mPayNeed;
    /** Set by App at start from the display. */
    public static int mScreenWidth;
    /** "0" = the face check is required before a phone-POS payment. */
    public static String IsFreeFace = "0";
    /** "0" = the shopping mall is shown. */
    public static String IsShowShoppingMall = "0";
    /** Licence of the face SDK; none is issued to this build. */
    public static String licenseID = "";
    public static String licenseFileName = "";
}
