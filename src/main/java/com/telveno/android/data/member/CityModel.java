/*
 * Holds a city's name and id, fixed at construction, and a district list that starts empty, is
 * never null and is filled through the live list that getDistrictList returns.
 */
package com.telveno.android.data.member;

import java.util.ArrayList;
import java.util.List;

/**
 * 市
 */
public class CityModel {
    private String name;
    private String id;
    private List<DistrictModel> districtList = new ArrayList<DistrictModel>();

    public CityModel(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
