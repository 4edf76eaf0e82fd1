/*
 * Holds one page of list results as plain mutable state: a next-page marker, a count and a list of
 * OrderList rows. Each row is a flat record of order, product, payment, shipping and status
 * values. Nothing is computed: every setter stores its argument and every getter returns the
 * stored value or reference unchanged. Both classes are Serializable, and neither declares a
 * serialVersionUID, so Java derives one from each class's shape, and adding or removing a field
 * makes earlier serialized bytes unreadable.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 我的拼单详情data
 */

public class MyCollageDetailData implements Serializable {

    /**
     * Kept as a String rather than a number, so no parsing or range check happens here; it stays
     * null until set.
     */
    private String next_page;
    /**
     * Defaults to 0 when never set, and nothing ties it to list.size(), so the two can disagree.
     */
    private int count;

    /**
     * Null until setList is called, so a missing list and an empty page are distinct states that
     * callers must tell apart.
     */
    private List<OrderList> list;

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getList.
     */
    public void setList(List<OrderList> list) {
        this.list = list;
    }

    /**
     * Returns the live list or null, so adding to or clearing the result changes this object.
     */
    public List<OrderList> getList() {
        return list;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /**
     * Declared without static, so an OrderList can only be created through an existing
     * MyCollageDetailData instance. Serializing a row also writes that enclosing instance, and its
     * whole list, along with it.
     */
    public class OrderList implements Serializable {
        private String brand_name;
        /**
         * Time values are 32-bit ints, so nothing above 2147483647 can be stored in add_time or
         * end_time.
         */
        private int add_time;
        private int delivery_address_id;
        private int diff_groups_number;
        private int end_time;
        private int fightgroups_id;
        /**
         * Prices and fees in this class are ints while order_amount is a String, so order_amount
         * must be converted before any of them can be combined arithmetically.
         */
        private int fightgroups_price;
        private int groups_number;
        private int id;
        private String order_amount;
        private String order_sn;
        /**
         * p_order_id is a String while p_user_id and user_id are ints, so comparing or passing
         * these identifiers needs care about their types.
         */
        private String p_order_id;
        private int p_user_id;
        private String pay_method;
        private int pay_method_id;
        private int product_id;
        private String product_name;
        private int product_price;
        private String product_thumb;
        private String properties_sku;
        private String receiver_detail;
        private int shipping_fee;
        private String shipping_name;
        private String shipping_sn;
        /**
         * status is a bare int and status_desc is a separate String; no code keeps the two
         * consistent, so setting one leaves the other unchanged.
         */
        private int status;
        private String status_desc;
        private int user_id;

        public String getP_order_id() {
            return p_order_id;
        }

        public void setP_order_id(String p_order_id) {
            this.p_order_id = p_order_id;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }

        public String getShipping_sn() {
            return shipping_sn;
        }

        public void setShipping_sn(String shipping_sn) {
            this.shipping_sn = shipping_sn;
        }

        public String getProperties_sku() {
            return properties_sku;
        }

        public void setProperties_sku(String properties_sku) {
            this.properties_sku = properties_sku;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setFightgroups_id(int fightgroups_id) {
            this.fightgroups_id = fightgroups_id;
        }

        public int getFightgroups_id() {
            return fightgroups_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_price(int product_price) {
            this.product_price = product_price;
        }

        public int getProduct_price() {
            return product_price;
        }

        public void setFightgroups_price(int fightgroups_price) {
            this.fightgroups_price = fightgroups_price;
        }

        public int getFightgroups_price() {
            return fightgroups_price;
        }

        public void setGroups_number(int groups_number) {
            this.groups_number = groups_number;
        }

        public int getGroups_number() {
            return groups_number;
        }

        public void setDiff_groups_number(int diff_groups_number) {
            this.diff_groups_number = diff_groups_number;
        }

        public int getDiff_groups_number() {
            return diff_groups_number;
        }

        public void setPay_method_id(int pay_method_id) {
            this.pay_method_id = pay_method_id;
        }

        public int getPay_method_id() {
            return pay_method_id;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public String getPay_method() {
            return pay_method;
        }

        public void setDelivery_address_id(int delivery_address_id) {
            this.delivery_address_id = delivery_address_id;
        }

        public int getDelivery_address_id() {
            return delivery_address_id;
        }

        public void setReceiver_detail(String receiver_detail) {
            this.receiver_detail = receiver_detail;
        }

        public String getReceiver_detail() {
            return receiver_detail;
        }

        public void setShipping_fee(int shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public int getShipping_fee() {
            return shipping_fee;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setP_user_id(int p_user_id) {
            this.p_user_id = p_user_id;
        }

        public int getP_user_id() {
            return p_user_id;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
        }

        public int getAdd_time() {
            return add_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setProduct_thumb(String product_thumb) {
            this.product_thumb = product_thumb;
        }

        public String getProduct_thumb() {
            return product_thumb;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public String getStatus_desc() {
            return status_desc;
        }
    }


}
