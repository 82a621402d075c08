package com.brivolix.huixinfu.mine.model;

/**
 * One page of the agent-upgrade pager: its title, picture, button text, the page's level and the
 * user's current level.
 */
public class GradeBean {
    private String name;
    private int type;
    private String bName;
    private int level;
    private int levelvalue;

    public GradeBean(String name, int type, boolean selected, String bName, String desc, int level, int levelvalue,
                     String levelType, String remark) {
        this.name = name;
        this.type = type;
        this.bName = bName;
        this.level = level;
        this.levelvalue = levelvalue;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getBName() {
        return bName;
    }

    public int getLevel() {
        return level;
    }

    public int getLevelvalue() {
        return levelvalue;
    }
}
