/*
 * Finds 11-digit numbers starting with 13, 14, 15, 17 or 18, optionally prefixed with 86, and
 * wraps the first one in speech markup so it is read digit by digit. checkNum returns every match
 * joined by commas, and splitStringByPhoneNum uses the first match to cut the text into three
 * pieces.
 */
package com.brivolix.huixinfu.New;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneRagexUtils {

    /**
     *
     * @param regex
     * 需要读取的文本
     */
    public static String[] splitStringByPhoneNum(String regex) {
        // Example: "Call 13812345678 now" gives the XML header plus "<speak>Call ", then the
        // number inside a sayas element, then " now</speak>". Returns null when no number is found
        // and on any exception.
        List<String> list = new ArrayList<>();
        try {
            String letter = checkNum(regex);
            if (letter.trim().length() != 0) {
                String string = checkNum(regex).split(",")[0];
                //拆分字符串
                if (string.trim().isEmpty()) return null;
                // The number is all digits, so using it as a split regex matches it literally.
                // Limit 2 splits only at the first occurrence and keeps an empty tail, so buff[1]
                // exists even when the number ends the text.
                String[] buff = regex.split(string, 2);
                list.add("<?xml version=\"1.0\" encoding=\"GB2312\"?><speak>" + buff[0]);
                list.add(1, "<sayas type=\"number:digits\">" + string + "</sayas>");
                list.add(buff[1] + "</speak>");
                return list.toArray(new String[list.size()]);
            }else {
                return  null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 判断字符串中是否有手机号码
     *
     * @return 返回符合条件的字符串
     */
    public static String checkNum(String input) {
        // Null or empty input yields an empty string, which splitStringByPhoneNum treats as no
        // number.
        if (input == null || input.length() == 0) {
            return "";
        }
        // 手机ptn0
        String ptn0 = "(?<!\\d)(?:(?:1[34578]\\d{9})|(?:861[34578]\\d{9}))(?!\\d)";

        // The lookarounds reject a digit on either side, so a longer run such as 138123456789
        // gives no match. For example, "a 13812345678 b 8615912345678" yields
        // "13812345678,8615912345678".
        Pattern p = Pattern.compile(ptn0);
        Matcher m = p.matcher(input);
        StringBuffer out = new StringBuffer(64);

        while (m.find()) {
            out.append(m.group()).append(",");
        }
        // Removes the trailing comma added after the last match.
        int len = out.length();
        if (len > 0) {
            out.deleteCharAt(len - 1);
        }

        return out.toString();
    }
}
