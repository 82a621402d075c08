package com.brivolix.huixinfu.utils;

/**
 * Mainland mobile number check: 11 digits starting with 13 to 19.
 */
public class IsMobile {

    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
