/*
 * Bundles a points history page: next_page for paging, a points_help text, one UserInfoBean with
 * the user's current and next rank, and a list of PointsBean records. The outer object only stores
 * and returns these references; the list and the user bean are shared, not copied. Most values are
 * Strings, but next_rank_id and next_rank_points are int and default to 0 when never set.
 */
package com.telveno.android.data.member;

import java.util.List;

public class MemberPointsRecordData {

    private String next_page;
    private String points_help;
    /**
     * Null until setUser_info runs, and any getter call on it then throws NullPointerException, so
     * check it before reading rank fields.
     */
    private UserInfoBean user_info;
    private List<PointsBean> point_list;

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setPoints_help(String points_help) {
        this.points_help = points_help;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public void setPoint_list(List<PointsBean> point_list) {
        this.point_list = point_list;
    }

    public String getNext_page() {
        return next_page;
    }

    public String getPoints_help() {
        return points_help;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public List<PointsBean> getPoint_list() {
        return point_list;
    }

    /**
     * Current rank values (points, rank_points, rank_id, rank_level, rank_name) are Strings while
     * next_rank_id and next_rank_points are ints, so the points left to the next rank need a
     * parse. For example, rank_points "120" and next_rank_points 200 give 200 -
     * Integer.parseInt("120") = 80.
     */
    public static class UserInfoBean {

        private String user_name;
        /**
         * A String keeps the decimal text exactly as given; new BigDecimal(getUser_money()) keeps
         * it exact if sums are needed.
         */
        private String user_money;
        private String points;
        private String rank_points;
        private String rank_id;
        private String rank_level;
        /**
         * Primitive int, so an absent value reads as 0 and a missing next rank looks the same as
         * an id of 0.
         */
        private int next_rank_id;
        /**
         * Also defaults to 0; with rank_points "120" a zero here makes the subtraction above give
         * -120.
         */
        private int next_rank_points;
        private String rank_name;
        private String next_rank_name;
        private String next_rank_level;
        private String avatar;

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setRank_points(String rank_points) {
            this.rank_points = rank_points;
        }

        public void setRank_id(String rank_id) {
            this.rank_id = rank_id;
        }

        public void setRank_level(String rank_level) {
            this.rank_level = rank_level;
        }

        public void setNext_rank_id(int next_rank_id) {
            this.next_rank_id = next_rank_id;
        }

        public void setNext_rank_points(int next_rank_points) {
            this.next_rank_points = next_rank_points;
        }

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public void setNext_rank_name(String next_rank_name) {
            this.next_rank_name = next_rank_name;
        }

        public void setNext_rank_level(String next_rank_level) {
            this.next_rank_level = next_rank_level;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_money() {
            return user_money;
        }

        public String getPoints() {
            return points;
        }

        public String getRank_points() {
            return rank_points;
        }

        public String getRank_id() {
            return rank_id;
        }

        public String getRank_level() {
            return rank_level;
        }

        public int getNext_rank_id() {
            return next_rank_id;
        }

        public int getNext_rank_points() {
            return next_rank_points;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getNext_rank_name() {
            return next_rank_name;
        }

        public String getNext_rank_level() {
            return next_rank_level;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * One points record; its post_time accessors sit above the field declarations, which Java
     * allows because member order does not affect access.
     */
    public static class PointsBean {

        public String getPost_time() {
            return post_time;
        }

        public void setPost_time(String post_time) {
            this.post_time = post_time;
        }

        private String post_time; // 发布报告的日期
        private String id;
        private String user_id;
        /**
         * type and type_name are stored separately and nothing here keeps them consistent, so
         * changing one through its setter leaves the other as it was.
         */
        private String type;
        private String type_name;
        private String status;
        /**
         * Kept as text, so summing records means parsing each value, and Integer.parseInt throws
         * NumberFormatException on null or non-numeric text.
         */
        private String points;
        private String remarks;
        private String order_id;
        private String g_status;
        private String add_time;
        private String update_time;
        private String pay_time;
        private String spent_money;

        public void setId(String id) {
            this.id = id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setG_status(String g_status) {
            this.g_status = g_status;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setSpent_money(String spent_money) {
            this.spent_money = spent_money;
        }

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getStatus() {
            return status;
        }

        public String getPoints() {
            return points;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getG_status() {
            return g_status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getSpent_money() {
            return spent_money;
        }
    }
}
