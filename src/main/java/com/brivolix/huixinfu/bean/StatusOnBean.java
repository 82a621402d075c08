/*
 * Request with a merchant number and RoutType; unlike the other request beans here it has getters
 * and setters, so fields can be changed after construction.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class StatusOnBean implements Serializable {

	private static final long serialVersionUID = 2173621262165840987L;
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String MchtNo;
	private String RoutType;

	public String getTransType() {
		return TransType;
	}

	public void setTransType(String transType) {
		TransType = transType;
	}

	public String getTransKey() {
		return TransKey;
	}

	public void setTransKey(String transKey) {
		TransKey = transKey;
	}

	public long getTrasnTimeSpan() {
		return TrasnTimeSpan;
	}

	public void setTrasnTimeSpan(long trasnTimeSpan) {
		TrasnTimeSpan = trasnTimeSpan;
	}

	public String getMchtNo() {
		return MchtNo;
	}

	public void setMchtNo(String mchtNo) {
		MchtNo = mchtNo;
	}

	public String getRoutType() {
		return RoutType;
	}

	public void setRoutType(String routType) {
		RoutType = routType;
	}

	/**
	 * The only constructor needs all five values; there is no no-argument constructor, so an empty
	 * instance cannot be built and then filled by setters.
	 */
	public StatusOnBean(String transType, String transKey,
			long trasnTimeSpan, String mchtNo, String routType) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MchtNo = mchtNo;
		RoutType = routType;
	}
	
	
	
}
