// Stand-in for the eID SDK's status codes (com.trimps.eid.sdk.data.ErrorCode), which no registry serves: the codes the
// stand-in reader answers with, and their descriptions.
package com.trimps.eid.sdk.data;

public class ErrorCode {

    /** No card data could be read (no card present). */
    public static final long NO_DATA = 0xE0130001L;
    /** The card has no such data (card answered 6A82). */
    public static final long NOT_FOUND = 0xE0106A82L;
    /** Wrong PIN (card answered 63C0). */
    public static final long PIN_WRONG = 0xE01063C0L;
    /** PIN not verified (card answered 6982). */
    public static final long SECURITY_STATUS = 0xE0106982L;

    public static String getErrorDescription(long code) {
        if (code == NO_DATA) {
            return "未读取到卡片";
        } else if (code == NOT_FOUND) {
            return "卡片中没有该数据";
        } else if (code == PIN_WRONG) {
            return "密码错误";
        } else if (code == SECURITY_STATUS) {
            return "未校验密码";
        }
        return String.format("错误码 0x%08X", code);
    }
}
