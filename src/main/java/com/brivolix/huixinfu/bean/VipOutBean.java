/*
 * Holds one member entry of a response, with name, phone, level, activation and expiry times,
 * avatar and merchant number, each a String behind a plain getter and setter.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class VipOutBean implements Serializable{
	private static final long serialVersionUID = -809801280416867085L;
	private String Name ;//名称
	private String PhoneNumber;//手机号
	private String LevelName;//级别
	/**
	 * Both times are kept as text, so ordering entries by date or testing for expiry needs parsing
	 * by the caller.
	 */
	private String AddTime;//激活时间
	private String HeadImage;//头像
	private String ExpireTime;//有效期
	/**
	 * A field that was never set returns null from its getter; nothing here supplies a default.
	 */
	private String MerchantNo;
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
	public String getLevelName() {
		return LevelName;
	}
	public void setLevelName(String levelName) {
		LevelName = levelName;
	}
	public String getAddTime() {
		return AddTime;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public String getHeadImage() {
		return HeadImage;
	}
	public void setHeadImage(String headImage) {
		HeadImage = headImage;
	}
	public String getExpireTime() {
		return ExpireTime;
	}
	public void setExpireTime(String expireTime) {
		ExpireTime = expireTime;
	}
	public String getMerchantNo() {
		return MerchantNo;
	}
	public void setMerchantNo(String merchantNo) {
		MerchantNo = merchantNo;
	} 

}
