/*
 * Holds a list of GiftWhyEntity items with a next_page string. Each item is a title, thumbnail and
 * URL, and the outer object keeps and returns its list by reference.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 为什么送礼
 */
public class GiftWhyData implements Serializable {
    private String next_page;
    /**
     * Declared as List; for the object to serialize, a non-null value must be an ArrayList or
     * another Serializable list whose elements are GiftWhyEntity.
     */
    private List<GiftWhyEntity> gift_why;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<GiftWhyEntity> getGift_why() {
        return gift_why;
    }

    public void setGift_why(List<GiftWhyEntity> gift_why) {
        this.gift_why = gift_why;
    }

    public static class GiftWhyEntity implements Serializable {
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
}
