/*
 * Holds seven string fields of one record through plain getters and setters, with no checks.
 * IsActivate, State and AddTime are Strings as well, so any flag test, status comparison or date
 * handling must parse or compare text. Every field starts as null.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class CallBackRecordOutBean implements Serializable {

	private static final long serialVersionUID = 5471972796911545110L;
	
	private String Name;

	private String MerchantNo;

	private String MachineNumber;

	private String StockName;

	private String IsActivate;

	private String State;

	private String AddTime;
	
	public String getName() {
		return Name;
	}

	public void setName(String value) {
		this.Name = value;
	}

	public String getMerchantNo() {
		return MerchantNo;
	}

	public void setMerchantNo(String value) {
		this.MerchantNo = value;
	}

	public String getMachineNumber() {
		return MachineNumber;
	}

	public void setMachineNumber(String value) {
		this.MachineNumber = value;
	}

	public String getStockName() {
		return StockName;
	}

	public void setStockName(String value) {
		this.StockName = value;
	}

	public String getIsActivate() {
		return IsActivate;
	}

	public void setIsActivate(String value) {
		this.IsActivate = value;
	}

	public String getState() {
		return State;
	}

	public void setState(String value) {
		this.State = value;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String value) {
		this.AddTime = value;
	}

}
