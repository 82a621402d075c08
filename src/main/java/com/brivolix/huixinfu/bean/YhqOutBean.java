/*
 * Holds one record of seven String fields (an expiry date, a status, an update time and several
 * destination fields) behind plain getters and setters.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class YhqOutBean implements Serializable{
	private static final long serialVersionUID = 4525358482551514021L;
 /**
  * The expiry and update times are plain Strings, so comparing or sorting them as dates requires
  * the caller to parse them.
  */
 private String expiredDate;
 /**
  * Status is free text with no mapping here, and a field that was never set returns null.
  */
 private String fStatus;
 private String fDestCupsid;
 private String fUpdateTime;
 private String fDestMcc;
 private String fDestMercahntName;
 private String fDestCity;
public String getfDestMcc() {
	return fDestMcc;
}
public void setfDestMcc(String fDestMcc) {
	this.fDestMcc = fDestMcc;
}
public String getExpiredDate() {
	return expiredDate;
}
public void setExpiredDate(String expiredDate) {
	this.expiredDate = expiredDate;
}
public String getfStatus() {
	return fStatus;
}
public void setfStatus(String fStatus) {
	this.fStatus = fStatus;
}
public String getfDestCupsid() {
	return fDestCupsid;
}
public void setfDestCupsid(String fDestCupsid) {
	this.fDestCupsid = fDestCupsid;
}
public String getfUpdateTime() {
	return fUpdateTime;
}
public void setfUpdateTime(String fUpdateTime) {
	this.fUpdateTime = fUpdateTime;
}
public String getfDestMercahntName() {
	return fDestMercahntName;
}
public void setfDestMercahntName(String fDestMercahntName) {
	this.fDestMercahntName = fDestMercahntName;
}
public String getfDestCity() {
	return fDestCity;
}
public void setfDestCity(String fDestCity) {
	this.fDestCity = fDestCity;
}
}
