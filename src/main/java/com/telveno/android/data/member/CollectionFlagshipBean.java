/*
 * Holds one collected shop entry: page and brand ids, title, logo, image, a letter field, a time,
 * an activity string and a boolean panel flag. All text fields are Strings, stored and returned
 * unchanged.
 */
package com.telveno.android.data.member;

import java.io.Serializable;

/**
 * 收藏的旗舰店
 */
public class CollectionFlagshipBean implements Serializable {
    private String page_id;
    private String brand_id;
    private String title;
    private String page_logo;
    private String img_url;
    private String fletter;
    private String add_time;
    private String cactivity;
    /** 是否展开店铺面板 */
    private boolean isShow;

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPage_logo() {
        return page_logo;
    }

    public void setPage_logo(String page_logo) {
        this.page_logo = page_logo;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setFletter(String fletter) {
        this.fletter = fletter;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getCactivity() {
        return cactivity;
    }

    /**
     * Starts false for a new object and changes only through setIsShow; because the field is not
     * transient, it is written when the object is serialized.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
