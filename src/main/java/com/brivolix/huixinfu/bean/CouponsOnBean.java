/*
 * Bundles the values of a paged call into one object, fixed at construction: type, key, a long
 * time span, merchant number, an int page number and an optional int source. No getters or setters
 * are defined.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class CouponsOnBean implements Serializable {
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String MerchantNo;
	private int CurPage;
	private int Source;

	/**
	 * Leaves Source at the int default of 0; use the six-argument constructor when a source value
	 * must be sent.
	 */
	public CouponsOnBean(String transType, String transKey, long trasnTimeSpan,String merchantNo, int curPage) {
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
		CurPage = curPage;
	}
	public CouponsOnBean(String transType, String transKey, long trasnTimeSpan,
			String merchantNo, int curPage,int source) {
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
		CurPage = curPage;
		Source = source;
	}
}
