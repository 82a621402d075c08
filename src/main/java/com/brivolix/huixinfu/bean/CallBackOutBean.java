/*
 * Holds MerchantNO, Name, Nunber and StockIds strings with plain accessors, plus an isChecked
 * flag.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class CallBackOutBean implements Serializable {

	private static final long serialVersionUID = -4504516800532279293L;
	
	private String MerchantNO;

	private String Name;

	private String Nunber;

	private String StockIds;
	
	/**
	 * isChecked is the only field with an initial value, false. Its accessors are named isChecked
	 * and setChecked rather than forming a get/set pair.
	 */
	private boolean isChecked = false;
	
	public String getMerchantNO() {
		return MerchantNO;
	}

	public void setMerchantNO(String value) {
		this.MerchantNO = value;
	}

	public String getName() {
		return Name;
	}

	public void setName(String value) {
		this.Name = value;
	}

	public String getNunber() {
		return Nunber;
	}

	public void setNunber(String value) {
		this.Nunber = value;
	}

	public String getStockIds() {
		return StockIds;
	}
	
	public void setStockIds(String StockIds) {
		this.StockIds = StockIds;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	

}
