/*
 * Maps a Chinese phone brand name to its Latin spelling by exact string match. Null, empty or
 * unmatched input comes back unchanged.
 */
package com.brivolix.huixinfu.utils;

import android.text.TextUtils;

public class PhoneBrandUtils {
    public static String getPhoneBrandEnglish(String phoneBrand) {
        if (!TextUtils.isEmpty(phoneBrand)) {
            // equals is case-sensitive, so input such as "oppo" or "Vivo" falls through unchanged.
            if (phoneBrand.equals("华为")) {
                phoneBrand = "Huawei";
            } else if (phoneBrand.equals("荣耀")) {
                phoneBrand = "HONOR";
            } else if (phoneBrand.equals("小米")) {
                phoneBrand = "Xiaomi";
            } else if (phoneBrand.equals("三星")) {
                phoneBrand = "samsung";
            } else if (phoneBrand.equals("魅族")) {
                phoneBrand = "Meizu";
            } else if (phoneBrand.equals("一加")) {
                phoneBrand = "OnePlus";
            } else if (phoneBrand.equals("中兴")) {
                phoneBrand = "zte";
            } else if (phoneBrand.equals("锤子")) {
                phoneBrand = "Chuizi";
            } else if (phoneBrand.equals("联想")) {
                phoneBrand = "Lenovo";
            } else if (phoneBrand.equals("索尼")) {
                phoneBrand = "sony";
            } else if (phoneBrand.equals("酷派")) {
                phoneBrand = "coolpad";
            } else if (phoneBrand.equals("OPPO")) {
                // "OPPO" maps to itself, and only the exact "VIVO" is lowercased.
                phoneBrand = "OPPO";
            } else if (phoneBrand.equals("VIVO")) {
                phoneBrand = "vivo";
            }
        }
        return phoneBrand;
    }
}
