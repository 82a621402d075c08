/*
 * Holds one machine number record, with its id, number and name, all Strings behind plain getters
 * and setters with no checks.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

//机号出数据
public class MyMachineOutBean implements Serializable {
	
	/**
	 * Fixed version id for Java serialization; keep it unchanged so stored instances still load.
	 */
	private static final long serialVersionUID = -6501536005172416154L;
	//机号id
	private String ID;
	//机号号码
	private String MachineNumber;
	//机号名
	private String Name;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getMachineNumber() {
		return MachineNumber;
	}
	public void setMachineNumber(String machineNumber) {
		MachineNumber = machineNumber;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	
	
}
