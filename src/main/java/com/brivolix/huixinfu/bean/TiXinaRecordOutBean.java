/*
 * Models a paged list response: a result code and message plus an Item1 that holds the page count
 * and the records, whose element type comes from EarningRecordBean. Item1 is an inner class, so
 * each instance is tied to an enclosing TiXinaRecordOutBean.
 */
package com.brivolix.huixinfu.bean;

import com.brivolix.huixinfu.home.model.EarningRecordBean;

import java.io.Serializable;
import java.util.ArrayList;

public class TiXinaRecordOutBean implements Serializable{
	private static final long serialVersionUID = 8248297191488319527L;
	  private int  nResul;
      private String sMessage;
      private Item1 Data ;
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
	public Item1 getData() {
		return Data;
	}
	public void setData(Item1 data) {
		Data = data;
	}
	/**
	 * Because Item1 is non-static, it is created as outer.new Item1(), and Java serialization
	 * writes its enclosing bean along with it.
	 */
	public class Item1 implements Serializable{
		private static final long serialVersionUID = -858082141099010378L;
		public int  PageCount;
		public ArrayList<EarningRecordBean.DataBean.RecommendPostCashBean> RecommendPostCash;
		public int  getPageCount() {
			return PageCount;
		}
		public void setPageCount(int pageCount) {
			PageCount = pageCount;
		}
		public ArrayList<EarningRecordBean.DataBean.RecommendPostCashBean> getRecommendPostCash() {
			return RecommendPostCash;
		}
		public void setRecommendPostCash(ArrayList<EarningRecordBean.DataBean.RecommendPostCashBean> recommendPostCash) {
			RecommendPostCash = recommendPostCash;
		}

	}
	

}
