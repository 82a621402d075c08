/*
 * Bundles protocol type, key, time span, merchant number and an int merchant type. The constructor
 * sets each field once, and no accessors expose the values afterwards.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

//我的分润入数据
public class ProfitOnBean implements Serializable {

	private static final long serialVersionUID = 4316254822052959251L;
	//协议类型
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	//商家编号
	private String MerchantNo;
	//用户类型
	private int MerchantType;
	
	public ProfitOnBean(String transType, String transKey,
			long trasnTimeSpan, String merchantNo, int merchantType) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
		MerchantType = merchantType;
	}
	
	
}
