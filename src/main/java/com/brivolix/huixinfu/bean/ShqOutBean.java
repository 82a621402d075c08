/*
 * Holds one merchant entry returned in a list, with a selected flag that can be toggled through
 * setSelected.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class ShqOutBean implements Serializable {


	private static final long serialVersionUID = 719215348963369076L;
	/**
	 * fMerchantName :
	 * expiredDate : null
	 * isSelected : false
	 * fMccCode : 5541
	 * fCity : 北京市
	 * fCupsId :
	 */

	private String fMerchantName;
	/**
	 * The sample shows expiredDate as null, so callers must allow a null here.
	 */
	private String expiredDate;
	/**
	 * The field isSelected is exposed as the bean property selected via isSelected and
	 * setSelected, while a field-based mapper uses the key isSelected.
	 */
	private boolean isSelected;
	/**
	 * Kept as text like 5541 so any leading zeros in a code survive.
	 */
	private String fMccCode;
	private String fCity;
	private String fCupsId;

	public String getfMerchantName() {
		return fMerchantName;
	}

	public void setfMerchantName(String fMerchantName) {
		this.fMerchantName = fMerchantName;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public String getfMccCode() {
		return fMccCode;
	}

	public void setfMccCode(String fMccCode) {
		this.fMccCode = fMccCode;
	}

	public String getfCity() {
		return fCity;
	}

	public void setfCity(String fCity) {
		this.fCity = fCity;
	}

	public String getfCupsId() {
		return fCupsId;
	}

	public void setfCupsId(String fCupsId) {
		this.fCupsId = fCupsId;
	}
}
