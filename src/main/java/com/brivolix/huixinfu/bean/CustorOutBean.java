/*
 * Keeps one record of five strings (an ID, name, phone number, support add time and head image),
 * each behind an unchecked getter and setter, so unset values come back as null.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class CustorOutBean implements Serializable{
	private static final long serialVersionUID = -5131881032853364721L;
	private String ID;
	private String Name;
	private String PhoneNumber;
	private String SupportAddTime;
	private String HeadImage;
	public String getHeadImage() {
		return HeadImage;
	}
	public void setHeadImage(String headImage) {
		HeadImage = headImage;
	}
	public String getID() {
		return ID;
	}
	/**
	 * The parameter is spelled iD, distinct from the field ID, so the plain assignment reaches the
	 * field without this.
	 */
	public void setID(String iD) {
		ID = iD;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getPhoneNumber() {
		return PhoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}
	public String getSupportAddTime() {
		return SupportAddTime;
	}
	public void setSupportAddTime(String supportAddTime) {
		SupportAddTime = supportAddTime;
	}
}
