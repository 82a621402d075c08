/*
 * Request parameters set once through the constructor: the transaction fields, a MerchantNo
 * string, and two ints, Type and CurPage. No accessors follow.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class AgentInventoryOnBean implements Serializable {

	private static final long serialVersionUID = -2153422837080028805L;

	public AgentInventoryOnBean(String TransType, String Key, long TrasnTimeSpan, String MerchantNo, int Type, int CurPage) {
		this.TransType = TransType;
		// The Key argument is stored as TransKey.
		this.TransKey = Key;
		this.TrasnTimeSpan = TrasnTimeSpan;
		this.MerchantNo = MerchantNo;
		this.Type = Type;
		this.CurPage = CurPage;
	}
	
	private String TransType;
	
	private String TransKey;
	
	private long TrasnTimeSpan;
	
	private String MerchantNo;
	
	private int Type;
	
	private int CurPage;


}
