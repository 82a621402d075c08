package com.brivolix.huixinfu.utils;

/**
 * Chinese numeral tables for NumberChangeToChinese and the asterisk mask of names, phones and
 * cards.
 */
public class Tool {
    public static String[] chnNumChar = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    public static String[] chnUnitChar = {"", "十", "百", "千"};
    public static String[] chnUnitSection = {"", "万", "亿", "万亿"};

    public static String getxing(int num) {
        return CommonUtils.getXing(num);
    }
}
