package com.brivolix.huixinfu.mine.model;

import java.util.List;

/**
 * One city of a province: its id, name and the names of its areas (districts).
 */
public class CityBean {
    private int id;
    private String name;
    private List<String> areas;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getAreas() {
        return areas;
    }
}
