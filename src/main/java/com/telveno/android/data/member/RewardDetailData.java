/*
 * Wraps one RewardInfo so the pair can be written with Java serialization; both classes implement
 * Serializable. RewardInfo holds the order amount, share fields, user fields and rebate fields.
 * Most are Strings, while activity_id and is_arrival are ints that default to 0.
 */
package com.telveno.android.data.member;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it, and copies serialized earlier then fail to read with InvalidClassException.
 */
public class RewardDetailData implements Serializable{

    private RewardInfo info;

    public RewardInfo getInfo() {
        return info;
    }

    public void setInfo(RewardInfo info) {
        this.info = info;
    }

    /**
     * Must stay Serializable: otherwise, writing a RewardDetailData with a non-null info throws
     * NotSerializableException.
     */
    public static class RewardInfo implements Serializable {

        private String order_amount;
        private int activity_id;
        private String share_title;
        private String share_desc;
        private String share_img;
        private String share_url;
        private String username;
        private String avatar;
        private String rebate_price;
        /**
         * An int flag, so an absent value reads as 0, the same as an explicit 0.
         */
        private int is_arrival;
        /**
         * rebate_rate and rebate_price are separate Strings; nothing here derives one from
         * order_amount and the rate, so all three are stored as given.
         */
        private String rebate_rate;
        private String confirm_shipping_time;

        public String getConfirm_shipping_time() {
            return confirm_shipping_time;
        }

        public void setConfirm_shipping_time(String confirm_shipping_time) {
            this.confirm_shipping_time = confirm_shipping_time;
        }

        public String getRebate_rate() {
            return rebate_rate;
        }

        public void setRebate_rate(String rebate_rate) {
            this.rebate_rate = rebate_rate;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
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

        public String getRebate_price() {
            return rebate_price;
        }

        public void setRebate_price(String rebate_price) {
            this.rebate_price = rebate_price;
        }

        public int getIs_arrival() {
            return is_arrival;
        }

        public void setIs_arrival(int is_arrival) {
            this.is_arrival = is_arrival;
        }
    }

}
