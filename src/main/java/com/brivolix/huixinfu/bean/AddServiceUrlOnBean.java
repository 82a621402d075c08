/*
 * Request parameters fixed at construction: the transaction fields and an int AgentId. No
 * accessors follow, so the values cannot be changed later.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class AddServiceUrlOnBean implements Serializable {

	private static final long serialVersionUID = -4830326333153184076L;

	public AddServiceUrlOnBean(String TransType, String Key, long TrasnTimeSpan, int AgentId) {
		this.TransType = TransType;
		// The Key argument is stored under the field name TransKey.
		this.TransKey = Key;
		this.TrasnTimeSpan = TrasnTimeSpan;
		this.AgentId = AgentId;
	}
	
	private String TransType;
	
	private String TransKey;
	
	private long TrasnTimeSpan;
	
	private int AgentId;


}
