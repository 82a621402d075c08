package com.brivolix.huixinfu.utils;

/**
 * Pattern checks of typed text.
 */
public class RegexUtils {

    /** true for one or more decimal digits only, e.g. a keypad digit. */
    public static boolean isNumber(String text) {
        return text != null && text.matches("\\d+");
    }
}
