/*
 * Carries four request values set once by the constructor and exposed by no accessor.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

/**
 * 查看优惠券
 */
public class ViewPrivilegesOnBean implements Serializable {
	private static final long serialVersionUID = 468513846651524059L;
	   private String TransType;
	   private String TransKey;
	   private long TrasnTimeSpan ;
	   private int AgentId;
	   
	/**
	 * The parameter agentID fills the field AgentId, so a field-based serializer would see only
	 * the field's spelling.
	 */
	public ViewPrivilegesOnBean(String transType, String transKey,
			long trasnTimeSpan, int agentID) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		AgentId = agentID;
	}

}
