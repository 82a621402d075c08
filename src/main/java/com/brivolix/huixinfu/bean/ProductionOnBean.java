/*
 * Bundles protocol type, key, time span, an int agent id and the IsNew string. The constructor
 * sets each field once, and no accessors exist to read them back.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

//产品入数据
public class ProductionOnBean implements Serializable {

	private static final long serialVersionUID = -2205610883218521686L;
	//协议类型
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	//商家或者代理id
	private int AgentId;
	private String IsNew;
	
	public ProductionOnBean(String transType, String transKey,
			long trasnTimeSpan, int agentId, String isNew) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		AgentId = agentId;
		IsNew = isNew;
	}
	
}
