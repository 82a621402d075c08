package com.brivolix.huixinfu.mine.model;

import java.util.List;

/**
 * One province of the assets file province_city_area.json: its id, name and cities.
 */
public class ProvinceBean {
    private int id;
    private String name;
    private List<CityBean> cities;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCities() {
        return cities;
    }
}
