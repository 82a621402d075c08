/*
 * Request parameters set once through the constructor: the transaction fields plus a StockIds
 * string. No accessors follow to read or change them.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class CheckMachineDetailOnBean implements Serializable {

	private static final long serialVersionUID = -710617094465470959L;

	public CheckMachineDetailOnBean(String TransType, String Key, long TrasnTimeSpan, String StockIds) {
		this.TransType = TransType;
		// The Key argument is stored as TransKey.
		this.TransKey = Key;
		this.TrasnTimeSpan = TrasnTimeSpan;
		this.StockIds = StockIds;
	}
	
	private String TransType;
	
	private String TransKey;
	
	private long TrasnTimeSpan;
	
	private String StockIds;


}
