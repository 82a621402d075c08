/*
 * Models a response in three layers: an int result code and a message at the top, a Data holder
 * with a page count and a list, and RecommendPostCashBean rows inside that list. Callers go
 * getData(), then getRecommendPostCash(), then each row's getters. Any layer that was never set
 * comes back null, so check each step. Both nested types are non-static inner classes, so their
 * instances belong to an enclosing EarnRecordOutBean.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EarnRecordOutBean implements Serializable {
	/**
	 * Result code; 0 until setnResul runs, and nothing in this class interprets its value.
	 */
	private int nResul;
	private String sMessage;
	/**
	 * The field shares its name with the inner type Data; Java tells them apart by context, type
	 * position versus expression.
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

	public class Data implements Serializable {
		private static final long serialVersionUID = -731137277619768200L;
		/**
		 * Public as well as wrapped by accessors, so other code can write it directly and bypass
		 * setPageCount.
		 */
		public int PageCount;
		/**
		 * Also public; null until set, so an absent list differs from an empty one.
		 */
		public ArrayList<RecommendPostCashBean> RecommendPostCash;

		public int getPageCount() {
			return PageCount;
		}

		public void setPageCount(int pageCount) {
			PageCount = pageCount;
		}

		public ArrayList<RecommendPostCashBean> getRecommendPostCash() {
			return RecommendPostCash;
		}

		public void setRecommendPostCash(
				ArrayList<RecommendPostCashBean> recommendPostCash) {
			RecommendPostCash = recommendPostCash;
		}


	}

	public class RecommendPostCashBean implements Serializable{
		private static final long serialVersionUID = 7109153925332475411L;
		private String BalanceType;
		/**
		 * Typed as Object, so it accepts any value; callers of getClientID must check the runtime
		 * type before casting.
		 */
		private Object ClientID;
		private Object FailResaon;
		/**
		 * Money amounts are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round
		 * before display or comparison.
		 */
		private double PayMoney;
		private String PostDate;
		private double PostMoney;
		/**
		 * Settlement state as a raw int, 0 by default; this class defines no constants for its
		 * values.
		 */
		private int SettleState;
		private String SettleTime;
		private Object SettleUserID;
		private Object StateCode;
		private Object TaxRate;
		public String getBalanceType() {
			return BalanceType;
		}
		public void setBalanceType(String balanceType) {
			BalanceType = balanceType;
		}
		public Object getClientID() {
			return ClientID;
		}
		public void setClientID(Object clientID) {
			ClientID = clientID;
		}
		public Object getFailResaon() {
			return FailResaon;
		}
		public void setFailResaon(Object failResaon) {
			FailResaon = failResaon;
		}
		public int getID() {
			return ID;
		}
		public void setID(int iD) {
			ID = iD;
		}
		public String getMerchantNO() {
			return MerchantNO;
		}
		public void setMerchantNO(String merchantNO) {
			MerchantNO = merchantNO;
		}
		public double getPayMoney() {
			return PayMoney;
		}
		public void setPayMoney(double payMoney) {
			PayMoney = payMoney;
		}
		public String getPostDate() {
			return PostDate;
		}
		public void setPostDate(String postDate) {
			PostDate = postDate;
		}
		public double getPostMoney() {
			return PostMoney;
		}
		public void setPostMoney(double postMoney) {
			PostMoney = postMoney;
		}
		public int getSettleState() {
			return SettleState;
		}
		public void setSettleState(int settleState) {
			SettleState = settleState;
		}
		public String getSettleTime() {
			return SettleTime;
		}
		public void setSettleTime(String settleTime) {
			SettleTime = settleTime;
		}
		public Object getSettleUserID() {
			return SettleUserID;
		}
		public void setSettleUserID(Object settleUserID) {
			SettleUserID = settleUserID;
		}
		public Object getStateCode() {
			return StateCode;
		}
		public void setStateCode(Object stateCode) {
			StateCode = stateCode;
		}
		public Object getTaxRate() {
			return TaxRate;
		}
		public void setTaxRate(Object taxRate) {
			TaxRate = taxRate;
		}
		public Object getUserID() {
			return UserID;
		}
		public void setUserID(Object userID) {
			UserID = userID;
		}
		/**
		 * These three fields are declared below the accessors that use them; Java allows this and
		 * behaviour is unchanged.
		 */
		private String MerchantNO;
		private int ID;
		private Object UserID;
	}
}
