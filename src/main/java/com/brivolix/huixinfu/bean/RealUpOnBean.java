package com.brivolix.huixinfu.bean;

import java.io.Serializable;

/**
 * Image upload payload, fixed at construction. Num selects which picture kind from the numbered
 * list below, sent as a string.
 */
public class RealUpOnBean implements Serializable {

	private static final long serialVersionUID = 786810597692541491L;
	/**
	 * 接口
	 */
	private String TransType; // TransType UploadImg
	private String TransKey;
	private long TrasnTimeSpan;
	/**
	 * 上传图片的码。。。composed of “(the byte data of pic11)”
	 */
	private String ImageBuf;
	/**
	 * 1：身份证正面
	 * 2：身份证反面
	 * 3：收款码
	 * 4：营业执照
	 * 5：业务场景图
	 * 6：执行股东身份证正面
	 * 7：执行股东身份证反面
	 * 8：发卡行
	 * 9：结算卡
	 */

	private String Num;


	/**
	 * 55555555情况下要上传的图片的商户号
	 */

	private String MerchantNo ;



	public RealUpOnBean(String transType, String transKey,
			long trasnTimeSpan, String imageBuf, String num,String merchantNo) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		ImageBuf = imageBuf;
		Num = num;
		MerchantNo = merchantNo;
	}
	
	
	
}
