/*
 * Bundles a paged earnings-record call: type, key, long time span, merchant number, and page size
 * and current page as strings. All values are fixed by the constructor.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class EarnRecordOnBean implements Serializable{
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String MerchantNo;
	private String PageSize;
	private String CurPage;
	public EarnRecordOnBean(String transType, String transKey,
			long trasnTimeSpan, String merchantNo, String pageSize,
			String curPage) {
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
		PageSize = pageSize;
		CurPage = curPage;
	}
	/**
	 * Placed after the constructor. Its position has no effect; Java serialization reads only its
	 * value.
	 */
	private static final long serialVersionUID = -5277289117390669724L;
}
