/*
 * Holds a pay response: response code and description, status, pay and settle times, order ids,
 * amount, signature, extra data, version and merchant id. It is filled through a twelve-argument
 * constructor or setters, and it does no parsing or signature checking itself.
 */
package com.brivolix.huixinfu.zfutils;

public class ResponsRequestParams4PayBean {
	
	/**
	 * respDesc and respCode are lowercase while the other fields are capitalised. A field-name
	 * mapper such as Gson needs the JSON keys to match each name exactly.
	 */
	private String respDesc;
	private String respCode;
	
	private String Status;
	private String PayTime;
	private String SettleDate;
	private String MerchOrderId;
	private String Amount;
	private String Sign;
	private String OrderId;
	/**
	 * ExtData is kept as an unparsed string.
	 */
	private String ExtData;
	private String Version;
	private String MerchantId;
	
	/**
	 * The parameter order differs from the field order: respDesc, respCode, merchOrderId, status,
	 * payTime, settleDate, sign, orderId, extData, amount, merchantId, version. Every parameter is
	 * a String, so a swap compiles without warning.
	 */
	public ResponsRequestParams4PayBean(String respDesc, String respCode,
			String merchOrderId, String status, String payTime,
			String settleDate, String sign, String orderId, String extData,
			String amount, String merchantId,
			String version) {
				// respDesc and respCode need this. because their parameters share the field names;
				// the other assignments need no qualifier, because their parameters are spelled
				// differently.
				this.respDesc = respDesc;
				this.respCode = respCode;
				MerchOrderId = merchOrderId;
				Status = status;
				PayTime = payTime;
				SettleDate = settleDate;
				Sign = sign;
				OrderId = orderId;
				ExtData = extData;
				Amount = amount;
				MerchantId = merchantId;
				Version = version;
	}
	public String getRespDesc() {
		return respDesc;
	}
	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}
	
	public String getRespCode() {
		return respCode;
	}
	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	
	public String getPayTime() {
		return PayTime;
	}
	public void setPayTime(String payTime) {
		PayTime = payTime;
	}
	
	public String getSettleDate() {
		return SettleDate;
	}
	public void setSettleDate(String settleDate) {
		SettleDate = settleDate;
	}
	
	public String getExtData() {
		return ExtData;
	}
	public void setExtData(String extData) {
		ExtData = extData;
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
	public String getVersion() {
		return Version;
	}
	public void setVersion(String version) {
		Version = version;
	}
	

}
