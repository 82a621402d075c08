/*
 * Pairs a level's display name with its level value, both plain Strings behind getters and setters
 * with no checks.
 */
package com.brivolix.huixinfu.bean;

import java.io.Serializable;

//等级出数据
public class MyAgentLevelOutBean implements Serializable {
	private static final long serialVersionUID = -4864027638710407432L;
	// 等级名
	private String Name;
	// 等级值
	private String LevelValue;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getLevelValue() {
		return LevelValue;
	}

	public void setLevelValue(String levelValue) {
		LevelValue = levelValue;
	}

}
