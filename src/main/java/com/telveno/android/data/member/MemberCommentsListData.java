/*
 * Holds one page of a comment list: the entries in list and a next_page value for asking for the
 * following page. Each ListEntity is a flat Serializable record made only of Strings, so nothing
 * here checks ids, times or paging values.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

/**
 * 体验报告评论列表
 */
public class MemberCommentsListData implements Serializable {
    private List<ListEntity> list;
    /**
     * Text rather than a number; this class does not interpret it, so deciding whether more pages
     * exist is left to the caller.
     */
    private String next_page;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    /**
     * Every field is a String stored as set; p_username sits beside username as a second name per
     * entry, and add_time stays unparsed.
     */
    public static class ListEntity implements Serializable {
        private String c_id;
        private String avatar;
        private String username;
        private String p_username;
        private String content;
        private String add_time;

        public String getC_id() {
            return c_id;
        }

        public void setC_id(String c_id) {
            this.c_id = c_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getP_username() {
            return p_username;
        }

        public void setP_username(String p_username) {
            this.p_username = p_username;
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
