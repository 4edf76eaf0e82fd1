/*
 * Holds one entry of the brand index list. The constructor sets name, brand_id and pinyin, while
 * sortLetters and sortToken are public fields that stay null until assigned directly.
 */
package com.telveno.android.hometest;

import java.io.Serializable;

/**
 * 品牌索引列表的一项: 名称, 品牌id, 拼音与首字母.
 */
public class SortModel implements Serializable {
    public String name;
    public String pinyin;
    /**
     * Left null by the constructor; SortModelComparator treats null as "#", so entries whose
     * letter is never assigned sort last.
     */
    public String sortLetters;
    public String sortToken;
    private String brand_id;
    /**
     * Separate from name: the constructor fills name only, so getBrand_name returns null until
     * setBrand_name runs.
     */
    private String brand_name;
    private String page_logo;

    public SortModel(String name, String brand_id, String pinyin) {
        this.name = name;
        this.brand_id = brand_id;
        this.pinyin = pinyin;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getPage_logo() {
        return page_logo;
    }

    public void setPage_logo(String page_logo) {
        this.page_logo = page_logo;
    }
}
