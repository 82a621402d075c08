/*
 * Carries nine String fields: merchant and net codes, systrace, ip, time, order code, amount, date
 * and additional info. Each has a plain getter and setter, and nothing is parsed, so the amount
 * and date stay text.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

//手机Pos出数据
public class PhonePosOutBean implements Serializable {
	
	/**
	 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
	 * any added or renamed field changes it.
	 */
	private String chMerCode;
	private String netCode;
	private String systrace;
	private String ip;
	private String txnTime;
	private String orderCode;
	private String tranAmount;
	private String txnDate;
	private String additionalInfo;

	public String getChMerCode() {
		return chMerCode;
	}

	public void setChMerCode(String chMerCode) {
		this.chMerCode = chMerCode;
	}

	public String getNetCode() {
		return netCode;
	}

	public void setNetCode(String netCode) {
		this.netCode = netCode;
	}

	public String getSystrace() {
		return systrace;
	}

	public void setSystrace(String systrace) {
		this.systrace = systrace;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getTxnTime() {
		return txnTime;
	}

	public void setTxnTime(String txnTime) {
		this.txnTime = txnTime;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	/**
	 * The amount is text, so parse it before doing math.
	 */
	public String getTranAmount() {
		return tranAmount;
	}

	public void setTranAmount(String tranAmount) {
		this.tranAmount = tranAmount;
	}

	public String getTxnDate() {
		return txnDate;
	}

	public void setTxnDate(String txnDate) {
		this.txnDate = txnDate;
	}

	public String getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}
}
