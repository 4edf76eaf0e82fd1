/*
 * Carries one page of earnings detail: a next_page string and a list of DetailInfo rows, each row
 * holding avatar, username, confirm_shipping_time, rebate_price, order_sn and is_arrival as
 * strings. The outer object and its rows are plain holders joined only by the list reference, and
 * nothing here parses amounts or times.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

/**
 * 收益明细
 */
public class ShareDetailInfoTwo implements Serializable {
    private String next_page;
    /**
     * setList stores the caller's list reference itself, so later changes to that list show
     * through getList, and the field is null until setList runs.
     */
    private List<DetailInfo> list;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<DetailInfo> getList() {
        return list;
    }

    public void setList(List<DetailInfo> list) {
        this.list = list;
    }

    /**
     * Static nested, so rows can be built without an outer instance; being Serializable, a whole
     * page can go through Java serialization together with its rows, provided the list
     * implementation is serializable too.
     */
    public static class DetailInfo implements Serializable {
        private String avatar;
        private String username;
        private String confirm_shipping_time;
        /**
         * rebate_price and is_arrival are kept as text, so any numeric or flag reading of them
         * must be done by the caller.
         */
        private String rebate_price;
        private String order_sn;
        private String is_arrival;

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

        public String getConfirm_shipping_time() {
            return confirm_shipping_time;
        }

        public void setConfirm_shipping_time(String confirm_shipping_time) {
            this.confirm_shipping_time = confirm_shipping_time;
        }

        public String getRebate_price() {
            return rebate_price;
        }

        public void setRebate_price(String rebate_price) {
            this.rebate_price = rebate_price;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getIs_arrival() {
            return is_arrival;
        }

        public void setIs_arrival(String is_arrival) {
            this.is_arrival = is_arrival;
        }
    }
}
