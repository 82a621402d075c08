/*
 * Holds four profit figures (sum, yesterday, today, total) and a balance as doubles with plain
 * getters and setters. Nothing here derives one figure from another, so the sum and total hold
 * only what the setters were given.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

//我的分润出数据
public class ProfitOutBean implements Serializable {
	private static final long serialVersionUID = 2976993406808230608L;
	//总收益
	private double sumProfit;
	//昨日分润
	private double yesterdayProfit;
	//今日分润
	private double todayProfit;
	//累计分润
	private double totalProfit;
	//余额
	private double balance;
	
	/**
	 * An unset figure reads 0.0, so zero and missing data look the same.
	 */
	public double getSumProfit() {
		return sumProfit;
	}

	public void setSumProfit(double sumProfit) {
		this.sumProfit = sumProfit;
	}

	public double getYesterdayProfit() {
		return yesterdayProfit;
	}

	public void setYesterdayProfit(double yesterdayProfit) {
		this.yesterdayProfit = yesterdayProfit;
	}

	public double getTodayProfit() {
		return todayProfit;
	}

	public void setTodayProfit(double todayProfit) {
		this.todayProfit = todayProfit;
	}

	public double getTotalProfit() {
		return totalProfit;
	}

	public void setTotalProfit(double totalProfit) {
		this.totalProfit = totalProfit;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

}
