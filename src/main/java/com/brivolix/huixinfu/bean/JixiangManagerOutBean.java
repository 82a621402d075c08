/*
 * Summary figures for POS devices: activations today and yesterday, total and daily transaction
 * amounts, profit totals, transaction count and device count. The fields mix two types. Profits
 * and the daily amounts are doubles, while the counts and the overall amount are Strings, and each
 * has a matching getter and setter.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class JixiangManagerOutBean implements Serializable {

    private static final long serialVersionUID = -6777532560638855980L;

    /**
     * ActivatePosConutToday : 0
     * ActivatePosConutYesterday : 0
     * TotalPosTransMoeny : 1.00
     * TransCount : 1
     * todayPosProfit : 0.04
     * todayPosTransMoeny : 0.0
     * totalPosProfit : 0.04
     * posCount : 0
     * yesterdayPosTransMoeny : 1.0
     */

    private double todayPosProfit;
    private String activatePosConutToday;
    private String activatePosConutYesterday;
    /**
     * totalPosTransMoeny is a String, so the sample 1.00 keeps two decimals for display. The
     * double fields lose that: a todayPosTransMoeny of 0.00 prints as 0.0 through String.valueOf.
     * Counts held as Strings likewise need parsing before any sum.
     */
    private String totalPosTransMoeny;
    private String transCount;
    private double totalPosProfit;
    private String posCount;
    /**
     * The double fields default to 0.0 when never set, so a missing value cannot be told apart
     * from a real zero. The String fields stay null instead.
     */
    private double todayPosTransMoeny;
    private double yesterdayPosTransMoeny;

    public double getTodayPosProfit() {
        return todayPosProfit;
    }

    public void setTodayPosProfit(double todayPosProfit) {
        this.todayPosProfit = todayPosProfit;
    }

    public String getActivatePosConutToday() {
        return activatePosConutToday;
    }

    public void setActivatePosConutToday(String activatePosConutToday) {
        this.activatePosConutToday = activatePosConutToday;
    }

    public double getTodayPosTransMoeny() {
        return todayPosTransMoeny;
    }

    public void setTodayPosTransMoeny(double todayPosTransMoeny) {
        this.todayPosTransMoeny = todayPosTransMoeny;
    }

    public double getYesterdayPosTransMoeny() {
        return yesterdayPosTransMoeny;
    }

    public void setYesterdayPosTransMoeny(double yesterdayPosTransMoeny) {
        this.yesterdayPosTransMoeny = yesterdayPosTransMoeny;
    }

    public String getActivatePosConutYesterday() {
        return activatePosConutYesterday;
    }

    public void setActivatePosConutYesterday(String activatePosConutYesterday) {
        this.activatePosConutYesterday = activatePosConutYesterday;
    }

    public String getTotalPosTransMoeny() {
        return totalPosTransMoeny;
    }

    public void setTotalPosTransMoeny(String totalPosTransMoeny) {
        this.totalPosTransMoeny = totalPosTransMoeny;
    }

    public String getTransCount() {
        return transCount;
    }

    public void setTransCount(String transCount) {
        this.transCount = transCount;
    }

    public double getTotalPosProfit() {
        return totalPosProfit;
    }

    public void setTotalPosProfit(double totalPosProfit) {
        this.totalPosProfit = totalPosProfit;
    }

    public String getPosCount() {
        return posCount;
    }

    public void setPosCount(String posCount) {
        this.posCount = posCount;
    }
}
