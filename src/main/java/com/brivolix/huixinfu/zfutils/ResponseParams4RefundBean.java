/*
 * Refund response holder with no explicit constructor. It can be created empty and filled through
 * setters or by a field-name deserialiser such as Gson. It carries a result code, message and
 * signature along with the echoed trade fields.
 */
package com.brivolix.huixinfu.zfutils;

public class ResponseParams4RefundBean {

	private String Amount;
	private String MerchOrderId;
	private String MerchantId;
	private String OrderId;
	private String TradeCode;
	/**
	 * The RetCode, RetMsg and RetSign names must match the response keys exactly for a field-name
	 * mapper to fill them.
	 */
	private String RetCode;
	private String RetSign;
	private String RetMsg;
	private String TradeTime;
	private String Version;


	/**
	 * RetSign is stored as received and is not checked here.
	 */
	public String getRetSign() {
		return RetSign;
	}

	public void setRetSign(String retSign) {
		RetSign = retSign;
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

	public String getRetMsg() {
		return RetMsg;
	}

	public void setRetMsg(String retMsg) {
		RetMsg = retMsg;
	}

	public String getRetCode() {
		return RetCode;
	}

	public void setRetCode(String retCode) {
		RetCode = retCode;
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

	public String getTradeCode() {
		return TradeCode;
	}

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}
	
}
