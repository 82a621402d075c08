/*
 * Bundles a merchant number and an integral amount, passed as a string, together with the type,
 * key and time span; all five are fixed at construction.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class ExchangeIntergral0nBean implements Serializable {
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String MerchantNo;
	private String Integral;
	public ExchangeIntergral0nBean(String transType, String transKey,
			long trasnTimeSpan, String merchantNo, String integral) {
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
		Integral = integral;
	}

}
