/*
 * Holds a single title, thumbnail and URL as three independent strings in a mutable Serializable
 * bean, with no list and no validation of any value.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 礼物轮播
 */
public class GiftSlidingData implements Serializable {
    private String title;
    private String thumb;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
