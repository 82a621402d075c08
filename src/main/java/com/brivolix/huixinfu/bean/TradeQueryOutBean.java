/*
 * Holds one trade row with merchant, method, time, amount, state, order number and user name, each
 * a String behind a plain getter and setter.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class TradeQueryOutBean implements Serializable{
	private static final long serialVersionUID = -2618131556944165967L;
	private String MerName;//商户名称
	private String MerchantNo ;//商户号
	private String  Type;//方式：微信扫码，支付宝扫码等
	private String  TransDate;//交易时间
	/**
	 * The amount is text, so summing or comparing rows needs parsing by the caller. A row whose
	 * setter was never called returns null.
	 */
	private String  TransMoney;//交易金额
	private String  OrderState;//交易情况
	private String  OrderNo;//订单号
	private String  Name;//用户姓名
	
	public String getMerName() {
		return MerName;
	}
	public void setMerName(String merName) {
		MerName = merName;
	}
	public String getMerchantNo() {
		return MerchantNo;
	}
	public void setMerchantNo(String merchantNo) {
		MerchantNo = merchantNo;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getTransDate() {
		return TransDate;
	}
	public void setTransDate(String transDate) {
		TransDate = transDate;
	}
	public String getTransMoney() {
		return TransMoney;
	}
	public void setTransMoney(String transMoney) {
		TransMoney = transMoney;
	}
	public String getOrderState() {
		return OrderState;
	}
	public void setOrderState(String orderState) {
		OrderState = orderState;
	}
	public String getOrderNo() {
		return OrderNo;
	}
	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
}
