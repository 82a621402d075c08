package com.brivolix.huixinfu.bean;

/**
 * One choice of a filter grid: its name and whether it is picked.
 */
public class SelectBean {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
