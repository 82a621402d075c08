/*
 * One day's sign-in record: date, day of week, Integral and SignIn values, all Strings with
 * getters and setters.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class SigninOutBean implements Serializable {

	private static final long serialVersionUID = -7012660163086248436L;
	private String Date;
	private String DayOfWeek;
	private String Integral;
	/**
	 * SignIn is text, so a status check compares strings rather than a boolean.
	 */
	private String SignIn;


	
	public String getDate() {
		return Date;
	}



	public void setDate(String date) {
		Date = date;
	}



	public String getDayOfWeek() {
		return DayOfWeek;
	}



	public void setDayOfWeek(String dayOfWeek) {
		DayOfWeek = dayOfWeek;
	}



	public String getIntegral() {
		return Integral;
	}



	public void setIntegral(String integral) {
		Integral = integral;
	}



	public String getSignIn() {
		return SignIn;
	}



	public void setSignIn(String signIn) {
		SignIn = signIn;
	}

	
	
}
