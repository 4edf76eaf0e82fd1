/*
 * Holds an id and a type_name as plain strings, both null until their setters run.
 */
package com.telveno.android.data.community;

public class CommunityPublicerVideoTypeData {

    private String id;
    private String type_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
