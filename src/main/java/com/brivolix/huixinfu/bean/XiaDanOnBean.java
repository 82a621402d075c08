/*
 * Collects the fourteen String values of an order request, including mode, pay type, money, goods
 * id, quantity and address id. Unlike the constructor-only request beans beside it, every field
 * also has a getter and setter, so any value can change after construction. Nothing checks, parses
 * or links the fields.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class XiaDanOnBean implements Serializable{
	private static final long serialVersionUID = -7056280617771684896L;
	private String mode;
	private String type;
	private String Level;
	private String RechargeMerNo;
	private String business;
	private String payType;
	/**
	 * money stays text; converting it to a number, and rejecting empty or malformed input, is left
	 * to whoever builds or reads the bean.
	 */
	private String money;
	private String childMerchantID;
	private String mchtNo;
	private String mchtName;
	private String TransType;
	private String GoodsId;
	/**
	 * Num is also a String, so a quantity such as "2" is carried as text and never counted here.
	 */
	private String Num;
	private String adressID;
	
	
	/**
	 * All fourteen parameters are Strings, so the compiler cannot catch an argument in the wrong
	 * position. Each call must follow this order, ending with goodsId, num and then adressID.
	 */
	public XiaDanOnBean(String mode, String type, String level,
			String rechargeMerNo, String business, String payType,
			String money, String childMerchantID, String mchtNo,
			String mchtName, String transType, String goodsId, String num,
			String adressID) {
		super();
		this.mode = mode;
		this.type = type;
		// Capitalised fields are assigned without this. and the others with it. Both forms set the
		// field, because no parameter shares a capitalised field's name.
		Level = level;
		RechargeMerNo = rechargeMerNo;
		this.business = business;
		this.payType = payType;
		this.money = money;
		this.childMerchantID = childMerchantID;
		this.mchtNo = mchtNo;
		this.mchtName = mchtName;
		TransType = transType;
		GoodsId = goodsId;
		Num = num;
		this.adressID = adressID;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLevel() {
		return Level;
	}

	public void setLevel(String level) {
		Level = level;
	}

	public String getRechargeMerNo() {
		return RechargeMerNo;
	}

	public void setRechargeMerNo(String rechargeMerNo) {
		RechargeMerNo = rechargeMerNo;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getChildMerchantID() {
		return childMerchantID;
	}

	public void setChildMerchantID(String childMerchantID) {
		this.childMerchantID = childMerchantID;
	}

	public String getMchtNo() {
		return mchtNo;
	}

	public void setMchtNo(String mchtNo) {
		this.mchtNo = mchtNo;
	}

	public String getMchtName() {
		return mchtName;
	}

	public void setMchtName(String mchtName) {
		this.mchtName = mchtName;
	}

	public String getTransType() {
		return TransType;
	}

	public void setTransType(String transType) {
		TransType = transType;
	}

	public String getGoodsId() {
		return GoodsId;
	}

	public void setGoodsId(String goodsId) {
		GoodsId = goodsId;
	}

	public String getNum() {
		return Num;
	}

	public void setNum(String num) {
		Num = num;
	}

	public String getAdressID() {
		return adressID;
	}

	public void setAdressID(String adressID) {
		this.adressID = adressID;
	}
    

}
