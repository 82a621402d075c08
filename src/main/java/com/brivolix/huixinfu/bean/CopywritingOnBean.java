package com.brivolix.huixinfu.bean;

//推广文案
public class CopywritingOnBean {

	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;

	public CopywritingOnBean(String transType, String transKey, long trasnTimeSpan) {
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
	}
}
