/*
 * Holds ad_name, ad_link and ad_code as three strings in a mutable Serializable bean. Its fields
 * match HomeBtnIconData and HomeColumnRecommendData, but as a separate class it is not
 * interchangeable with them.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 拼团首页轮播图
 */
public class HomeCollageFragmentSlidingData implements Serializable {
    private String ad_name;
    private String ad_link;
    private String ad_code;

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public String getAd_link() {
        return ad_link;
    }

    public void setAd_link(String ad_link) {
        this.ad_link = ad_link;
    }

    public String getAd_code() {
        return ad_code;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }
}
