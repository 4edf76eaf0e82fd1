/*
 * Holds one page of report entries with the same paging shape as the fans listing: count,
 * next_page, next_url and a list, all Strings except the list. Each ReportBean stores author
 * fields (user_id, username, avatar) alongside its own content and like state. Getters return the
 * stored references, and fields stay null until set.
 */
package com.telveno.android.data.member;

import java.util.List;

public class MemberReportListData {

    private String count;
    private String next_page;
    /**
     * Stored as given; whether the next request uses next_page or next_url is up to the caller,
     * and both stay null if never set.
     */
    private String next_url;
    private List<ReportBean> list;

    public void setCount(String count) {
        this.count = count;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setNext_url(String next_url) {
        this.next_url = next_url;
    }

    public void setList(List<ReportBean> list) {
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

    public List<ReportBean> getList() {
        return list;
    }

    /**
     * Separate from MemberHomeAllData.ReportBean: this one adds report_title, is_recommend, ea_id,
     * add_time and user_id, so values move between the two only by copying fields by hand.
     */
    public static class ReportBean {

        private String report_id;
        private String thumb;
        private String report_title;
        private String report_detail;
        /**
         * A String flag compared by its text; it is null when never set.
         */
        private String is_recommend;
        private String ea_id;
        private String add_time;
        private String user_id;
        private String username;
        private String avatar;
        private String like_number;//点赞数量
        /**
         * Because this is a String flag, toggling it locally means writing a new text value and
         * adjusting like_number to match; nothing here keeps the two in step.
         */
        private String is_like;//点赞&取消点赞

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public void setReport_id(String report_id) {
            this.report_id = report_id;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setReport_title(String report_title) {
            this.report_title = report_title;
        }

        public void setReport_detail(String report_detail) {
            this.report_detail = report_detail;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setEa_id(String ea_id) {
            this.ea_id = ea_id;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getReport_id() {
            return report_id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getReport_title() {
            return report_title;
        }

        public String getReport_detail() {
            return report_detail;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public String getEa_id() {
            return ea_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLike_number() {
            return like_number;
        }

        public void setLike_number(String like_number) {
            this.like_number = like_number;
        }
    }
}
