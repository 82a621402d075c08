/*
 * Holds a balance summary of eight doubles: balance, amount already cashed out, yesterday's,
 * today's and total profit, the single-day cash limit, today's net cashable amount and today's
 * cash total. Each has a plain getter and setter. Nothing here derives one figure from another;
 * each is stored exactly as set.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

/**
 * 分润余额输出
 */
public class FenRunYueOutBean implements Serializable{
	private static final long serialVersionUID = -5048502629044049216L;
	/**
	 * 余额
	 */
	private double balance;
	/**
	 * 已提现金额
	 */
	private double alreadyPostCash;
	/**
	 * 昨日收益
	 */
	private double yesterdayProfit;
	/**
	 * 单日提现限额
	 */
	private double singleCashRate;
	/**
	 * 总收益
	 */
	private double sumProfit;
	/**
	 * 当日收益
	 */
	private double dayProfit;
	/**
	 * 当日除手续费后实际可提现金额
	 */
	private double cashRate;
	/**
	 * 当日提现总额
	 */
	private double sumDayProfit;

	
	/**
	 * Every getter returns 0.0 until its setter runs, so a missing figure and a real zero cannot
	 * be told apart.
	 */
	public double getBalance() {
		return balance;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public double getAlreadyPostCash() {
		return alreadyPostCash;
	}
	public void setAlreadyPostCash(double alreadyPostCash) {
		this.alreadyPostCash = alreadyPostCash;
	}
	public double getYesterdayProfit() {
		return yesterdayProfit;
	}
	public void setYesterdayProfit(double yesterdayProfit) {
		this.yesterdayProfit = yesterdayProfit;
	}
	public double getDayProfit() {
		return dayProfit;
	}
	public void setDayProfit(double dayProfit) {
		this.dayProfit = dayProfit;
	}
	/**
	 * Returns the daily limit as stored; no code here compares a withdrawal against it.
	 */
	public double getSingleCashRate() {
		return singleCashRate;
	}
	public void setSingleCashRate(double singleCashRate) {
		this.singleCashRate = singleCashRate;
	}
	public double getSumProfit() {
		return sumProfit;
	}
	public void setSumProfit(double sumProfit) {
		this.sumProfit = sumProfit;
	}
	/**
	 * Stored as set; nothing here subtracts a fee from balance, so the net figure must be supplied
	 * from outside.
	 */
	public double getCashRate() {
		return cashRate;
	}
	public void setCashRate(double cashRate) {
		this.cashRate = cashRate;
	}
	public double getSumDayProfit() {
		return sumDayProfit;
	}
	public void setSumDayProfit(double sumDayProfit) {
		this.sumDayProfit = sumDayProfit;
	}
}
