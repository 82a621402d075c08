/*
 * Bundles protocol type, key, time span, phone, code and code type. The constructor sets each
 * field once, and no accessors exist, so the values cannot be changed or read back in ordinary
 * Java code.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

//获取短信入数据
public class PhoneCodeOnBean implements Serializable {
	
	private static final long serialVersionUID = -4530291867402636872L;
	//协议类型
	private String TransType;
	private String TransKey;
	private long TrasnTimeSpan;
	//手机号码
	private String Phone;
	//验证码
	private String Code;
	//验证码类型
	private String Type;
	
	public PhoneCodeOnBean(String transType, String transKey,
			long trasnTimeSpan, String phone, String code, String type) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		Phone = phone;
		Code = code;
		Type = type;
	}
	
	
}
