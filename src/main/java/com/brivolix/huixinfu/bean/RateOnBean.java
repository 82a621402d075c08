/*
 * Bundles protocol type, key, time span, merchant number and an int agent id. The constructor sets
 * each field once, and no getters exist.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

//费率入数据
public class RateOnBean implements Serializable {

	private static final long serialVersionUID = 5405919266737431755L;
	//协议类型
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	//商家编号
	private String MerchantNo;
	//代理id
	private int AgentID;
	
	public RateOnBean(String transType, String transKey,
			long trasnTimeSpan, String merchantNo, int agentID) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
		AgentID = agentID;
	}
	
	
}
