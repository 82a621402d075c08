/*
 * One received-amount record with merchant number, receive time, amount and name, each held as the
 * text the sample shows.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class HbPtOutBean implements Serializable {

    private static final long serialVersionUID = -6290215961982125387L;

    /**
     * MerchantNo :
     * ReceiveTime : 2017-01-05 00:00:00
     * Money : 1.06
     * Name :
     */

    private String MerchantNo;
    private String ReceiveTime;
    /**
     * Money is a String here, unlike the double in HbOutBean, so a value such as 1.06 keeps its
     * exact text for display. Arithmetic needs an explicit parse, and new BigDecimal(getMoney())
     * avoids double rounding.
     */
    private String Money;
    private String Name;

    public String getMerchantNo() {
        return MerchantNo;
    }

    public void setMerchantNo(String MerchantNo) {
        this.MerchantNo = MerchantNo;
    }

    public String getReceiveTime() {
        return ReceiveTime;
    }

    public void setReceiveTime(String ReceiveTime) {
        this.ReceiveTime = ReceiveTime;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
