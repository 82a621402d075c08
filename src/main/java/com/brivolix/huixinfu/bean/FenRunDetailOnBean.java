/*
 * Bundles the filters of a paged profit-detail query: merchant number, source, start and end
 * dates, page size and number, merchant type and record type. Apart from the long time span, all
 * are strings, fixed at construction.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class FenRunDetailOnBean implements Serializable {
	private static final long serialVersionUID = 3688285228274092025L;
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String MerchantNo;
	private String Source;
	private String StartDate;
	private String EndDate;
	private String PageSize;
	private String CurPage;
	private String MerchantType;
	/**
	 * Type（筛选交易记录类型 0为所有记录，1为盟友分润，2为点间分润）
	 */
	private String Type;

	/**
	 * Ten of the eleven arguments are Strings, so swapping two of them, such as startDate and
	 * endDate, still compiles; check the order against this parameter list.
	 */
	public FenRunDetailOnBean(String transType, String transKey, long trasnTimeSpan, String merchantNo, String source, String startDate, String endDate, String pageSize, String curPage, String merchantType, String type) {
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
		Source = source;
		StartDate = startDate;
		EndDate = endDate;
		PageSize = pageSize;
		CurPage = curPage;
		MerchantType = merchantType;
		Type = type;
	}

}
