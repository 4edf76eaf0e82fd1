/*
 * Holds one page of report entries alongside count, next_page and next_url text, in the same
 * layout as MemberEventData but with ListBean items. Each ListBean keeps eleven String fields with
 * a plain getter and setter, and no member converts or checks them.
 */
package com.telveno.android.data.member;

import java.util.List;

public class MemberEventDetailReportData {

    private String count;
    private String next_page;
    private String next_url;
    /**
     * null until setList runs; the list is stored and returned by reference, not copied.
     */
    private List<ListBean> list;

    public void setCount(String count) {
        this.count = count;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setNext_url(String next_url) {
        this.next_url = next_url;
    }

    public void setList(List<ListBean> list) {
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

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static nested, so it can be created on its own; it shares no type with
     * MemberEventData.EventBean.
     */
    public static class ListBean {

        /**
         * ea_id, report_id and user_id are text IDs; compare them with equals, not ==.
         */
        private String ea_id;
        private String report_id;
        private String user_id;
        private String username;
        private String report_title;
        private String report_detail;
        private String avatar;
        private String add_time;
        private String thumb;
        /**
         * like_number is text, so incrementing it locally means parsing, adding and writing back a
         * new String: "41" becomes "42" through Integer.parseInt and String.valueOf.
         */
        private String like_number;
        /**
         * is_recommend is a String flag, not a boolean, so tests on it need String.equals.
         */
        private String is_recommend;

        public void setEa_id(String ea_id) {
            this.ea_id = ea_id;
        }

        public void setReport_id(String report_id) {
            this.report_id = report_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setReport_title(String report_title) {
            this.report_title = report_title;
        }

        public void setReport_detail(String report_detail) {
            this.report_detail = report_detail;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setLike_number(String like_number) {
            this.like_number = like_number;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getEa_id() {
            return ea_id;
        }

        public String getReport_id() {
            return report_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getReport_title() {
            return report_title;
        }

        public String getReport_detail() {
            return report_detail;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getThumb() {
            return thumb;
        }

        public String getLike_number() {
            return like_number;
        }

        /**
         * Returns the value last given to setIs_recommend, or null.
         */
        public String getIs_recommend() {
            return is_recommend;
        }
    }
}
