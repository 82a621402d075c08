/*
 * Holds the fields of a quick-pay test order and supplies what signing needs: getParamNames gives
 * the names to sign and getMap gives their values. When both are passed to
 * EncryptManager.getReqSign, the digest covers TradeCode and mobKey alone, so the other fields do
 * not change the sign.
 */
package com.brivolix.huixinfu.zfutils;

import java.util.HashMap;
import java.util.Map;

/**
 * Request of the quick-pay test order; the signed parameters are TradeCode and mobKey, as for the
 * other request beans of this package.
 */
public class RequestParams4TestBean {

	/**
	 * Marked transient so Java serialization, and any serializer that honours transient, leaves it
	 * out. The array order is the order in which the names are joined for signing.
	 */
	private transient String[] paramNames = { "TradeCode", "mobKey" };

	private String TradeCode;
	private String mobKey;
	private String MerchantId;
	private String Amount;
	private String MobileNo;
	private String Name;
	private String CertNo;
	private String BankAccount;
	private String TradeTime;
	private String MerchOrderId;
	private String Version;
	private String OrderDesc;
	private String SettleType;
	private String AccNo;
	private String AccName;
	private String AccProvince;
	private String AccCity;
	private String BankName;
	private String AccType;
	private String SettleAmt;
	/**
	 * Not among the signed names, so it can hold the digest of the other fields without affecting
	 * that digest.
	 */
	private String sign;

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	public void setMobKey(String mobKey) {
		this.mobKey = mobKey;
	}

	public void setMerchantId(String merchantId) {
		MerchantId = merchantId;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setCertNo(String certNo) {
		CertNo = certNo;
	}

	public void setBankAccount(String bankAccount) {
		BankAccount = bankAccount;
	}

	public void setTradeTime(String tradeTime) {
		TradeTime = tradeTime;
	}

	public void setMerchOrderId(String merchOrderId) {
		MerchOrderId = merchOrderId;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public void setOrderDesc(String orderDesc) {
		OrderDesc = orderDesc;
	}

	public void setSettleType(String settleType) {
		SettleType = settleType;
	}

	public void setAccNo(String accNo) {
		AccNo = accNo;
	}

	public void setAccName(String accName) {
		AccName = accName;
	}

	public void setAccProvince(String accProvince) {
		AccProvince = accProvince;
	}

	public void setAccCity(String accCity) {
		AccCity = accCity;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}

	public void setAccType(String accType) {
		AccType = accType;
	}

	public void setSettleAmt(String settleAmt) {
		SettleAmt = settleAmt;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String[] getParamNames() {
		return paramNames;
	}

	/**
	 * Builds a new map on each call. A value may be null, which getReqSign signs as an empty
	 * string; for example, TradeCode=T1 with no mobKey gives "TradeCode=T1&mobKey=&key=…".
	 */
	public Map<String, String> getMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("TradeCode", TradeCode);
		map.put("mobKey", mobKey);
		return map;
	}
}
