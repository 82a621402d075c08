/*
 * Pairs a display name with a selected flag, set in the constructor and changed through setSlect.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

public class ShqBean implements Serializable {

	private static final long serialVersionUID = -3779688210588565066L;
	private String name;
	private boolean IsSlect;
	
	public ShqBean(String name, boolean isSlect) {
		super();
		this.name = name;
		IsSlect = isSlect;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Under JavaBeans naming this accessor pair exposes a property called slect.
	 */
	public boolean isSlect() {
		return IsSlect;
	}
	public void setSlect(boolean isSlect) {
		IsSlect = isSlect;
	}

	
	
	
}
