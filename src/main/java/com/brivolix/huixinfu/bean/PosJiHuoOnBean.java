/*
 * Bundles protocol type, key, time span and merchant number. The constructor sets each field once,
 * and no accessors exist to read them back.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

//Pos机激活
public class PosJiHuoOnBean implements Serializable {

	private static final long serialVersionUID = -9211189832805659700L;

	//协议类型
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	//商家编号
	private String MerchantNo;
	public PosJiHuoOnBean(String transType, String transKey,
			long trasnTimeSpan, String merchantNo) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
	}

	
}
