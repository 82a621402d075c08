/*
 * Holds nine string values, each with a plain getter and setter and no checks. Every field starts
 * as null and stays a String, so any numeric use needs parsing by the caller, which must also
 * handle null and non-numeric text.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class AgentBenefitOutBean implements Serializable {

	/**
	 * An explicit serialVersionUID stops Java serialization from computing one from the class
	 * shape, so earlier serialized forms still match after member changes.
	 */
	private static final long serialVersionUID = 8573981501902563855L;
	
	private String JJZS;

	private String ZJH;

	private String WJH;

	private String BRJH;

	private String XJJH;

	private String JYZBS;

	private String ZRJYZBS;

	private String ZFR;

	private String ZRFR;
	
	public String getJJZS() {
		return JJZS;
	}

	public void setJJZS(String value) {
		this.JJZS = value;
	}

	public String getZJH() {
		return ZJH;
	}

	public void setZJH(String value) {
		this.ZJH = value;
	}

	public String getWJH() {
		return WJH;
	}

	public void setWJH(String value) {
		this.WJH = value;
	}

	public String getBRJH() {
		return BRJH;
	}

	public void setBRJH(String value) {
		this.BRJH = value;
	}

	public String getXJJH() {
		return XJJH;
	}

	public void setXJJH(String value) {
		this.XJJH = value;
	}

	public String getJYZBS() {
		return JYZBS;
	}

	public void setJYZBS(String value) {
		this.JYZBS = value;
	}

	public String getZRJYZBS() {
		return ZRJYZBS;
	}

	public void setZRJYZBS(String value) {
		this.ZRJYZBS = value;
	}

	public String getZFR() {
		return ZFR;
	}

	public void setZFR(String value) {
		this.ZFR = value;
	}

	public String getZRFR() {
		return ZRFR;
	}

	public void setZRFR(String value) {
		this.ZRFR = value;
	}
	

}
