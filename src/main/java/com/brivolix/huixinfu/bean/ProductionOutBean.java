/*
 * Describes a product page response: three image fields, for the home background and the images
 * above and below it, plus a list of Production items. Production is a non-static inner class, and
 * ReminderBean is nested inside Production. A ReminderBean therefore needs a Production, which
 * needs a ProductionOutBean, e.g. out.new Production(). Each level exposes plain getters and
 * setters with no checks.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;
import java.util.ArrayList;

//产品出数据
public class ProductionOutBean implements Serializable {
	
	private static final long serialVersionUID = -7276981393070389466L;
	
	//首页背景图
	private String homePage;
	
	//背景图上面的图
	private String backGround_UP;
	
	//下面的图
	private String backGround_Down;
	
	/**
	 * _list has no initial value, so get_list() returns null until set_list is called, and it
	 * returns the field itself, not a copy.
	 */
	private ArrayList<Production> _list;
	
	public String getHomePage() {
		return homePage;
	}



	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}



	public String getBackGround_UP() {
		return backGround_UP;
	}



	public void setBackGround_UP(String backGround_UP) {
		this.backGround_UP = backGround_UP;
	}



	public String getBackGround_Down() {
		return backGround_Down;
	}



	public void setBackGround_Down(String backGround_Down) {
		this.backGround_Down = backGround_Down;
	}



	public ArrayList<Production> get_list() {
		return _list;
	}



	public void set_list(ArrayList<Production> _list) {
		this._list = _list;
	}



	/**
	 * One product entry. AgentID, IsShow and UserID are ints that default to 0, so an unset flag
	 * or id reads the same as 0.
	 */
	public class Production implements Serializable {
		private static final long serialVersionUID = 1043020466100948994L;

		//代理id
		private int AgentID;
		//图标
		private String Icon;
		//商品ID
		private String ID;
		//详情图片
		private String DetailsImage;
		//产品名
		private String ProductName;
		//产品金额
		private String ProductMoney;
		//是否展示
		private int IsShow;
		//用户id
		private int UserID;
		//备注
		private String Remark;
		//图片地址
		private String ImageUrl;
		
		//温馨提示
		private String Reminder;
		
		//时间
		private String AddTime;

		/**
		 * Reminder is held as a single String; nothing in this class converts it to or from the
		 * ReminderBean type below.
		 */
		public String getReminder() {
			return Reminder;
		}

		public void setReminder(String reminder) {
			Reminder = reminder;
		}

		public String getAddTime() {
			return AddTime;
		}

		public void setAddTime(String addTime) {
			AddTime = addTime;
		}

		public int getAgentID() {
			return AgentID;
		}

		public void setAgentID(int agentID) {
			AgentID = agentID;
		}

		/**
		 * ID is a String while AgentID and UserID are ints, so compare each id using its own type.
		 */
		public String getID() {
			return ID;
		}

		public void setID(String iD) {
			ID = iD;
		}

		public String getIcon() {
			return Icon;
		}

		public void setIcon(String icon) {
			Icon = icon;
		}

		public String getImageUrl() {
			return ImageUrl;
		}

		public void setImageUrl(String imageUrl) {
			ImageUrl = imageUrl;
		}

		public int getIsShow() {
			return IsShow;
		}

		public void setIsShow(int isShow) {
			IsShow = isShow;
		}

		/**
		 * ProductMoney is text, so price math needs parsing first.
		 */
		public String getProductMoney() {
			return ProductMoney;
		}

		public void setProductMoney(String productMoney) {
			ProductMoney = productMoney;
		}

		public String getProductName() {
			return ProductName;
		}

		public void setProductName(String productName) {
			ProductName = productName;
		}

		public String getRemark() {
			return Remark;
		}

		public void setRemark(String remark) {
			Remark = remark;
		}

		public int getUserID() {
			return UserID;
		}

		public void setUserID(int userID) {
			UserID = userID;
		}

		public String getDetailsImage() {
			return DetailsImage;
		}

		public void setDetailsImage(String detailsImage) {
			DetailsImage = detailsImage;
		}

		
		/**
		 * Holds reminder text as a title, a subtitle and four lines, each a String with plain
		 * accessors. It declares no serialVersionUID, so Java serialization derives one from its
		 * shape.
		 */
		public class ReminderBean implements Serializable {
			private String title;
			private String title_1;
			private String line_1;
			private String line_2;
			private String line_3;
			private String line_4;
			public String getTitle() {
				return title;
			}
			public void setTitle(String title) {
				this.title = title;
			}
			public String getTitle_1() {
				return title_1;
			}
			public void setTitle_1(String title_1) {
				this.title_1 = title_1;
			}
			public String getLine_1() {
				return line_1;
			}
			public void setLine_1(String line_1) {
				this.line_1 = line_1;
			}
			public String getLine_2() {
				return line_2;
			}
			public void setLine_2(String line_2) {
				this.line_2 = line_2;
			}
			public String getLine_3() {
				return line_3;
			}
			public void setLine_3(String line_3) {
				this.line_3 = line_3;
			}
			public String getLine_4() {
				return line_4;
			}
			public void setLine_4(String line_4) {
				this.line_4 = line_4;
			}
			
		}

	}

}
