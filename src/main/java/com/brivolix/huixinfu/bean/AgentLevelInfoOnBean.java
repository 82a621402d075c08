/*
 * Request parameters fixed by the constructor: the transaction fields plus two strings, MerchantNo
 * and SubMerchantNo. No accessors follow.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class AgentLevelInfoOnBean implements Serializable {

	private static final long serialVersionUID = 9100539762520446188L;

	public AgentLevelInfoOnBean(String TransType, String Key, long TrasnTimeSpan, String MerchantNo, String SubMerchantNo) {
		this.TransType = TransType;
		// The Key argument is stored as TransKey.
		this.TransKey = Key;
		this.TrasnTimeSpan = TrasnTimeSpan;
		this.MerchantNo = MerchantNo;
		this.SubMerchantNo = SubMerchantNo;
	}
	
	private String TransType;
	
	private String TransKey;
	
	private long TrasnTimeSpan;
	
	private String MerchantNo;
	
	private String SubMerchantNo;


}
