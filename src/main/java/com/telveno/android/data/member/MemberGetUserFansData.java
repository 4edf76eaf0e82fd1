/*
 * Holds one page of a fans listing: a count, paging fields for the next request, and a list of
 * FansBean entries, all kept as plain mutable values with no checks. Every field starts null and
 * stays so until its setter runs. getList returns the stored list itself, so changes made through
 * it show up in this object.
 */
package com.telveno.android.data.member;

import java.util.List;

/**
 * 粉丝
 */
public class MemberGetUserFansData {

    /**
     * Kept as a String, so callers must parse it before any arithmetic; a null or non-numeric
     * value is not caught here.
     */
    private String count;
    private String next_page;
    private String next_url;
    private List<FansBean> list;

    public void setCount(String count) {
        this.count = count;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setNext_url(String next_url) {
        this.next_url = next_url;
    }

    public void setList(List<FansBean> list) {
        this.list = list;
    }

    public String getCount() {
        return count;
    }

    public String getNext_page() {
        return next_page;
    }

    public String getNext_url() {
        return next_url;
    }

    public List<FansBean> getList() {
        return list;
    }

    /**
     * One fan entry whose fields, add_time included, are all Strings stored exactly as given; it
     * carries fans_id, user_id and id side by side with nothing here tying them together.
     */
    public static class FansBean {

        private String fans_id;
        private String user_id;
        private String username;
        private String nickname;
        private String avatar;
        private String add_time;
        private String id;

        public void setFans_id(String fans_id) {
            this.fans_id = fans_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFans_id() {
            return fans_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getId() {
            return id;
        }
    }
}
