/*
 * Models a response made of an Enable flag and one nested merchantPass record of ids, money
 * bounds, start and end times, cost and discount strings, and display fields. Both the outer bean
 * and the inner record are plain getter/setter holders. Nothing here checks a field or ties one
 * field to another. merchantPass is a non-static inner class, so each instance belongs to a
 * TongDaoOutBean.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class TongDaoOutBean implements Serializable{
	private static final long serialVersionUID = 4147609551980614988L;
	/**
	 * Stays 0 when setEnable is never called, because int fields start at zero.
	 */
	private int Enable ;
    /**
     * The field and the nested class share the name merchantPass; Java reads the name as the type
     * in declarations and as the field in expressions.
     */
    private merchantPass merchantPass;
	public int getEnable() {
		return Enable;
	}

	public void setEnable(int enable) {
		Enable = enable;
	}

	public merchantPass getMerchantPass() {
		return merchantPass;
	}
	/**
	 * The qualified parameter type names the nested class explicitly, so it cannot be read as the
	 * field of the same name.
	 */
	public void setMerchantPass(TongDaoOutBean.merchantPass merchantPass) {
		this.merchantPass = merchantPass;
	}

	/**
	 * Non-static, so instances are built as outer.new merchantPass(), and Java serialization also
	 * writes the enclosing TongDaoOutBean.
	 */
	public class merchantPass implements Serializable{
		private static final long serialVersionUID = -5945971003171703010L;
		private int  AgentID;
		private String  Channel_Discount;
		/**
		 * The three money values are doubles stored exactly as set, and no ordering between them
		 * is enforced; the String fields beside them, such as costs and times, are not parsed
		 * here.
		 */
		private double  DayMaxMoney;
		private String  EndTime;
		private int  ID;
		private int  IsShow;
		private int  OrderNumber;
		/**
		 * PayClass is a String here, whereas TongDaoOnBean sends PayClass as an int.
		 */
		private String  PayClass;
		private String  PayType;
		private String  Remark;
		private String  RoutingCost;
		private String  RoutingType;
		private double  SingleMaxMoney;
		private double  SingleMinMoney;
		private String  SinglePayCost;
		private String  SinglePayMarket;
		private String  StartTime;
		public int getAgentID() {
			return AgentID;
		}
		public void setAgentID(int agentID) {
			AgentID = agentID;
		}
		public String getChannel_Discount() {
			return Channel_Discount;
		}
		public void setChannel_Discount(String channel_Discount) {
			Channel_Discount = channel_Discount;
		}
		public double getDayMaxMoney() {
			return DayMaxMoney;
		}
		public void setDayMaxMoney(double dayMaxMoney) {
			DayMaxMoney = dayMaxMoney;
		}
		public String getEndTime() {
			return EndTime;
		}
		public void setEndTime(String endTime) {
			EndTime = endTime;
		}
		public int getID() {
			return ID;
		}
		public void setID(int iD) {
			ID = iD;
		}
		public int getIsShow() {
			return IsShow;
		}
		public void setIsShow(int isShow) {
			IsShow = isShow;
		}
		public int getOrderNumber() {
			return OrderNumber;
		}
		public void setOrderNumber(int orderNumber) {
			OrderNumber = orderNumber;
		}
		public String getPayClass() {
			return PayClass;
		}
		public void setPayClass(String payClass) {
			PayClass = payClass;
		}
		public String getPayType() {
			return PayType;
		}
		public void setPayType(String payType) {
			PayType = payType;
		}
		public String getRemark() {
			return Remark;
		}
		public void setRemark(String remark) {
			Remark = remark;
		}
		public String getRoutingCost() {
			return RoutingCost;
		}
		public void setRoutingCost(String routingCost) {
			RoutingCost = routingCost;
		}
		public String getRoutingType() {
			return RoutingType;
		}
		public void setRoutingType(String routingType) {
			RoutingType = routingType;
		}
		public double getSingleMaxMoney() {
			return SingleMaxMoney;
		}
		public void setSingleMaxMoney(double singleMaxMoney) {
			SingleMaxMoney = singleMaxMoney;
		}
		public double getSingleMinMoney() {
			return SingleMinMoney;
		}
		public void setSingleMinMoney(double singleMinMoney) {
			SingleMinMoney = singleMinMoney;
		}
		public String getSinglePayCost() {
			return SinglePayCost;
		}
		public void setSinglePayCost(String singlePayCost) {
			SinglePayCost = singlePayCost;
		}
		public String getSinglePayMarket() {
			return SinglePayMarket;
		}
		public void setSinglePayMarket(String singlePayMarket) {
			SinglePayMarket = singlePayMarket;
		}
		public String getStartTime() {
			return StartTime;
		}
		public void setStartTime(String startTime) {
			StartTime = startTime;
		}

	}
	
}
