/*
 * Holds a name and a description string in a mutable Serializable bean; both stay null until their
 * setters run.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 第五大道服务说明
 */
public class FiveLousMoreData implements Serializable {
    private String name;
    private String desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
