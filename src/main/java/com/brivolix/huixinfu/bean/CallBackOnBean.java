/*
 * Request parameters set once through the constructor: the transaction fields, an AgentMerchantNo
 * string, and three ints, OperaType, Type and CurPage.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class CallBackOnBean implements Serializable {

	private static final long serialVersionUID = 8014614960603074888L;

	public CallBackOnBean(String TransType, String Key, long TrasnTimeSpan, String AgentMerchantNo,
			int OperaType, int Type, int CurPage) {
		this.TransType = TransType;
		// The Key argument is stored as TransKey.
		this.TransKey = Key;
		this.TrasnTimeSpan = TrasnTimeSpan;
		this.AgentMerchantNo = AgentMerchantNo;
		this.OperaType = OperaType;
		this.Type = Type;
		this.CurPage = CurPage;
	}
	
	private String TransType;
	
	private String TransKey;
	
	private long TrasnTimeSpan;
	
	private String AgentMerchantNo;
	
	private int OperaType;
	
	private int Type;
	
	private int CurPage;

}
