/*
 * Holds the eight fields of a pay request, either all at once through the constructor or one by
 * one through the setters. Unlike the signed request beans, it has no parameter-name list or
 * signing map, so Sign is stored exactly as it is passed in.
 */
package com.brivolix.huixinfu.zfutils;

public class RequestParams4PayBean {

	/**
	 * When serialised with Gson, these capitalised field names become the JSON keys, so renaming a
	 * field changes the name sent on the wire.
	 */
	private String Sign;
	private String Amount;
	private String MerchOrderId;
	private String MerchantId;
	private String OrderId;
	private String TradeTime;
	private String Version;
	private String TradeCode;

	/**
	 * Every argument is a String, so two swapped arguments still compile. The order is sign,
	 * amount, merchOrderId, merchantId, orderId, tradeTime, version, tradeCode.
	 */
	public RequestParams4PayBean(String sign, String amount, String merchOrderId, String merchantId,
								 String orderId, String tradeTime, String version, String tradeCode) {
		Sign = sign;
		Amount = amount;
		MerchOrderId = merchOrderId;
		MerchantId = merchantId;
		OrderId = orderId;
		TradeTime = tradeTime;
		Version = version;
		TradeCode = tradeCode;
	}

	public String getTradeCode() {
		return TradeCode;
	}

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	public String getSign() {
		return Sign;
	}

	public void setSign(String sign) {
		Sign = sign;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getMerchOrderId() {
		return MerchOrderId;
	}

	public void setMerchOrderId(String merchOrderId) {
		MerchOrderId = merchOrderId;
	}

	public String getMerchantId() {
		return MerchantId;
	}

	public void setMerchantId(String merchantId) {
		MerchantId = merchantId;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public String getTradeTime() {
		return TradeTime;
	}

	public void setTradeTime(String tradeTime) {
		TradeTime = tradeTime;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}


}
