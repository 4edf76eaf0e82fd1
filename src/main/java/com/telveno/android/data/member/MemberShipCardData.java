/*
 * Holds card data under one user_info object, UserInfoBean, which carries profile, points, money,
 * card number, rank and a further nested QrcodeBean. Reaching the code string therefore takes
 * three calls, getUser_info().getQrcode().getQr(), and any step may return null if that object was
 * never set. All three classes implement Serializable, so the chain serializes together.
 */
package com.telveno.android.data.member;

import java.io.Serializable;

/**
 * 会员卡
 */
public class MemberShipCardData implements Serializable {
    /**
     * Only field of the outer class; getUser_info returns null until set.
     */
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public static class UserInfoBean implements Serializable {
        private String avatar;
        private String sex;
        private String user_name;
        /**
         * points and user_money are Strings, so any sum or comparison needs parsing first.
         */
        private String points;
        private String user_money;
        /**
         * The only int in UserInfoBean: it reads 0 when never set and holds values only up to
         * 2147483647.
         */
        private int card_number;
        private String rank_level;
        private String rank_name;
        /**
         * Nested object; getQrcode returns null until setQrcode is called.
         */
        private QrcodeBean qrcode;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        public int getCard_number() {
            return card_number;
        }

        public void setCard_number(int card_number) {
            this.card_number = card_number;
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

        public QrcodeBean getQrcode() {
            return qrcode;
        }

        public void setQrcode(QrcodeBean qrcode) {
            this.qrcode = qrcode;
        }

        /**
         * Holds a single String, qr, passed through unchanged.
         */
        public static class QrcodeBean implements Serializable {
            private String qr;

            public String getQr() {
                return qr;
            }

            public void setQr(String qr) {
                this.qr = qr;
            }
        }
    }
}
