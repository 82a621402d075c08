/*
 * Query request bean. RequestParamesUtil.TestQuery fills its fields, passes getParamNames and
 * getMap to the signer, stores the result with setSign and serialises the bean with Gson. The two
 * transient members are signing inputs only and never reach the JSON.
 */
package com.brivolix.huixinfu.zfutils;

import java.util.HashMap;
import java.util.Map;

public class RequestParams4QureyBean {

	private String Version;
	private String TradeCode;
	/**
	 * Transient, so Gson skips it. By default it names the same two keys that getMap builds.
	 */
	private transient String[] paramNames = { "TradeCode", "mobKey" };
	private String mobKey;
	private String MerchantId;
	private String MerchOrderId;
	private String TradeTime;
	/**
	 * This field is lowercase, so the JSON key is "sign", not the "Sign" of the pay beans.
	 */
	private String sign;

	public String[] getParamNames() {
		return paramNames;
	}

	public String getTradeCode() {
		return TradeCode;
	}

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public String getMobKey() {
		return mobKey;
	}

	public void setMobKey(String mobKey) {
		this.mobKey = mobKey;
	}

	public String getMerchantId() {
		return MerchantId;
	}

	public void setMerchantId(String merchantId) {
		MerchantId = merchantId;
	}

	public String getMerchOrderId() {
		return MerchOrderId;
	}

	public void setMerchOrderId(String merchOrderId) {
		MerchOrderId = merchOrderId;
	}

	public String getTradeTime() {
		return TradeTime;
	}

	public void setTradeTime(String tradeTime) {
		TradeTime = tradeTime;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setParamNames(String[] paramNames) {
		this.paramNames = paramNames;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}

	/**
	 * Stays null until getMap is called. A map handed to setMap is replaced the next time getMap
	 * runs.
	 */
	private transient Map<String, String> map = null;

	public Map<String, String> getMap() {
		// Builds a new HashMap on each call from the current TradeCode and mobKey, so calling it
		// before those are set stores nulls.
		this.map = new HashMap<String, String>();
		this.map.put("TradeCode", this.getTradeCode());
		this.map.put("mobKey", this.getMobKey());
		return this.map;
	}

}
