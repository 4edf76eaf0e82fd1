/*
 * Holds one description string behind a plain getter and setter, and can be passed through Java
 * serialization.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 包邮/税费说明
 */
public class YouShuiFeiData implements Serializable {
    private String des;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
