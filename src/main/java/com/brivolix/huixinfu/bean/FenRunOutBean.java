/*
 * Models a member-profit response in three layers: a result code and message, a Data holder with
 * total profit, page count, grouping flag and a list, and the Item rows in that list. Callers go
 * getData(), then getRecommendProfitView(), then each Item's getters. Nothing here checks for
 * null, so an unset layer is returned as null. Data and Item are non-static inner classes, so
 * their instances are created through an existing FenRunOutBean.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 会员分润实体类
 */
public class FenRunOutBean implements Serializable{
	private static final long serialVersionUID = -3714621205577339225L;
	/**
	 * Result code, 0 until set; nothing in this class interprets it.
	 */
	private int nResul;
	private String sMessage;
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

	public class Data implements Serializable {

		private static final long serialVersionUID = -8098611463123126651L;
		/**
		 * 总收益
		 */
		private double TransProfit;
		/**
		 * Holds whatever count the setter receives, 0 if it is never called.
		 */
		private int PageCount;

		/**
		 * 是否分组(0不分组，1按日分,2按月分组)
		 */
		private int GroupType;
		/**
		 * The element type is this file's own Item, not the ProfitBean row type used by
		 * FenRunDeatilOutBean, so the two responses are not interchangeable.
		 */
		private ArrayList<Item> RecommendProfitView;

		public int getPageCount() {
			return PageCount;
		}

		public void setPageCount(int pageCount) {
			PageCount = pageCount;
		}

		public double getTransProfit() {
			return TransProfit;
		}

		public void setTransProfit(double transProfit) {
			TransProfit = transProfit;
		}

		public int getGroupType() {
			return GroupType;
		}

		public void setGroupType(int groupType) {
			GroupType = groupType;
		}

		public ArrayList<Item> getRecommendProfitView() {
			return RecommendProfitView;
		}

		public void setRecommendProfitView(ArrayList<Item> recommendProfitView) {
			RecommendProfitView = recommendProfitView;
		}

	}

	/**
	 * Each row mixes identifying strings with double amounts. Fields and accessors are
	 * interleaved, which has no effect on behaviour.
	 */
	public class Item implements Serializable{
		private static final long serialVersionUID = -2927570968833926366L;
		private String ID;
		/**
		 * The rate is kept as text; parse it before arithmetic, because "0.5" + "0.5" concatenates
		 * to "0.50.5".
		 */
		private String RecommendRate;
		private String TID;
		private String AgentID;
		private String MerchantNo;
		private String MerName;

		private String SettleDate;
		private String OrderNo;
		private String MID;
		private String PhoneNumber;
		private String PhoneNumber2;
		/**
		 * The cash-out state is a string here, unlike the int SettleState in the earnings rows.
		 */
		private String PostCashState;
		private String Mer2Name;
		/**
		 * 类型，1时为盟友，2为点间
		 */
		private String Type;
		/**
		 * The row type is a string; compare it with "1".equals(getType()), since == on strings
		 * tests identity, and this form also handles a null type.
		 */
		public String getType() {
			return Type;
		}
		public void setType(String type) {
			Type = type;
		}
		/**
		 * Amounts are doubles that default to 0.0, so a row with no amount set reads as zero
		 * rather than missing.
		 */
		private double SettleMoney;

		private double SettleProfit;
		public String getID() {
			return ID;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public String getMerchantNo() {
			return MerchantNo;
		}
		public void setMerchantNo(String merchantNo) {
			MerchantNo = merchantNo;
		}
		public String getMerName() {
			return MerName;
		}
		public void setMerName(String merName) {
			MerName = merName;
		}
		public String getMID() {
			return MID;
		}
		public void setMID(String mID) {
			MID = mID;
		}
		public String getAgentID() {
			return AgentID;
		}
		public void setAgentID(String agentID) {
			AgentID = agentID;
		}
		public String getPhoneNumber() {
			return PhoneNumber;
		}
		public void setPhoneNumber(String phoneNumber) {
			PhoneNumber = phoneNumber;
		}
		public String getTID() {
			return TID;
		}
		public void setTID(String tID) {
			TID = tID;
		}

		public String getOrderNo() {
			return OrderNo;
		}
		public void setOrderNo(String orderNo) {
			OrderNo = orderNo;
		}
		public String getMer2Name() {
			return Mer2Name;
		}
		public void setMer2Name(String mer2Name) {
			Mer2Name = mer2Name;
		}
		public String getPhoneNumber2() {
			return PhoneNumber2;
		}
		public void setPhoneNumber2(String phoneNumber2) {
			PhoneNumber2 = phoneNumber2;
		}
		public double getSettleMoney() {
			return SettleMoney;
		}
		public void setSettleMoney(double settleMoney) {
			SettleMoney = settleMoney;
		}
		public String getSettleDate() {
			return SettleDate;
		}
		public void setSettleDate(String settleDate) {
			SettleDate = settleDate;
		}
		public String getRecommendRate() {
			return RecommendRate;
		}
		public void setRecommendRate(String recommendRate) {
			RecommendRate = recommendRate;
		}
		public double getSettleProfit() {
			return SettleProfit;
		}
		public void setSettleProfit(double settleProfit) {
			SettleProfit = settleProfit;
		}

		public String getPostCashState() {
			return PostCashState;
		}

		public void setPostCashState(String postCashState) {
			PostCashState = postCashState;
		}

		//流量卡提成
		private double ProfitSource;

		/**
		 * Returns 0.0 when the commission was never set.
		 */
		public double getProfitSource() {
			return ProfitSource;
		}

		public void setProfitSource(double profitSource) {
			ProfitSource = profitSource;
		}
	}
}
