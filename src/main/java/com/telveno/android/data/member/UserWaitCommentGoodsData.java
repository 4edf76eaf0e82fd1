/*
 * Holds one page of items that are waiting for a comment: a total, a next-page marker and the list
 * of item beans. Each setter stores the given value as is, with no parsing, copying or checks.
 * Each getter hands back that same reference, so a caller that changes the returned list changes
 * what this object holds. All values are Strings, so any count, price or flag must be parsed by
 * the caller, and a field that is never set reads back as null.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

/**
 * 待评论商品列表
 */
public class UserWaitCommentGoodsData {

    /**
     * The total is kept as text and is not checked against comments_list.size(), so the two can
     * differ.
     */
    private String comments_total;
    /**
     * The next-page marker is kept as text and nothing here reads it, so its meaning for paging is
     * set by the code that fills and reads this object.
     */
    private String next_page;

    /**
     * Null until setComments_list is called, so readers should handle null as well as an empty
     * list.
     */
    private List<CommentsListBean> comments_list;

    public void setComments_total(String comments_total) {
        this.comments_total = comments_total;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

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
     * One item line. Unlike the wrapper, this nested class implements Serializable, so a single
     * item can go through Java serialization while the wrapper cannot. As a static nested class it
     * can be created without a wrapper instance.
     */
    public static class CommentsListBean implements Serializable {
        private String order_id;
        private String order_sn;
        private String add_time;
        private String product_id;
        private String goods_id;
        /**
         * Prices are Strings, so any arithmetic needs parsing by the caller, and that is where a
         * malformed value would fail.
         */
        private String promote_price;
        private String product_number;
        private String is_gift;
        private String goods_attr;
        private String product_price;
        private String barCode;
        private String sku_title;
        private String brand_name;
        private String thumb;

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setPromote_price(String promote_price) {
            this.promote_price = promote_price;
        }

        public void setProduct_number(String product_number) {
            this.product_number = product_number;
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

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public String getProduct_number() {
            return product_number;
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
    }
}
