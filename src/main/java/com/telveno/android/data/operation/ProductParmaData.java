/*
 * Holds two strings, title and des, each set and read unchanged and both null until set.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 商品参数
 */
public class ProductParmaData implements Serializable {
    private String title;
    private String des;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
