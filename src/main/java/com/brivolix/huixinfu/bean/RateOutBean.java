/*
 * Holds one payment channel's rates and limits as read back from a response: names, a fee text,
 * per-payment minimum and maximum, a daily cap and an opening window. Values only pass through
 * getters and setters; nothing compares the limits or checks the time window.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class RateOutBean implements Serializable {
    private static final long serialVersionUID = 3508501837676456507L;
    /**
     * ChannelName : 融宝
     * Channel_Discount : 0.6%+1.00
     * DayMaxMoney : 200000.0
     * ID : 3
     * PayClass : 云闪付
     * PayType : UnionPay_Credit
     * SingleMaxMoney : 5000.0
     * SingleMinMoney : 100.0
     * SinglePayMarket : 200000
     * StartTime : 07:00
     * EndTime : 23:00
     */


    private String ChannelName;
    /**
     * Kept as a String because the sample value 0.6%+1.00 holds a percent sign and a plus sign, so
     * any fee arithmetic must parse it first.
     */
    private String Channel_Discount;
    /**
     * Primitive double, so when a response lacks this key the field stays at Java's default 0.0,
     * which reads the same as a real zero limit.
     */
    private double DayMaxMoney;
    private String ID;
    private String PayClass;
    private String PayType;
    /**
     * Nothing here checks that SingleMinMoney is at most SingleMaxMoney or that either fits under
     * DayMaxMoney; with the sample values an amount of 3000.0 lies inside 100.0 to 5000.0.
     */
    private double SingleMaxMoney;
    private double SingleMinMoney;
    private String SinglePayMarket;
    /**
     * StartTime and EndTime are plain text such as 07:00 and 23:00, never parsed here.
     */
    private String StartTime;
    private String EndTime;


    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String ChannelName) {
        this.ChannelName = ChannelName;
    }

    public String getChannel_Discount() {
        return Channel_Discount;
    }

    public void setChannel_Discount(String Channel_Discount) {
        this.Channel_Discount = Channel_Discount;
    }

    public double getDayMaxMoney() {
        return DayMaxMoney;
    }

    public void setDayMaxMoney(double DayMaxMoney) {
        this.DayMaxMoney = DayMaxMoney;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPayClass() {
        return PayClass;
    }

    public void setPayClass(String PayClass) {
        this.PayClass = PayClass;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public double getSingleMaxMoney() {
        return SingleMaxMoney;
    }

    public void setSingleMaxMoney(double SingleMaxMoney) {
        this.SingleMaxMoney = SingleMaxMoney;
    }

    public double getSingleMinMoney() {
        return SingleMinMoney;
    }

    public void setSingleMinMoney(double SingleMinMoney) {
        this.SingleMinMoney = SingleMinMoney;
    }

    public String getSinglePayMarket() {
        return SinglePayMarket;
    }

    public void setSinglePayMarket(String SinglePayMarket) {
        this.SinglePayMarket = SinglePayMarket;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }
}
