/*
 * Request whose fields match the sample JSON in its comment: type, key, time value and merchant
 * number, set once in the constructor.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class TiXianNoticeOnBean implements Serializable {


	/*
	 * {
    "TransType":"DepositNotice",
    "TransKey":"dedsfes",
    "TrasnTimeSpan":123456,
    "MerchantNo":"111111111"
    }*/
	private String TransType;
	private String TransKey;// dedsfes
	/**
	 * Declared long to match the numeric, unquoted 123456 in the sample.
	 */
	private long TrasnTimeSpan;// 123456

	private String MerchantNo;

	public TiXianNoticeOnBean(String transType, String transKey,
			long trasnTimeSpan, String merchantNo) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
	}



}
