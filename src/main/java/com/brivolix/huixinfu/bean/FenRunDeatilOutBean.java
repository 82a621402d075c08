/*
 * Models a profit-detail response: a result code and message wrap an Item that holds the total
 * profit, a page count, a grouping flag and a list of rows. The rows use
 * ProfitBean.DataBean.RecommendProfitViewBean from the home.model package rather than a type of
 * their own, so their fields are defined there. Callers read getData() and then the Item getters,
 * checking each for null.
 */
package com.brivolix.huixinfu.bean;

import com.brivolix.huixinfu.home.model.ProfitBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分润情况输出
 * 
 */
public class FenRunDeatilOutBean implements Serializable {

	private static final long serialVersionUID = -2415373566917287458L;
	/**
	 * 1:成功 返回数据
	 */
	private int nResul;
	/**
	 * 返回信息
	 */
	private String sMessage;
	/**
	 * Typed as the inner Item but named Data, matching its getter and setter names.
	 */
	private Item Data;
	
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

	public Item getData() {
		return Data;
	}

	public void setData(Item data) {
		Data = data;
	}

	/**
	 * A non-static inner class, so it can only be created through an existing FenRunDeatilOutBean
	 * instance.
	 */
	public class Item implements Serializable {

		private static final long serialVersionUID = -8099287328656152385L;
		/**
		 * 总收益
		 */
		private double TransProfit;
		private int PageCount;
		/**
		 * 是否分组(0不分组，1按日分,2按月分组)
		 */
		private int GroupType;

		/**
		 * Null until setRecommendProfitView runs, so an unset list and an empty page look
		 * different to callers.
		 */
		private ArrayList<ProfitBean.DataBean.RecommendProfitViewBean> RecommendProfitView;

		public double getTransProfit() {
			return TransProfit;
		}

		public void setTransProfit(double transProfit) {
			TransProfit = transProfit;
		}

		public int getPageCount() {
			return PageCount;
		}

		public void setPageCount(int pageCount) {
			PageCount = pageCount;
		}

		public int getGroupType() {
			return GroupType;
		}

		public void setGroupType(int groupType) {
			GroupType = groupType;
		}

		public ArrayList<ProfitBean.DataBean.RecommendProfitViewBean> getRecommendProfitView() {
			return RecommendProfitView;
		}

		public void setRecommendProfitView(ArrayList<ProfitBean.DataBean.RecommendProfitViewBean> recommendProfitView) {
			RecommendProfitView = recommendProfitView;
		}
	}

}
