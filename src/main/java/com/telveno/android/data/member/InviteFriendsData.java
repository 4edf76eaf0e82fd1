/*
 * Holds an invite-friends response in two parts: one Userinfo object with the inviter's profile,
 * ticket total, rule text and share fields, and a list of Reward records. Both nested classes also
 * implement Serializable, which Java serialization requires of every object reachable from an
 * instance. Values are kept exactly as set, with null for anything not supplied. Fields such as
 * total_ticket and amount are Strings, so any arithmetic on them needs parsing first.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请好友
 */
public class InviteFriendsData implements Serializable {
    /**
     * Single nested object; getUserinfo returns null until setUserinfo has been called.
     */
    private Userinfo userinfo;
    /**
     * getReward hands back the same list reference that was set, with no copy, so changes made
     * through it alter this object; null until set.
     */
    private List<Reward> reward;

    public Userinfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(Userinfo userinfo) {
        this.userinfo = userinfo;
    }

    public List<Reward> getReward() {
        return reward;
    }

    public void setReward(List<Reward> reward) {
        this.reward = reward;
    }

    /**
     * Inviter-side record; the four share_ fields sit in the same object as the profile and rule
     * text rather than in a separate type.
     */
    public static class Userinfo implements Serializable {
        private String avatar;
        private String username;
        /**
         * Kept as text, so a total like "12" must be parsed before use as a number, and may be
         * null.
         */
        private String total_ticket;
        private String rule_detail;
        private String share_title;
        private String share_description;
        private String share_url;
        private String share_img;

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

        public String getTotal_ticket() {
            return total_ticket;
        }

        public void setTotal_ticket(String total_ticket) {
            this.total_ticket = total_ticket;
        }

        public String getRule_detail() {
            return rule_detail;
        }

        public void setRule_detail(String rule_detail) {
            this.rule_detail = rule_detail;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_description() {
            return share_description;
        }

        public void setShare_description(String share_description) {
            this.share_description = share_description;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }
    }

    /**
     * One entry of the reward list; time and amount are plain Strings, so no date or number format
     * is enforced here.
     */
    public static class Reward implements Serializable {
        private String avatar;
        private String mobile;
        private String time;
        private String source;
        private String amount;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
