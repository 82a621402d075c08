/*
 * Holds four text values for one machine record (an ID, a name, a machine number and a state),
 * each behind a plain getter and setter with no checks, so any of them reads as null until it is
 * set.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

/**
 * 查看Pos机情况输出bean
 *
 */
public class CheckMachineDetailOutBean implements Serializable {
	private static final long serialVersionUID = -7039903458177056620L;
	private String ID;
	private String Name;
	private String MachineNumber;
	private String State;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getMachineNumber() {
		return MachineNumber;
	}

	public void setMachineNumber(String machineNumber) {
		MachineNumber = machineNumber;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}
}
