/*
 * Parses money text with US symbols, accepting grouping commas and up to any decimals, and rejects
 * any text left over after the number.
 */
package com.brivolix.huixinfu.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Conversions of money text.
 */
public class ReplaceTools {

    /** "1,234.50" or "1234.5" → 1234.5; text that is not a whole amount throws ParseException. */
    public static Double parseMoneyThousand(String text) throws ParseException {
        // US symbols make ',' the grouping sign and '.' the decimal point whatever the device
        // locale.
        DecimalFormat format = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US));
        ParsePosition pos = new ParsePosition(0);
        String trimmed = text == null ? "" : text.trim();
        Number number = format.parse(trimmed, pos);
        // Partial parses fail. For "12.5元" parsing stops at index 4 of 5, so it throws instead of
        // returning 12.5. Empty text parses to null and throws too.
        if (number == null || pos.getIndex() != trimmed.length()) {
            // The offset is where parsing failed, or where it stopped when only the tail was
            // extra.
            throw new ParseException("不是金额: " + text, pos.getErrorIndex() < 0 ? pos.getIndex() : pos.getErrorIndex());
        }
        return number.doubleValue();
    }
}
