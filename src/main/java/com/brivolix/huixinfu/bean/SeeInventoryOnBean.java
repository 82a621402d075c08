/*
 * Request for an agent's list under a chosen category, one page at a time; all values are fixed in
 * the constructor.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class SeeInventoryOnBean implements Serializable {

	private static final long serialVersionUID = -610938901749230339L;
	/**
	 * 接口
	 */
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	/**
	 * 代理商编号
	 */
	private String AgentMerchantNo ;
	/**
	 * 查看分类
	 1.直属代理商
	 2.黄金代理商
	 3.钻石代理商
	 4.皇冠代理商
	 5.自己的代理商
	 6.直属会员
	 */
	private int Type;
	/**
	 * 当前页
	 */
	private int CurPage;
	
	
	/**
	 * type is taken as any int without checking, though only 1 to 6 are listed above; curPage is
	 * likewise unchecked.
	 */
	public SeeInventoryOnBean(String transType, String transKey,
			long trasnTimeSpan, String agentMerchantNo, int type, int curPage) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		AgentMerchantNo = agentMerchantNo;
		Type = type;
		CurPage = curPage;
	}
	
	
	
}
