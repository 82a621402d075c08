/*
 * Bundles a paged call whose page number and page size travel as strings rather than ints; all six
 * values are fixed by the constructor and have no accessors.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class CustomOnBean implements Serializable{
	private static final long serialVersionUID = 4900176098020012243L;
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	private String MerchantNo;
	private String CurPage;
	private String PageSize;

	public CustomOnBean(String transType, String transKey,long trasnTimeSpan,String merchantNo, String curPage,String PageSize) {
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
		CurPage = curPage;
		// The parameter has the same name as the field, so this. is required; without it the
		// parameter would be assigned to itself and the field would stay null.
		this.PageSize=PageSize;
	}
}
