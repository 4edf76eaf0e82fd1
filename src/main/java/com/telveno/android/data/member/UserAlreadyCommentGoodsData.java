/*
 * Holds one page of a user's posted product comments: a total, a next-page marker and a list of
 * CommentsListBean rows. Each row joins the comment itself (title, content, four rating strings,
 * add time) with the order and product it belongs to: order, goods and product ids, SKU title,
 * brand, thumbnail, gift flag, attributes, price and quantity. Neither class implements
 * Serializable, so instances cannot go through Java object serialization as they stand.
 */
package com.telveno.android.data.member;

import java.util.List;

public class UserAlreadyCommentGoodsData {

    /**
     * The total and the next-page marker are both Strings, and the class does not check that they
     * are numeric. Readers must parse them and handle null when a value was never set.
     */
    private String comments_total;
    private String next_page;

    private List<CommentsListBean> comments_list;

    public void setComments_total(String comments_total) {
        this.comments_total = comments_total;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen through
     * getComments_list. Passing null leaves the getter returning null.
     */
    public void setComments_list(List<CommentsListBean> comments_list) {
        this.comments_list = comments_list;
    }

    public String getComments_total() {
        return comments_total;
    }

    public String getNext_page() {
        return next_page;
    }

    public List<CommentsListBean> getComments_list() {
        return comments_list;
    }

    /**
     * Static nested, so rows can be created without an enclosing UserAlreadyCommentGoodsData
     * instance.
     */
    public static class CommentsListBean {
        private String id;
        private String userid;
        private String username;
        private String order_id;
        private String good_id;
        private String product_id;
        private String title;
        private String content;
        /**
         * appearance, comfortable, express and service are kept as raw Strings. This class
         * enforces no range or format on them, so callers that need numbers must parse them and
         * handle null.
         */
        private String appearance;
        private String comfortable;
        private String express;
        private String service;
        private String add_time;
        private String barCode;
        private String sku_title;
        private String brand_name;
        private String thumb;
        private String is_gift;
        private String goods_attr;
        /**
         * product_price is a String while product_number is an int that reads 0 when never set. A
         * row whose quantity was never filled in therefore looks the same as a quantity of zero.
         */
        private String product_price;
        private int product_number;

        public void setId(String id) {
            this.id = id;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAppearance(String appearance) {
            this.appearance = appearance;
        }

        public void setComfortable(String comfortable) {
            this.comfortable = comfortable;
        }

        public void setExpress(String express) {
            this.express = express;
        }

        public void setService(String service) {
            this.service = service;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public void setSku_title(String sku_title) {
            this.sku_title = sku_title;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setIs_gift(String is_gift) {
            this.is_gift = is_gift;
        }

        public void setGoods_attr(String goods_attr) {
            this.goods_attr = goods_attr;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public void setProduct_number(int product_number) {
            this.product_number = product_number;
        }

        /**
         * Getters return the stored values unchanged and none falls back to a default, so each
         * String getter returns null for a field that was never set.
         */
        public String getId() {
            return id;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getGood_id() {
            return good_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAppearance() {
            return appearance;
        }

        public String getComfortable() {
            return comfortable;
        }

        public String getExpress() {
            return express;
        }

        public String getService() {
            return service;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getSku_title() {
            return sku_title;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getIs_gift() {
            return is_gift;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getProduct_price() {
            return product_price;
        }

        public int getProduct_number() {
            return product_number;
        }
    }
}
