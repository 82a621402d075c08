/*
 * Describes one direct agent as five strings (name, merchant number, phone number, level value and
 * level name), each stored and returned as given by plain getters and setters.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

/**
 * 获取直接代理商的实体bean
 *
 */
public class DirectAgentInfoOutBean implements Serializable {
	private static final long serialVersionUID = 451317291654326763L;
	private String Name;//申请人姓名
	private String MerchantNo;//商户编号
	private String PhoneNumber;//申请人电话
	/**
	 * The level value is kept as text. Parse it before comparing, because string order puts "10"
	 * before "9".
	 */
	private String LevelValue;//商户等级值
	private String LevelName;//等级名称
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
	public String getLevelValue() {
		return LevelValue;
	}
	public void setLevelValue(String levelValue) {
		LevelValue = levelValue;
	}
	public String getLevelName() {
		return LevelName;
	}
	public void setLevelName(String levelName) {
		LevelName = levelName;
	}
}
