/*
 * Describes one level record of a response: its id, name, icon and image URLs, the standard needed
 * to reach it, a set of rate strings and two profit values. Every field has a plain getter and
 * setter, and the class validates nothing. Only AgentID and IsShow are ints; the rest, ID
 * included, are Strings.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class UpgradeOutBean implements Serializable{
	private static final long serialVersionUID = -2015521750733018273L;
	/**
	 * AgentID and IsShow default to 0 when never set, while every String field defaults to null.
	 */
	private int AgentID ;
    private String FirstProfit ;
    /**
     * ID is a String here, although merchantPass in TongDaoOutBean holds its ID as an int, so
     * comparing the two needs a conversion.
     */
    private String ID ;
    private String Icon ;
    private String ImageUrl ;
    private int IsShow ;
    private String LevelStandard ;
    private String LevelStandardMoney ;
    private String LevelType ;
    private String LevelValue ;
    private String Name ;
    /**
     * Rate and the six RateXX variants are Strings. A caller that computes with them must parse
     * each one and handle null or malformed text itself.
     */
    private String  Rate;
    private String  RateDH;
    private String  RateJ0;
    private String  RateK0;
    private String  RateQ0;
    private String  RateY0;
    private String  RateZ0;
    /**
     * FirstProfit and SecondProfit are likewise unparsed Strings.
     */
    private String SecondProfit ;
	public int getAgentID() {
		return AgentID;
	}
	public void setAgentID(int agentID) {
		AgentID = agentID;
	}
	public String getFirstProfit() {
		return FirstProfit;
	}
	public void setFirstProfit(String firstProfit) {
		FirstProfit = firstProfit;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getIcon() {
		return Icon;
	}
	public void setIcon(String icon) {
		Icon = icon;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public int getIsShow() {
		return IsShow;
	}
	public void setIsShow(int isShow) {
		IsShow = isShow;
	}
	public String getLevelStandard() {
		return LevelStandard;
	}
	public void setLevelStandard(String levelStandard) {
		LevelStandard = levelStandard;
	}
	public String getLevelStandardMoney() {
		return LevelStandardMoney;
	}
	public void setLevelStandardMoney(String levelStandardMoney) {
		LevelStandardMoney = levelStandardMoney;
	}
	public String getLevelType() {
		return LevelType;
	}
	public void setLevelType(String levelType) {
		LevelType = levelType;
	}
	public String getLevelValue() {
		return LevelValue;
	}
	public void setLevelValue(String levelValue) {
		LevelValue = levelValue;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getRate() {
		return Rate;
	}
	public void setRate(String rate) {
		Rate = rate;
	}
	public String getRateDH() {
		return RateDH;
	}
	public void setRateDH(String rateDH) {
		RateDH = rateDH;
	}
	public String getRateJ0() {
		return RateJ0;
	}
	public void setRateJ0(String rateJ0) {
		RateJ0 = rateJ0;
	}
	public String getRateK0() {
		return RateK0;
	}
	public void setRateK0(String rateK0) {
		RateK0 = rateK0;
	}
	public String getRateQ0() {
		return RateQ0;
	}
	public void setRateQ0(String rateQ0) {
		RateQ0 = rateQ0;
	}
	public String getRateY0() {
		return RateY0;
	}
	public void setRateY0(String rateY0) {
		RateY0 = rateY0;
	}
	public String getRateZ0() {
		return RateZ0;
	}
	public void setRateZ0(String rateZ0) {
		RateZ0 = rateZ0;
	}
	public String getSecondProfit() {
		return SecondProfit;
	}
	public void setSecondProfit(String secondProfit) {
		SecondProfit = secondProfit;
	}
}
