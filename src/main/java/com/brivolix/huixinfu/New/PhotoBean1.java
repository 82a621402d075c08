/*
 * Serializable holder for five transaction fields, with a getter and a setter for each.
 */
package com.brivolix.huixinfu.New;

import java.io.Serializable;

public class PhotoBean1 implements Serializable {
    private String TransType;
    private String MerchantID;
    private String TransKey;
    /**
     * Field name is spelled TrasnTimeSpan, and anything keyed on field names sees that spelling.
     */
    private long TrasnTimeSpan;
    private String SMSPushID;

    /**
     * Parameter order differs from field order: merchantID comes last, after SMSPushID, so callers
     * must follow this constructor's order rather than the field list.
     */
    public PhotoBean1(String transType, String transKey, long trasnTimeSpan, String SMSPushID, String merchantID) {
        TransType = transType;
        TransKey = transKey;
        TrasnTimeSpan = trasnTimeSpan;
        this.SMSPushID = SMSPushID;
        MerchantID = merchantID;
    }

    public String getMerchantID() {
        return MerchantID;
    }

    public void setMerchantID(String merchantID) {
        MerchantID = merchantID;
    }

    public String getTransType() {
        return TransType;
    }

    public void setTransType(String transType) {
        TransType = transType;
    }

    public String getTransKey() {
        return TransKey;
    }

    public void setTransKey(String transKey) {
        TransKey = transKey;
    }

    public long getTrasnTimeSpan() {
        return TrasnTimeSpan;
    }

    public void setTrasnTimeSpan(long trasnTimeSpan) {
        TrasnTimeSpan = trasnTimeSpan;
    }

    public String getSMSPushID() {
        return SMSPushID;
    }

    public void setSMSPushID(String SMSPushID) {
        this.SMSPushID = SMSPushID;
    }

}
