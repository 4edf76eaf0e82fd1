/*
 * Holds two strings, add_code and add_link, in a mutable Serializable bean; both stay null until
 * their setters are called.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 首页广告图
 */
public class HomeAdImageData implements Serializable {
    private String add_code;
    private String add_link;

    public String getAdd_code() {
        return add_code;
    }

    public void setAdd_code(String add_code) {
        this.add_code = add_code;
    }

    public String getAdd_link() {
        return add_link;
    }

    public void setAdd_link(String add_link) {
        this.add_link = add_link;
    }
}
