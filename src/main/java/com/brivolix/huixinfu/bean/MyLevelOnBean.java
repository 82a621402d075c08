/*
 * Bundles protocol type, key, time span, an int agent id and LeaveType. The constructor sets all
 * five fields once, and with no accessors the values are read only through reflection or Java
 * serialization.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

//等级入数据
public class MyLevelOnBean implements Serializable {

	private static final long serialVersionUID = 3507824089813114829L;
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	//代理id
	private int AgentID;
	private int LeaveType;
	public MyLevelOnBean(String transType, String transKey,
			long trasnTimeSpan, int agentId, int leaveType) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		AgentID = agentId;
		LeaveType = leaveType;
	}
	

	
}
