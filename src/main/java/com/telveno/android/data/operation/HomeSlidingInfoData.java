/*
 * Holds three String values for one slide. Each value is stored and returned through a plain
 * setter and getter with no checks, so a field stays null until its setter is called.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 首页轮播图
 */
public class HomeSlidingInfoData implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field makes earlier serialized copies unreadable.
     */
    private String slide_title;
    private String slide_url;
    private String silde_original;

    public String getSlide_title() {
        return slide_title;
    }

    public void setSlide_title(String slide_title) {
        this.slide_title = slide_title;
    }

    public String getSlide_url() {
        return slide_url;
    }

    public void setSlide_url(String slide_url) {
        this.slide_url = slide_url;
    }

    public String getSilde_original() {
        return silde_original;
    }

    public void setSilde_original(String silde_original) {
        this.silde_original = silde_original;
    }
}
