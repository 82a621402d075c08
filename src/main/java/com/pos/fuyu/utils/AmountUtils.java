package com.pos.fuyu.utils;

import android.content.Context;

import java.math.BigDecimal;

/**
 * Amounts of the card payment: the server counts in fen, the screens show yuan.
 */
public class AmountUtils {

    /** "000000001250" → "12.50"; a value that is not a number is shown as "0.00". */
    public static String changeF2Y(Context context, String fen) {
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }
}
