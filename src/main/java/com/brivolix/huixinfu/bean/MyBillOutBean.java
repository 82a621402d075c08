/*
 * Models a bill query result in three layers. The outer bean holds nResul, a message and one Data
 * block; Data holds the page count, a summed transaction amount and the list of Item records; each
 * Item is one transaction with order numbers, settlement card, state, routing and rate fields.
 * Data and Item are non-static inner classes, so each instance is tied to an enclosing
 * MyBillOutBean and must be created through one, e.g. bill.new Item(). Money, routing and rate use
 * double, while times and most codes stay as Strings.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;
import java.util.ArrayList;

//账单出数据
public class MyBillOutBean implements Serializable {

	/**
	 * Fixed version id for Java serialization; keep it unchanged so stored instances still load.
	 */
	private static final long serialVersionUID = -4373340671697684735L;

	/**
	 * Primitive int, so it reads 0 until set, and 0 cannot be told apart from an unset value.
	 */
	private int nResul;
	
	private String sMessage;
	
	/**
	 * The field shares its name with the inner type Data; in type position the simple name Data
	 * still means the inner class.
	 */
	private Data Data;

	public int getnResul() {
		return nResul;
	}

	public void setnResul(int nResul) {
		this.nResul = nResul;
	}

	public String getsMessage() {
		return sMessage;
	}

	public void setsMessage(String sMessage) {
		this.sMessage = sMessage;
	}

	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		Data = data;
	}

	/**
	 * One page of bill results. sumMoney is set on its own and is not recomputed from
	 * TransRecords, so the two agree only if the caller keeps them in step.
	 */
	public class Data implements Serializable {
		
		private static final long serialVersionUID = 2311776783864238480L;
		//条目集
		private ArrayList<Item> TransRecords;
		//页数
		private int nPageCount;
		//交易金额之和
		private double sumMoney;
		
		public double getSumMoney() {
			return sumMoney;
		}

		public void setSumMoney(double sumMoney) {
			this.sumMoney = sumMoney;
		}

		public int getnPageCount() {
			return nPageCount;
		}

		public void setnPageCount(int nPageCount) {
			this.nPageCount = nPageCount;
		}

		/**
		 * Returns the list itself, not a copy, so changes made by callers change this bean; it is
		 * null until set.
		 */
		public ArrayList<Item> getTransRecords() {
			return TransRecords;
		}

		public void setTransRecords(ArrayList<Item> transRecords) {
			TransRecords = transRecords;
		}
		
	}

	/**
	 * One transaction record. Because it is an inner class, Java serialization also writes the
	 * enclosing MyBillOutBean, which works because that class is Serializable.
	 */
	public class Item implements Serializable {
		private static final long serialVersionUID = -220786835692643687L;
		//记录ID
		private String ID;
		//交易日期
		private String TransDate;
		//交易金额
		private double TransMoney;
		//操作类型
		private String Type;
		//操作类型中文名
		private String TypeName;
		//商家名称
		private String MerchantName;
		//商家订单号
		private String OrderNo;
		//代理订单号
		private String AgencyOrderNo;
		//商品名
		private String GoodsName;
		//商家号
		private String MerchantNo;
		//是否结算
		private String IsSettleed;
		//支付时间
		private String PayTime;
		// 结算卡卡号
		private String SettleCardNo;
		// 结算卡类型
		private String SettleCardCode;
		// 结算银行名称
		private String BankName;
		// 订单状态
		private String OrderState;
		//通道分润
		private double routing;
		//通道分润类型
		private String RoutingTYpe;
		//交易失败原因
		private String FailReason;
		//支付方式名称
		private String PayType;
		//子商户号
		private String ChildMerchantID;
		//交易费率
		private double Rate;
		//充值卡编号
		private String RechargeMerNo;
		//所属代理号
		private String AgentID;
		//等级值
		private String LevelValue;
		//交易成本
		private String CostRate;
		//单笔代付成本
		private String SinglePayCost;
		
		
		
		/**
		 * Name and PhoneNumber sit apart from the commented fields above but are handled the same
		 * way, with plain accessors.
		 */
		private String Name;
		
		private String PhoneNumber;
		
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

		public String getSettleCardNo() {
			return SettleCardNo;
		}

		public void setSettleCardNo(String settleCardNo) {
			SettleCardNo = settleCardNo;
		}

		public String getSettleCardCode() {
			return SettleCardCode;
		}

		public void setSettleCardCode(String settleCardCode) {
			SettleCardCode = settleCardCode;
		}

		public String getBankName() {
			return BankName;
		}

		public void setBankName(String bankName) {
			BankName = bankName;
		}

		public String getID() {
			return ID;
		}

		public void setID(String id) {
			ID = id;
		}

		public String getMerchantNo() {
			return MerchantNo;
		}

		public void setMerchantNo(String merchantNo) {
			MerchantNo = merchantNo;
		}

		public String getTransDate() {
			return TransDate;
		}

		public void setTransDate(String transDate) {
			TransDate = transDate;
		}

		/**
		 * TransMoney is a double, so summing many amounts can pick up binary rounding error, e.g.
		 * 0.1 + 0.2 gives 0.30000000000000004.
		 */
		public double getTransMoney() {
			return TransMoney;
		}

		public void setTransMoney(double transMoney) {
			TransMoney = transMoney;
		}

		public String getType() {
			return Type;
		}

		public void setType(String type) {
			Type = type;
		}

		public String getMerchantName() {
			return MerchantName;
		}

		public void setMerchantName(String merchantName) {
			MerchantName = merchantName;
		}

		public String getOrderNo() {
			return OrderNo;
		}

		public void setOrderNo(String orderNo) {
			OrderNo = orderNo;
		}

		public String getAgencyOrderNo() {
			return AgencyOrderNo;
		}

		public void setAgencyOrderNo(String agencyOrderNo) {
			AgencyOrderNo = agencyOrderNo;
		}

		public String getGoodsName() {
			return GoodsName;
		}

		public void setGoodsName(String goodsName) {
			GoodsName = goodsName;
		}

		public String getPayTime() {
			return PayTime;
		}

		public void setPayTime(String payTime) {
			PayTime = payTime;
		}

		public String getTypeName() {
			return TypeName;
		}

		public void setTypeName(String typeName) {
			TypeName = typeName;
		}

		/**
		 * IsSettleed is text, not a boolean, so callers compare its string value.
		 */
		public String getIsSettleed() {
			return IsSettleed;
		}

		public void setIsSettleed(String isSettleed) {
			IsSettleed = isSettleed;
		}

		public String getOrderState() {
			return OrderState;
		}

		public void setOrderState(String orderState) {
			OrderState = orderState;
		}

		/**
		 * routing is a double that defaults to 0.0; RoutingTYpe is the separate String naming its
		 * kind.
		 */
		public double getRouting() {
			return routing;
		}

		public void setRouting(double routing) {
			this.routing = routing;
		}

		public String getRoutingTYpe() {
			return RoutingTYpe;
		}

		public void setRoutingTYpe(String routingTYpe) {
			RoutingTYpe = routingTYpe;
		}

		public String getFailReason() {
			return FailReason;
		}

		public void setFailReason(String failReason) {
			FailReason = failReason;
		}

		public String getPayType() {
			return PayType;
		}

		public void setPayType(String payType) {
			PayType = payType;
		}

		public String getChildMerchantID() {
			return ChildMerchantID;
		}

		public void setChildMerchantID(String childMerchantID) {
			ChildMerchantID = childMerchantID;
		}

		/**
		 * Rate is a double here, while CostRate and SinglePayCost stay Strings, so comparing them
		 * needs parsing first.
		 */
		public double getRate() {
			return Rate;
		}

		public void setRate(double rate) {
			Rate = rate;
		}

		public String getRechargeMerNo() {
			return RechargeMerNo;
		}

		public void setRechargeMerNo(String rechargeMerNo) {
			RechargeMerNo = rechargeMerNo;
		}

		public String getAgentID() {
			return AgentID;
		}

		public void setAgentID(String agentID) {
			AgentID = agentID;
		}

		public String getLevelValue() {
			return LevelValue;
		}

		public void setLevelValue(String levelValue) {
			LevelValue = levelValue;
		}

		public String getCostRate() {
			return CostRate;
		}

		public void setCostRate(String costRate) {
			CostRate = costRate;
		}

		public String getSinglePayCost() {
			return SinglePayCost;
		}

		public void setSinglePayCost(String singlePayCost) {
			SinglePayCost = singlePayCost;
		}
		
	}
}
