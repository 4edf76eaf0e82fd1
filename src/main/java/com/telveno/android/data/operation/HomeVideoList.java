/*
 * Represents one page of video entries: next_page holds a String for the following page, and vlist
 * holds VlistEntity items. Each entity carries ids, text, a thumbnail, counters, sharing fields
 * and a PubliserEntity. Values come in through setters and go out through getters; nothing here
 * computes, checks or copies them. The page and its entities are Serializable, so the list can be
 * passed as one object.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 视频列表
 */
public class HomeVideoList implements Serializable {
    /**
     * Kept as a String and never interpreted here; what a null or empty value means is left to the
     * caller.
     */
    private String next_page;
    private List<VlistEntity> vlist;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    /**
     * Returns the stored list reference, not a copy, and null if setVlist was never called, so
     * callers must check before iterating.
     */
    public List<VlistEntity> getVlist() {
        return vlist;
    }

    public void setVlist(List<VlistEntity> vlist) {
        this.vlist = vlist;
    }

    /**
     * Serializing an entity also serializes publiser, so PubliserEntity must be Serializable, or
     * the field must be null; otherwise writeObject throws NotSerializableException.
     */
    public static class VlistEntity implements Serializable {
        /**
         * id, suid and user_id are three separate Strings; nothing here ties them together or
         * checks that they differ.
         */
        private String id;
        private String suid;
        private String user_id;
        private String title;
        private String describe;
        private String thumb;
        /**
         * views, liked_count and comments_count are Strings, so arithmetic needs a parse first,
         * and comparing them as text orders "10" before "9".
         */
        private String views;
        /**
         * is_like is a String rather than a boolean, so any text the producer sends is accepted;
         * nothing here restricts its values.
         */
        private String is_like;
        private String liked_count;
        private String comments_count;
        /**
         * The four share_ fields are independent; setting one does not fill the others.
         */
        private String share_title;
        private String share_content;
        private String share_img;
        private String share_url;
        private PubliserEntity publiser;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSuid() {
            return suid;
        }

        public void setSuid(String suid) {
            this.suid = suid;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getLiked_count() {
            return liked_count;
        }

        public void setLiked_count(String liked_count) {
            this.liked_count = liked_count;
        }

        public String getComments_count() {
            return comments_count;
        }

        public void setComments_count(String comments_count) {
            this.comments_count = comments_count;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * Returns the nested publiser object by reference; it is null unless setPubliser ran.
         */
        public PubliserEntity getPubliser() {
            return publiser;
        }

        public void setPubliser(PubliserEntity publiser) {
            this.publiser = publiser;
        }
    }
}
