/*
 * Holds a district's name and id, set once by the constructor and only read afterwards.
 */
package com.telveno.android.data.member;

/**
 * 区(县)
 */
public class DistrictModel {
    private String name;
    private String id;

    public DistrictModel(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
