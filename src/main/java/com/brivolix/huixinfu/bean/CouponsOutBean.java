/*
 * Carries one page of results: an int count plus a list of DataList rows, each row holding
 * integral, add time and settlement fields as strings set through plain setters.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponsOutBean implements Serializable {
	/**
	 * Defaults to 0 when setPageCount is never called.
	 */
	private int pageCount;  //总记录数
	/**
	 * Stays null until setList runs, so check it before iterating; an unset list and an empty one
	 * are different states.
	 */
	private ArrayList<DataList> list; //数组

	public ArrayList<DataList> getList() {
		return list;
	}
	public void setList(ArrayList<DataList> list) {
		this.list = list;
	}
	public int getPageCount() {
		return pageCount;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * A non-static inner class, so each DataList must be created through an existing
	 * CouponsOutBean, as outer.new DataList(), and keeps a reference to that outer object.
	 */
	public class DataList implements Serializable{
		private String Integral;
		public String getIntegral() {
			return Integral;
		}
		public void setIntegral(String integral) {
			Integral = integral;
		}
		public String getAddTime() {
			return AddTime;
		}
		public void setAddTime(String addTime) {
			AddTime = addTime;
		}
		private String AddTime;
		private String SettleMoney;
		private String SettleProfit;
		private String SettleDate;
		private String Remark;
		public String getSettleMoney() {
			return SettleMoney;
		}
		public void setSettleMoney(String settleMoney) {
			SettleMoney = settleMoney;
		}
		public String getSettleProfit() {
			return SettleProfit;
		}
		public void setSettleProfit(String settleProfit) {
			SettleProfit = settleProfit;
		}
		public String getSettleDate() {
			return SettleDate;
		}
		public void setSettleDate(String settleDate) {
			SettleDate = settleDate;
		}
		public String getRemark() {
			return Remark;
		}
		public void setRemark(String remark) {
			Remark = remark;
		}
	}
}
