/*
 * Wraps a delete call that names one target by ID, together with the type, key and long time span;
 * the constructor sets all four values, and nothing later changes them.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class DeleteOnBean implements Serializable{
	private static final long serialVersionUID = -6651576826835400480L;
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String ID;
	public DeleteOnBean(String transType, String transKey,
			long trasnTimeSpan, String iD) {
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		ID = iD;
	}
}
