/*
 * One red packet entry returned in a list, with id, amount, receive value and start and end times,
 * all as Strings.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class TaskRedPacketOutBean implements Serializable {

	/**
	 * Id : 5
	 * Money : 50
	 * Receive :
	 * AddTime : 2011-01-02 10:32
	 * EndTime : 2011-01-02 10:32
	 */

	private String Id;
	private String Money;
	private String Receive;
	/**
	 * Times are plain text; parsing them needs a pattern matching the sample above, year-month-day
	 * then hour and minute.
	 */
	private String AddTime;
	private String EndTime;


	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String AddTime) {
		this.AddTime = AddTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String EndTime) {
		this.EndTime = EndTime;
	}

	public String getId() {
		return Id;
	}

	public void setId(String Id) {
		this.Id = Id;
	}

	public String getMoney() {
		return Money;
	}

	public void setMoney(String Money) {
		this.Money = Money;
	}

	public String getReceive() {
		return Receive;
	}

	public void setReceive(String Receive) {
		this.Receive = Receive;
	}
}
