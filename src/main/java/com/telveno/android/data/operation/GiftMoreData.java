/*
 * Holds a list of gift tags plus a next_page string. Each GiftTagsEntity is a title, thumbnail and
 * URL triple, and the whole graph serializes as long as the list assigned is Serializable.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 更多礼物
 */
public class GiftMoreData implements Serializable {
    /**
     * A String rather than an int, and null until set; nothing in this class checks or parses it.
     */
    private String next_page;
    private List<GiftTagsEntity> gift_tags;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<GiftTagsEntity> getGift_tags() {
        return gift_tags;
    }

    public void setGift_tags(List<GiftTagsEntity> gift_tags) {
        this.gift_tags = gift_tags;
    }

    /**
     * Static nested, so it serializes without an outer instance and has no link back to the list
     * holding it.
     */
    public static class GiftTagsEntity implements Serializable {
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
