/*
 * Holds one price-range filter option: the range text in value, a url string, and a checked flag.
 */
package com.telveno.android.data.commodity;

import java.io.Serializable;

/**
 * 筛选的价格区间(between)
 */
public class BrandDetailPriceBetween implements Serializable {
    private String value;
    private String url;
    /**
     * Defaults to false; it is changed only through setIsChecked.
     */
    private boolean isChecked;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

}
