/*
 * Request carrying a merchant number with a FaceState value and an error code; all fields are set
 * once in the constructor.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class RenNianOnBean implements Serializable {

	private static final long serialVersionUID = 8278746964162409932L;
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
	 *登陆状态 true：已登陆
	 */
	private String FaceState;
	/**
	 * 错误代码（登过网查）
	 */
	private String FaceErrCode;

	/**
	 * faceState is a String, so the true named in the field comment must be passed as the text
	 * true, not a boolean.
	 */
	public RenNianOnBean(String transType, String transKey,
			long trasnTimeSpan, String merchantNo, String faceState,
			String faceErrCode) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
		FaceState = faceState;
		FaceErrCode = faceErrCode;
	}
	
	
	
}
