/*
 * Holds member-center data: a points_help text, the current user's rank in UserRankEntity, every
 * rank as a RankAllEntity list, and privileges as a PrivilegeEntity list. The nested types are
 * separate records; nothing here links user_rank to an entry of rank_all or a privilege to a rank,
 * so any match has to be made by callers comparing fields such as rank_name. All four classes
 * implement Serializable. Point values mix types: most are Strings, but next_rank_points is an
 * int.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

/**
 * 会员中心
 */
public class RpccenterMemeber implements Serializable {
    private String points_help;
    /**
     * Single nested object; getUser_rank returns null until set.
     */
    private UserRankEntity user_rank;
    /**
     * Entries stay in the order they were set; getRank_all returns this list by reference.
     */
    private List<RankAllEntity> rank_all;
    private List<PrivilegeEntity> privilege;

    public String getPoints_help() {
        return points_help;
    }

    public void setPoints_help(String points_help) {
        this.points_help = points_help;
    }

    public UserRankEntity getUser_rank() {
        return user_rank;
    }

    public void setUser_rank(UserRankEntity user_rank) {
        this.user_rank = user_rank;
    }

    public List<RankAllEntity> getRank_all() {
        return rank_all;
    }

    public void setRank_all(List<RankAllEntity> rank_all) {
        this.rank_all = rank_all;
    }

    public List<PrivilegeEntity> getPrivilege() {
        return privilege;
    }

    public void setPrivilege(List<PrivilegeEntity> privilege) {
        this.privilege = privilege;
    }

    public static class UserRankEntity implements Serializable {
        private String user_name;
        private String avatar;
        private String rank_level;
        private String rank_name;
        private String rank_points;
        private String points;
        /**
         * The only int in UserRankEntity, reading 0 when unset; comparing it with points requires
         * parsing points first, e.g. 500 against "320" gives 500 - 320 = 180 once parsed.
         */
        private int next_rank_points;
        private String next_rank_name;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRank_level() {
            return rank_level;
        }

        public void setRank_level(String rank_level) {
            this.rank_level = rank_level;
        }

        public String getRank_name() {
            return rank_name;
        }

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public String getRank_points() {
            return rank_points;
        }

        public void setRank_points(String rank_points) {
            this.rank_points = rank_points;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public int getNext_rank_points() {
            return next_rank_points;
        }

        public void setNext_rank_points(int next_rank_points) {
            this.next_rank_points = next_rank_points;
        }

        public String getNext_rank_name() {
            return next_rank_name;
        }

        public void setNext_rank_name(String next_rank_name) {
            this.next_rank_name = next_rank_name;
        }
    }

    public static class RankAllEntity implements Serializable {
        private String rank_id;
        private String rank_name;
        /**
         * Both bounds are text, and Strings compare character by character, so "1000" sorts before
         * "500"; parse both before any range test.
         */
        private String min_points;
        private String max_points;

        public String getRank_id() {
            return rank_id;
        }

        public void setRank_id(String rank_id) {
            this.rank_id = rank_id;
        }

        public String getRank_name() {
            return rank_name;
        }

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public String getMin_points() {
            return min_points;
        }

        public void setMin_points(String min_points) {
            this.min_points = min_points;
        }

        public String getMax_points() {
            return max_points;
        }

        public void setMax_points(String max_points) {
            this.max_points = max_points;
        }
    }

    /**
     * One privilege with a rights_logo and a grey_logo, a String status and an int is_show; the
     * class only stores them and does not choose between the two logos.
     */
    public static class PrivilegeEntity implements Serializable {
        private String rights_title;
        private String rights_detail;
        private String rights_logo;
        private String grey_logo;
        /**
         * status is a String while is_show beside it is an int, so each is compared in its own
         * type, e.g. "1".equals(status) but is_show == 1.
         */
        private String status;
        /**
         * int flag that reads 0 when never set; its values are not checked here.
         */
        private int is_show;
        private String url;

        public String getRights_title() {
            return rights_title;
        }

        public void setRights_title(String rights_title) {
            this.rights_title = rights_title;
        }

        public String getRights_detail() {
            return rights_detail;
        }

        public void setRights_detail(String rights_detail) {
            this.rights_detail = rights_detail;
        }

        public String getRights_logo() {
            return rights_logo;
        }

        public void setRights_logo(String rights_logo) {
            this.rights_logo = rights_logo;
        }

        public String getGrey_logo() {
            return grey_logo;
        }

        public void setGrey_logo(String grey_logo) {
            this.grey_logo = grey_logo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
