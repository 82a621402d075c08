/*
 * Holds one invited merchant's record as a plain serializable carrier. Every field is a String
 * with a matching getter and setter, and no setter checks or converts its value. Times, level
 * values and the phone number therefore stay in whatever text form they were given.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

/**
 * 邀请商家出数据
 */
public class MerchantOutBean implements Serializable {
	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * fail to load.
	 */
	private static final long serialVersionUID = 7386501036515019379L;
	//商家名称
	private String Name;
	//商家编号
	private String MerchantNo;
	//手机号
	private String PhoneNumber;
	//商家等级值
	private String LevelValue;
	//商家等级名称
	private String LevelName;
	//添加时间
	private String AddTime;
	//过期时间
	private String ExpireTime;
	//头像
	private String HeadImage;
	//备注
	private String Remark;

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

	/**
	 * The level value is kept as text beside its display name, and nothing here ties the two
	 * together, so callers must set both.
	 */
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

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public String getExpireTime() {
		return ExpireTime;
	}

	public void setExpireTime(String expireTime) {
		ExpireTime = expireTime;
	}

	public String getHeadImage() {
		return HeadImage;
	}

	public void setHeadImage(String headImage) {
		HeadImage = headImage;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

}
