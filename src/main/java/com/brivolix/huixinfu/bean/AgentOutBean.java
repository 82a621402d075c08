/*
 * Holds one agent record through plain getters and setters with no validation.
 * ViewPagerCardAdapter reads getIcon from each instance as the image address it loads with
 * Picasso, and skips the load when that value is null or empty. AgentID, ID, IsShow and LevelValue
 * are ints that default to 0; every other field is a String that defaults to null.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class AgentOutBean implements Serializable {

	/**
	 * An explicit serialVersionUID keeps Java serialization from deriving one from the class
	 * shape, so adding accessors does not break earlier serialized forms.
	 */
	private static final long serialVersionUID = 9013271061536640625L;
	
	private int AgentID;

	private String FirstProfit;

	private int ID;

	private String Icon;

	private String ImageUrl;

	private int IsShow;

	private String LevelStandard;

	private String LevelStandardMoney;

	private String LevelType;

	/**
	 * LevelValue is an int here but a String in AgentLevelInfoOutBean, so copying a value between
	 * the two needs a conversion.
	 */
	private int LevelValue;

	private String Name;

	/**
	 * The Rate fields and both Profit fields are Strings, so arithmetic on them needs parsing
	 * first, and the caller must handle null and malformed text.
	 */
	private String Rate;

	private String RateDH;

	private String RateJ0;

	private String RateK0;

	private String RateQ0;

	private String RateY0;

	private String RateZ0;

	private String SecondProfit;

	public int getAgentID() {
		return AgentID;
	}

	public void setAgentID(int value) {
		this.AgentID = value;
	}

	public String getFirstProfit() {
		return FirstProfit;
	}

	public void setFirstProfit(String value) {
		this.FirstProfit = value;
	}

	public int getID() {
		return ID;
	}

	public void setID(int value) {
		this.ID = value;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String value) {
		this.Icon = value;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String value) {
		this.ImageUrl = value;
	}

	public int getIsShow() {
		return IsShow;
	}

	public void setIsShow(int value) {
		this.IsShow = value;
	}

	public String getLevelStandard() {
		return LevelStandard;
	}

	public void setLevelStandard(String value) {
		this.LevelStandard = value;
	}

	public String getLevelStandardMoney() {
		return LevelStandardMoney;
	}

	public void setLevelStandardMoney(String value) {
		this.LevelStandardMoney = value;
	}

	public String getLevelType() {
		return LevelType;
	}

	public void setLevelType(String value) {
		this.LevelType = value;
	}

	public int getLevelValue() {
		return LevelValue;
	}

	public void setLevelValue(int value) {
		this.LevelValue = value;
	}

	public String getName() {
		return Name;
	}

	public void setName(String value) {
		this.Name = value;
	}

	public String getRate() {
		return Rate;
	}

	public void setRate(String value) {
		this.Rate = value;
	}

	public String getRateDH() {
		return RateDH;
	}

	public void setRateDH(String value) {
		this.RateDH = value;
	}

	public String getRateJ0() {
		return RateJ0;
	}

	public void setRateJ0(String value) {
		this.RateJ0 = value;
	}

	public String getRateK0() {
		return RateK0;
	}

	public void setRateK0(String value) {
		this.RateK0 = value;
	}

	public String getRateQ0() {
		return RateQ0;
	}

	public void setRateQ0(String value) {
		this.RateQ0 = value;
	}

	public String getRateY0() {
		return RateY0;
	}

	public void setRateY0(String value) {
		this.RateY0 = value;
	}

	public String getRateZ0() {
		return RateZ0;
	}

	public void setRateZ0(String value) {
		this.RateZ0 = value;
	}

	public String getSecondProfit() {
		return SecondProfit;
	}

	public void setSecondProfit(String value) {
		this.SecondProfit = value;
	}
}
