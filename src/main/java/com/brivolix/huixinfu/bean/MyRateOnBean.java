/*
 * Bundles protocol type, key, time span, agent id and Leave, all Strings except the long. The
 * constructor sets each field once, and with no accessors only reflection or Java serialization
 * reads them back.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

//费率入数据
public class MyRateOnBean implements Serializable {

	private static final long serialVersionUID = -4973387891271142177L;
	
	//协议类型
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String AgentId;
	private String Leave;
	
	public MyRateOnBean(String transType, String transKey,
			long trasnTimeSpan, String agentId, String leave) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		AgentId = agentId;
		Leave = leave;
	}
	
	
}
