/*
 * Bundles protocol type, key, time span, merchant number, name, phone, level value, cj and page
 * number into one object. The constructor sets every field once, and with no getters or setters
 * the values can only be read back through reflection or Java serialization.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

//我的下级入数据
public class MyAgentOnBean implements Serializable {

	private static final long serialVersionUID = 5022115687252312131L;
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	//商家编号
	private String MerchantNo;
	//名称
	private String Name;
	//手机号
	private String Phone;
	//等级值
	private String LevelValue;
	//查询类型
	private int Cj;
	//提交数据的页数
	private int CurPage;
	
	/**
	 * Arguments map one to one, in order, onto the fields, so swapping two Strings such as name
	 * and phone still compiles.
	 */
	public MyAgentOnBean(String transType, String transKey, long trasnTimeSpan,
			String merchantNo, String name, String phone, String levelValue,
			int cj, int curPage) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
		Name = name;
		Phone = phone;
		LevelValue = levelValue;
		Cj = cj;
		CurPage = curPage;
	}

	
}
