/*
 * Request parameters set once through the constructor: the transaction fields plus a MerchantNo
 * string and an int Type. No accessors follow.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class AgentBenefitOnBean implements Serializable {

	private static final long serialVersionUID = -6322733528654423399L;

	public AgentBenefitOnBean(String TransType, String Key, long TrasnTimeSpan, String MerchantNo, int Type) {
		this.TransType = TransType;
		// The Key argument is stored as TransKey.
		this.TransKey = Key;
		this.TrasnTimeSpan = TrasnTimeSpan;
		this.MerchantNo = MerchantNo;
		this.Type = Type;
	}
	
	private String TransType;
	
	private String TransKey;
	
	private long TrasnTimeSpan;
	
	private String MerchantNo;
	
	private int Type;


}
