/*
 * Carries a version-check request with type, version number, agent id and an IsNew flag, fixed by
 * the constructor and readable only by reflection or Java serialization.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class VersionCheckOnBean implements Serializable{
	private static final long serialVersionUID = 893758559571141512L;
	   private String TransType;
	   private String TransKey;
	   private long TrasnTimeSpan ;
	   private int Type;
       private String VersionNumber;
       private int AgentID;
       private int IsNew;
       
	/**
	 * agentID and isNew are adjacent ints, so a call that swaps them compiles without any warning.
	 */
	public VersionCheckOnBean(String transType, String transKey,
			long trasnTimeSpan, int type, String versionNumber, int agentID,
			int isNew) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		Type = type;
		VersionNumber = versionNumber;
		AgentID = agentID;
		IsNew = isNew;
	}
       
       

}
