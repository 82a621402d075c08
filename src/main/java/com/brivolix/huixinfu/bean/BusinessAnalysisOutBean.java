/*
 * Holds a name with tmoney and tcount values, all Strings behind plain getters and setters, so any
 * sum or count needs parsing by the caller.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class BusinessAnalysisOutBean implements Serializable {

	private static final long serialVersionUID = -1462506582530682785L;

	private String name;
	
	private String tmoney;
	
	private String tcount;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTmoney() {
		return tmoney;
	}

	public void setTmoney(String tmoney) {
		this.tmoney = tmoney;
	}

	public String getTcount() {
		return tcount;
	}

	public void setTcount(String tcount) {
		this.tcount = tcount;
	}

	

}
