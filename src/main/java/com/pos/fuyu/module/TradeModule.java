/*
 * Serializable holder of one payment: the order fields from the order server, the device fields
 * the acquirer needs, the page URL or HTML, and two flow switches. It is put in an intent as
 * "module" and read back by the payment screens. ProcessActivity sends most of its fields in the
 * trade JSON.
 */
package com.pos.fuyu.module;

import java.io.Serializable;

/**
 * One card payment as the order server described it (amount in fen), plus the device data the
 * acquirer needs. Travels to the payment screens as the intent extra "module".
 */
public class TradeModule implements Serializable {
    /**
     * A fixed version id, so Java serialization of the intent extra accepts instances across
     * builds as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Sent as chMerCode in the trade JSON.
     */
    private String memberCode;
    /**
     * systrace, txnDate and txnTime are copied into the trade JSON under their own names.
     */
    private String systrace;
    private String txnDate;
    private String txnTime;
    /**
     * Kept as text in fen; ProcessActivity puts it unchanged into both the signed data and the
     * trade JSON.
     */
    private String tranAmount;
    /**
     * Also used as the order number when ProcessActivity reports a failure, since no acquirer
     * order number exists then.
     */
    private String orderCode;
    private String netCode;
    private String manufacturer;
    private String deviceType;
    private String serialNum;
    private String location;
    private String ip;
    private String additionalInfo;
    /**
     * Either an address or a full HTML page; WebViewActivity loads text starting with "<" as HTML.
     */
    private String url;
    /** "0": the page comes first and asks for the face check; otherwise the face check runs at once. */
    private String faceAuthable;
    /** true: the SDK shows its own dialogs and result screens. */
    private boolean controlFlow;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getSystrace() {
        return systrace;
    }

    public void setSystrace(String systrace) {
        this.systrace = systrace;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    public String getTxnTime() {
        return txnTime;
    }

    public void setTxnTime(String txnTime) {
        this.txnTime = txnTime;
    }

    public String getTranAmount() {
        return tranAmount;
    }

    public void setTranAmount(String tranAmount) {
        this.tranAmount = tranAmount;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getNetCode() {
        return netCode;
    }

    public void setNetCode(String netCode) {
        this.netCode = netCode;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFaceAuthable() {
        return faceAuthable;
    }

    public void setControlFlow(boolean controlFlow) {
        this.controlFlow = controlFlow;
    }
}
