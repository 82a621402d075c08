/*
 * Request parameters fixed by the constructor: the transaction fields plus two ints, AgentID and
 * LeaveType. No accessors follow.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class AgentOnBean implements Serializable {

	private static final long serialVersionUID = 5259431541041477835L;

	public AgentOnBean(String TransType, String Key, long TrasnTimeSpan, int AgentID, int LeaveType) {
		this.TransType = TransType;
		// The Key argument is stored as TransKey.
		this.TransKey = Key;
		this.TrasnTimeSpan = TrasnTimeSpan;
		this.AgentID = AgentID;
		this.LeaveType = LeaveType;
	}
	private String TransType;
	
	private String TransKey;
	
	private long TrasnTimeSpan;

	private int AgentID;

	private int LeaveType;


}
