/*
 * Serializable holder for one page of a list: a total count, the entries, and next-page markers,
 * each with a plain getter and setter. Entries are Comments_list objects. This is a non-static
 * inner class whose fields hold order and product details: order id and serial, add time, product
 * and goods ids, two price strings, quantity, gift flag, attributes, barcode, SKU title, brand
 * name and thumbnail. No field is validated or derived, so values stay exactly as set.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class CommentListData implements Serializable {

    /**
     * The total is stored separately and is not computed from the size of comments_list, so the
     * two can differ.
     */
    private int comments_total;
    /**
     * Holds inner-class entries, which can only be built through an existing CommentListData
     * instance.
     */
    private List<Comments_list> comments_list;
    /**
     * next_page and next_url are plain strings, and nothing here checks that either is present or
     * well formed.
     */
    private String next_page;
    private String next_url;

    public void setComments_total(int comments_total) {
        this.comments_total = comments_total;
    }

    public int getComments_total() {
        return comments_total;
    }

    public void setComments_list(List<Comments_list> comments_list) {
        this.comments_list = comments_list;
    }

    public List<Comments_list> getComments_list() {
        return comments_list;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_url(String next_url) {
        this.next_url = next_url;
    }

    public String getNext_url() {
        return next_url;
    }

    /**
     * As a non-static inner class, each entry keeps a reference to its enclosing CommentListData.
     * Serializing an entry on its own therefore also writes that whole outer object, which works
     * only because the outer class is Serializable too.
     */
    public class Comments_list implements Serializable {
        private int order_id;
        private String order_sn;
        /**
         * add_time is a plain int, and this class states no unit or epoch for it.
         */
        private int add_time;
        private int product_id;
        private int goods_id;
        /**
         * Both prices are strings, so they must be parsed before any arithmetic or comparison.
         */
        private String promote_price;
        private int product_number;
        /**
         * is_gift is an int rather than a boolean, and no range of values is enforced here.
         */
        private int is_gift;
        private String goods_attr;
        private String product_price;
        private String barCode;
        private String sku_title;
        private String brand_name;
        private String thumb;
        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
        }

        public int getAdd_time() {
            return add_time;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setPromote_price(String promote_price) {
            this.promote_price = promote_price;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public void setProduct_number(int product_number) {
            this.product_number = product_number;
        }

        public int getProduct_number() {
            return product_number;
        }

        public void setIs_gift(int is_gift) {
            this.is_gift = is_gift;
        }

        public int getIs_gift() {
            return is_gift;
        }

        public void setGoods_attr(String goods_attr) {
            this.goods_attr = goods_attr;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setSku_title(String sku_title) {
            this.sku_title = sku_title;
        }

        public String getSku_title() {
            return sku_title;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
