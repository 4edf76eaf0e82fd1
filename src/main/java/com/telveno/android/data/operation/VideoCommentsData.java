/*
 * Holds one page of comments as a next_page string and a list of ListEntity items, each with six
 * string fields that are null until set.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 视频评论
 */
public class VideoCommentsData implements Serializable {
    private String next_page;
    /**
     * The same reference is stored and returned, and it is null until setList runs, so callers
     * must check it before iterating.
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

    public static class ListEntity implements Serializable {
        private String id;
        /**
         * p_id is a String like id, so linking one entry to another means matching strings, and
         * null values are not rejected here.
         */
        private String p_id;
        private String username;
        private String avatar;
        private String content;
        /**
         * add_time is plain text, so ordering entries by time needs parsing it first.
         */
        private String add_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getP_id() {
            return p_id;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
