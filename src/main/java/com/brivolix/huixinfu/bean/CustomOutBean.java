/*
 * Holds one entry of four strings (time, phone number, name and head image) with plain getters and
 * setters that store whatever they are given, null included.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class CustomOutBean implements Serializable {
	/**
	 * Java serialization compares this number when reading objects back; changing it makes earlier
	 * serialized instances fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 2269384896494642968L;
	private String Time;
	private String PhoneNumber;
	private String CustomName;
	private String HeadImage;
	public String getTime() {
		return Time;
	}
	public void setTime(String time) {
		Time = time;
	}
	public String getPhoneNumber() {
		return PhoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}
	public String getCustomName() {
		return CustomName;
	}
	public void setCustomName(String customName) {
		CustomName = customName;
	}
	public String getHeadImage() {
		return HeadImage;
	}
	public void setHeadImage(String headImage) {
		HeadImage = headImage;
	}
}
