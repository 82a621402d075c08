/*
 * Request parameters fixed by the constructor. The dates, PageSize, CurPage, Type and OrderState
 * are all Strings, so callers must format numbers as text before passing them in.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class BillOnBean implements Serializable {

	private static final long serialVersionUID = 796669956513078614L;

	public BillOnBean(String TransType, String Key, long TrasnTimeSpan, String StartDate,
			String EndDate, String MerchantNo, String Type, String PageSize, 
			String CurPage, String OrderState) {
		this.TransType = TransType;
		this.TransKey = Key;
		this.TrasnTimeSpan = TrasnTimeSpan;
		this.StartDate = StartDate;
		this.EndDate = EndDate;
		this.MerchantNo = MerchantNo;
		this.Type = Type;
		this.PageSize = PageSize;
		this.CurPage = CurPage;
		this.OrderState = OrderState;
	}
	
	private String TransType;
	
	private String TransKey;
	
	private long TrasnTimeSpan;
	
	private String StartDate;
	
	private String EndDate;
	
	private String MerchantNo;
	
	private String Type;
	
	private String PageSize;
	
	private String CurPage;
	
	private String OrderState;
	
	/**
	 * IsNew is always 1, since no constructor argument or setter changes it.
	 */
	private int IsNew = 1;

}
