/*
 * Gathers the values for a default-address change: the target ID, the merchant number and the
 * IsDefault flag, plus the type, key and time span, all set once through the constructor.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

/**
 * 设置默认地址
 */
public class DefaultAdressOnBean implements Serializable{
	private static final long serialVersionUID = 3869628063977569158L;
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String ID;
	private String MerchantNo;
	/**
	 * The flag is a String, not a boolean, so the caller passes its text form.
	 */
	private String IsDefault;
	public DefaultAdressOnBean(String transType, String transKey,
			long trasnTimeSpan, String iD, String merchantNo, String isDefault) {
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		ID = iD;
		MerchantNo = merchantNo;
		IsDefault = isDefault;
	}
}
