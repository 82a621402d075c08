/*
 * Request parameters set once through the constructor: the transaction fields plus two ints,
 * AgentID and Type. No accessors follow.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class BannerOnBean implements Serializable {

	private static final long serialVersionUID = 4995791285095619528L;

	public BannerOnBean(String TransType, String Key, long TrasnTimeSpan, int AgentID, int Type) {
		this.TransType = TransType;
		// The Key argument is stored as TransKey.
		this.TransKey = Key;
		this.TrasnTimeSpan = TrasnTimeSpan;
		this.AgentID = AgentID;
		this.Type = Type;
	}
	private String TransType;
	
	private String TransKey;
	
	private long TrasnTimeSpan;

	private int AgentID;

	private int Type;


}
