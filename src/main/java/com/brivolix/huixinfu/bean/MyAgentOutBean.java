/*
 * Carries one row of a subordinate list: name, number, phone, level value and name, add time,
 * rate, review state and head image as Strings, plus cj as an int. Each field has a plain getter
 * and setter with no validation.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

//列表出数据
public class MyAgentOutBean implements Serializable {

	private static final long serialVersionUID = 1733969217896629892L;

	//商家名
		private String Name;
		//商家编号
		private String MerchantNo;
		//	手机号
		private String PhoneNumber;
		//等级值
		private String LevelValue;
		//等级名
		private String LevelName;
		//时间
		private String AddTime;
		//费率
		private String Rate;
		//差价
		private int cj;
		//审核状态
		private String CheckState;
		//头像
		private String HeadImage;
		
		public String getName() {
			return Name;
		}
		public void setName(String name) {
			Name = name;
		}
		public String getMerchantNo() {
			return MerchantNo;
		}
		public void setMerchantNo(String merchantNo) {
			MerchantNo = merchantNo;
		}
		public String getPhoneNumber() {
			return PhoneNumber;
		}
		public void setPhoneNumber(String phoneNumber) {
			PhoneNumber = phoneNumber;
		}
		public String getAddTime() {
			return AddTime;
		}
		public void setAddTime(String addTime) {
			AddTime = addTime;
		}
		public String getLevelName() {
			return LevelName;
		}
		public void setLevelName(String levelName) {
			LevelName = levelName;
		}
		public String getLevelValue() {
			return LevelValue;
		}
		public void setLevelValue(String levelValue) {
			LevelValue = levelValue;
		}
		/**
		 * Rate stays text, so any arithmetic needs the caller to parse it first.
		 */
		public String getRate() {
			return Rate;
		}
		public void setRate(String rate) {
			Rate = rate;
		}
		/**
		 * cj is the only numeric field; it reads 0 when never set, so a zero cannot be told apart
		 * from a missing value.
		 */
		public int getCj() {
			return cj;
		}
		public void setCj(int cj) {
			this.cj = cj;
		}
		public String getCheckState() {
			return CheckState;
		}
		public void setCheckState(String checkState) {
			CheckState = checkState;
		}
		public String getHeadImage() {
			return HeadImage;
		}
		public void setHeadImage(String headImage) {
			HeadImage = headImage;
		}

	
}
