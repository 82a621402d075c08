/*
 * Carries six request values set once by the constructor; with no getters or setters, they can be
 * read only by reflection or Java serialization.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class TiXianOnBean implements Serializable{
	private static final long serialVersionUID = -5986970265168262031L;
	 private String TransType;
	 private String TransKey;
	 private long TrasnTimeSpan;
	 private String MerchantNo;
	 /**
	  * The amount stays a String; nothing here parses or validates it.
	  */
	 private String PostMoney ;
	 private String balanceType;
	 
	 
	 public TiXianOnBean(String transType, String transKey,
				long trasnTimeSpan, String merchantNo, String postMoney,String balanceType) {
			super();
			TransType = transType;
			TransKey = transKey;
			TrasnTimeSpan = trasnTimeSpan;
			MerchantNo = merchantNo;
			PostMoney = postMoney;
			this.balanceType = balanceType;
		}
}
