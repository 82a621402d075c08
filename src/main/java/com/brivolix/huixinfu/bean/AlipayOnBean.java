/*
 * Holds one purchase order as ten strings. The constructor sets them once and there are only
 * getters, so a built order cannot change. It implements Serializable, so the whole order can be
 * written with Java serialization.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

/**
 * Order form of an agent or VIP purchase posted to UrlConfig.PayUrl: the first ten fields of
 * XiaDanOnBean, in the same order.
 */
public class AlipayOnBean implements Serializable {
	private String mode;
	private String type;
	private String Level;
	private String RechargeMerNo;
	private String business;
	private String payType;
	private String money;
	private String childMerchantID;
	private String mchtNo;
	private String mchtName;

	/**
	 * The arguments follow the field order. Every value is a string, money included, so amounts
	 * arrive as text and are neither parsed nor checked here.
	 */
	public AlipayOnBean(String mode, String type, String level,
			String rechargeMerNo, String business, String payType,
			String money, String childMerchantID, String mchtNo,
			String mchtName) {
		this.mode = mode;
		this.type = type;
		Level = level;
		RechargeMerNo = rechargeMerNo;
		this.business = business;
		this.payType = payType;
		this.money = money;
		this.childMerchantID = childMerchantID;
		this.mchtNo = mchtNo;
		this.mchtName = mchtName;
	}

	public String getMode() {
		return mode;
	}

	public String getType() {
		return type;
	}

	public String getLevel() {
		return Level;
	}

	public String getRechargeMerNo() {
		return RechargeMerNo;
	}

	public String getBusiness() {
		return business;
	}

	public String getPayType() {
		return payType;
	}

	public String getMoney() {
		return money;
	}

	public String getChildMerchantID() {
		return childMerchantID;
	}

	public String getMchtNo() {
		return mchtNo;
	}

	public String getMchtName() {
		return mchtName;
	}
}
