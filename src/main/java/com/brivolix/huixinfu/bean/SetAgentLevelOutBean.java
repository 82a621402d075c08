/*
 * Describes one merchant in a level listing: name, number, phone, join time, level name and value,
 * rate, a check state and a head image, each a String with a getter and setter.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class SetAgentLevelOutBean implements Serializable {


	private static final long serialVersionUID = 5470228040806459334L;
	private String Name;
	private String MerchantNo;
	private String PhoneNumber;
	/**
	 * AddTime is kept as text; no date format is parsed or checked here.
	 */
	private String AddTime;
	private String LevelName;
	/**
	 * LevelValue and Rate are Strings, so numeric comparison or sorting needs parsing first;
	 * string order would put 10 before 9.
	 */
	private String LevelValue;
	private String Rate;
	private String cj;
	private String CheckState;
	private String HeadImage;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getMerchantNo() {
		return MerchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		MerchantNo = merchantNo;
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public String getLevelName() {
		return LevelName;
	}

	public void setLevelName(String levelName) {
		LevelName = levelName;
	}

	public String getLevelValue() {
		return LevelValue;
	}

	public void setLevelValue(String levelValue) {
		LevelValue = levelValue;
	}

	public String getRate() {
		return Rate;
	}

	public void setRate(String rate) {
		Rate = rate;
	}

	public String getCj() {
		return cj;
	}

	/**
	 * Needs this. because the parameter has the same name as the field; the other setters rely on
	 * differing case instead.
	 */
	public void setCj(String cj) {
		this.cj = cj;
	}

	public String getCheckState() {
		return CheckState;
	}

	public void setCheckState(String checkState) {
		CheckState = checkState;
	}

	public String getHeadImage() {
		return HeadImage;
	}

	public void setHeadImage(String headImage) {
		HeadImage = headImage;
	}
}
