/*
 * Holds three string values, ID, LevelValue and Name, through plain getters and setters. Here ID
 * and LevelValue are Strings, while AgentOutBean holds its ID and LevelValue as ints.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class AgentLevelInfoOutBean implements Serializable {

	private static final long serialVersionUID = 2943121570151909518L;
	
	private String ID;

	private String LevelValue;

	private String Name;
	
	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	public String getLevelValue() {
		return LevelValue;
	}

	public void setLevelValue(String value) {
		this.LevelValue = value;
	}

	public String getName() {
		return Name;
	}

	public void setName(String value) {
		this.Name = value;
	}
	

}
