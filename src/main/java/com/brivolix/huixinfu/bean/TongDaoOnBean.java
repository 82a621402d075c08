/*
 * Carries six request values fixed by the constructor; with no accessors, only reflection or Java
 * serialization reads them.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class TongDaoOnBean implements Serializable{
	private static final long serialVersionUID = -7404433465589677591L;
	private String TransType ;
    private String TransKey ;
    private long TrasnTimeSpan ;
    private String PayType ;
    private int PayClass ;
    private int AgentID ;
    
    
	/**
	 * The ints payClass and agentID sit side by side, so a call that swaps them still compiles.
	 */
	public TongDaoOnBean(String transType, String transKey,
			long trasnTimeSpan, String payType, int payClass, int agentID) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		PayType = payType;
		PayClass = payClass;
		AgentID = agentID;
	}
    
}
