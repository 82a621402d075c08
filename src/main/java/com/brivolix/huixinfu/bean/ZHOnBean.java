/*
 * Carries a paged search request by bank code, city, area and bank name, fixed by the constructor
 * and readable only by reflection or Java serialization.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class ZHOnBean implements Serializable{
	private static final long serialVersionUID = 9060932426761738236L;
	private String TransType;
	private String TransKey ;
	private long TrasnTimeSpan;
	private String BankCode;
	private String CityName ;
	private String AeeaName;
	private String BankName ;
	/**
	 * CurPage and PageSize are Strings here, unlike the int CurPage in TradeQueryOnBean, so page
	 * numbers travel as text such as "1".
	 */
	private String CurPage;
	private String PageSize;
	public ZHOnBean(String transType, String transKey,
			long trasnTimeSpan, String bankCode, String cityName,
			String aeeaName, String bankName, String curPage, String pageSize) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		BankCode = bankCode;
		CityName = cityName;
		AeeaName = aeeaName;
		BankName = bankName;
		CurPage = curPage;
		PageSize = pageSize;
	}

	
}
