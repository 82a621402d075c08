/*
 * Converts a non-negative int to Chinese numerals by cutting it into four-digit sections from the
 * lowest up. numberToChinese walks those sections, and sectionTOChinese renders each one using
 * Tool's digit and unit arrays.
 */
package com.brivolix.huixinfu.utils;

public class NumberChangeToChinese {
    /**
     * 数字转换为中文
     *
     * @param num 数字
     */
    public static String numberToChinese(int num) {
        if (num == 0) {
            return "零";
        }
        int section = 0;//记录每小节的值
        String chineseStr = new String();
        String chunkStr = new String();
        String unstStr = new String();
        boolean unitZero = false; //下一节前是否补零

        int unitPos = 0;
        // A negative num skips the loop, so the result is an empty string.
        while (num > 0) {
            section = num % 10000;
            if (unitZero != false) {
                chineseStr = Tool.chnNumChar[0] + chineseStr;
            }
            chunkStr = sectionTOChinese(section, unstStr);
            // An all-zero section adds chnUnitSection[0] in place of its own section unit.
            chineseStr = (section != 0 ? (chunkStr + Tool.chnUnitSection[unitPos]) : Tool.chnUnitSection[0] + chunkStr) + chineseStr;
            // A nonzero section below 1000 has a leading gap, so the next pass prepends a zero
            // first; e.g. 10005 gives section 5, then 1.
            unitZero = (section < 1000 && section > 0);
            num = num / 10000;
            unitPos++;
            unstStr = "";
        }
        return chineseStr;
    }

    /**
     * 将一小节（四位以内）数字转换为中文
     *
     * @param section 数字
     * @param chnStr  中文
     * @return chnStr 返回中文字符
     */

    public static String sectionTOChinese(int section, String chnStr) {
        int unitPos = 0;
        int zero = 1;
        String strIns = new String();
        while (section > 0) {
            int v = section % 10;
            // Only one zero is written per run of zeros, and only after a lower nonzero digit.
            // Trailing zeros add none; e.g. 1020 writes 2, then a zero, then 1.
            if (v == 0) {
                if (zero == 0) {
                    zero = 1;
                    chnStr = Tool.chnNumChar[0] + chnStr;
                }
            } else {
                zero = 0;
                strIns = Tool.chnNumChar[v];
                strIns += Tool.chnUnitChar[unitPos];
                chnStr = strIns + chnStr;
            }
            unitPos++;
            section = section / 10;
        }
        return chnStr;
    }

}
