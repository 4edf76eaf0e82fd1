/*
 * Holds a province's name and id fixed by the constructor, plus a CityModel list that starts
 * empty; getCityList returns that same list, so callers fill it by adding to it.
 */
package com.telveno.android.data.member;

import java.util.ArrayList;
import java.util.List;

/**
 * 省
 */
public class ProvinceModel {
    private String name;
    private String id;
    private List<CityModel> cityList = new ArrayList<CityModel>();

    public ProvinceModel(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
