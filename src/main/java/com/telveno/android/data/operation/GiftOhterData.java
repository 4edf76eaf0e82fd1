/*
 * Bundles three independent lists, gift_who, gift_where and gift_which, whose element classes are
 * separate static nested types with the same three string fields: title, thumb and url. The lists
 * are stored and returned by reference, so callers share them with this object. Serialization
 * succeeds only when each non-null list is of a Serializable class.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 送给谁, 在哪里送, 送哪个
 */
public class GiftOhterData implements Serializable {
    /**
     * Each list field may be null on its own; the three getters return whatever was last set, with
     * no copying or defaulting.
     */
    private List<GiftWhoEntity> gift_who;
    private List<GiftWhereEntity> gift_where;
    private List<GiftWhichEntity> gift_which;

    public List<GiftWhoEntity> getGift_who() {
        return gift_who;
    }

    public void setGift_who(List<GiftWhoEntity> gift_who) {
        this.gift_who = gift_who;
    }

    public List<GiftWhereEntity> getGift_where() {
        return gift_where;
    }

    public void setGift_where(List<GiftWhereEntity> gift_where) {
        this.gift_where = gift_where;
    }

    public List<GiftWhichEntity> getGift_which() {
        return gift_which;
    }

    public void setGift_which(List<GiftWhichEntity> gift_which) {
        this.gift_which = gift_which;
    }

    /**
     * Same field layout as GiftWhereEntity and GiftWhichEntity, yet a distinct class, so an
     * element of one list cannot be placed in another without converting it.
     */
    public static class GiftWhoEntity implements Serializable {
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

    /**
     * Kept as its own type even though its members match its siblings; changing one of the three
     * does not change the others.
     */
    public static class GiftWhereEntity implements Serializable {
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

    public static class GiftWhichEntity implements Serializable {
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
