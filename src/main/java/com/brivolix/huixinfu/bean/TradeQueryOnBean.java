/*
 * Carries a trade query's identifiers, name, date range, type and page number, all fixed by the
 * constructor and never read by the class itself.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class TradeQueryOnBean implements Serializable{
	private static final long serialVersionUID = -138467606459013716L;
	 private String TransType;
	 private String TransKey;
	 private long TrasnTimeSpan;
	 private String MerchantNo;
	 private String  Name;
	 private String  StartDate;
	 private String  EndDate;
	 private int  Type;
	 private int  CurPage;
	 
	/**
	 * The parameters bind in declaration order. startDate and endDate are adjacent Strings, so a
	 * call with the dates swapped still compiles.
	 */
	public TradeQueryOnBean(String transType, String transKey,
			long trasnTimeSpan, String merchantNo, String name,
			String startDate, String endDate, int type, int curPage) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
		Name = name;
		StartDate = startDate;
		EndDate = endDate;
		Type = type;
		CurPage = curPage;
	}

}
