/*
 * Holds a list of ListEntity items and a next_page string. Each ListEntity carries twenty String
 * fields, from id and suid through the count fields to four share_ fields, plus one PubliserEntity
 * object. Counts and flags are all strings, so this class never interprets them. A non-null
 * PubliserEntity must itself be Serializable for an item to serialize.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 直播列表
 */
public class HomeLiveShowList implements Serializable {
    private String next_page;
    /**
     * Declared as List; a non-null value must be of a Serializable list class for this object to
     * serialize.
     */
    private List<ListEntity> list;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Static nested and Serializable, so a single item can be handed on by itself; it keeps no
     * pointer back to the list or outer object that holds it.
     */
    public static class ListEntity implements Serializable {
        /**
         * id, suid, user_id and vid are four separate strings, and nothing here relates one to
         * another.
         */
        private String id;
        private String suid;
        private String user_id;
        private String vid;
        private String show_title;
        private String show_thumb;
        private String describe;
        private String remark;
        /**
         * Held as text; this class applies and checks no format or time zone.
         */
        private String start_time;
        /**
         * status is a String, so comparisons must use equals, not ==; two equal strings may be
         * different objects.
         */
        private String status;
        /**
         * The count fields and likes_num are strings, and in Java "41" + 1 gives "411", so parse
         * before any arithmetic.
         */
        private String subscribe_count;
        private String user_subscribe;
        private String watched_count;
        private String watching_count;
        private String likes_num;
        /**
         * A flag kept as text rather than boolean; this class fixes no set of allowed values for
         * it.
         */
        private String is_lock;
        private String share_title;
        private String share_content;
        private String share_img;
        private String share_url;
        /**
         * The only non-String field; getPubliser returns the stored reference, which is null until
         * setPubliser is called.
         */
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

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getShow_title() {
            return show_title;
        }

        public void setShow_title(String show_title) {
            this.show_title = show_title;
        }

        public String getShow_thumb() {
            return show_thumb;
        }

        public void setShow_thumb(String show_thumb) {
            this.show_thumb = show_thumb;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSubscribe_count() {
            return subscribe_count;
        }

        public void setSubscribe_count(String subscribe_count) {
            this.subscribe_count = subscribe_count;
        }

        public String getUser_subscribe() {
            return user_subscribe;
        }

        public void setUser_subscribe(String user_subscribe) {
            this.user_subscribe = user_subscribe;
        }

        public String getWatched_count() {
            return watched_count;
        }

        public void setWatched_count(String watched_count) {
            this.watched_count = watched_count;
        }

        public String getWatching_count() {
            return watching_count;
        }

        public void setWatching_count(String watching_count) {
            this.watching_count = watching_count;
        }

        public String getLikes_num() {
            return likes_num;
        }

        public void setLikes_num(String likes_num) {
            this.likes_num = likes_num;
        }

        public String getIs_lock() {
            return is_lock;
        }

        public void setIs_lock(String is_lock) {
            this.is_lock = is_lock;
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

        public PubliserEntity getPubliser() {
            return publiser;
        }

        public void setPubliser(PubliserEntity publiser) {
            this.publiser = publiser;
        }
    }
}
