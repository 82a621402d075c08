/*
 * Request for a merchant's red packet list, filtered by collected state and paged; values are set
 * once in the constructor.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class RedPacketOnBean implements Serializable {

	private static final long serialVersionUID = 2952777668821193865L;
	/**
	 * 接口
	 */
	private String TransType;
	private String TransKey;// dedsfes
	private long TrasnTimeSpan;// 123456
	/**
	 * 商户号
	 */
   private String MerchantNo;
	/**
	 * 收取状态（0：已收取，1：未收取）
	 */
	private String State;
	/**
	 * 每页数量
	 */
   private String PageSize;
	/**
	 * 当前页
	 */
   private String CurPage;

	/**
	 * State, page size and current page are all Strings, so the caller formats numbers as text
	 * before passing them.
	 */
	public RedPacketOnBean(String transType, String transKey,
			long trasnTimeSpan, String merchantNo, String state,
			String pageSize, String curPage) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
		State = state;
		PageSize = pageSize;
		CurPage = curPage;
	}

	
	
}
