/*
 * Describes one commission order: time, amount, order number and user name strings, plus the
 * order's product list. All values pass through plain accessors unchanged. Its Goods_list is a
 * separate non-static inner class with just four fields. It shares a name with the one in
 * ShareProfitData, but the two types are not interchangeable.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * CPS-返回用户可提现的佣金及推送商品的数据类>>点击进入该数据
 *
 */
public class ShareProfitDetailData implements Serializable {

    /**
     * add_time and pay_time are plain text with no format check; either may be null if never set.
     */
    private String add_time;
    private String order_amount;
    private String order_sn;
    private String pay_time;
    private String username;
    /**
     * Holds the caller's list reference as is; it is null until set, and no getter supplies an
     * empty list in its place.
     */
    private List<Goods_list> goods_list;

    public void setGoods_list(List<Goods_list> goods_list) {
        this.goods_list = goods_list;
    }

    public List<Goods_list> getGoods_list() {
        return goods_list;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    /**
     * Being a non-static inner class, each product holds a reference to its enclosing order and
     * must be created through one, as in order.new Goods_list().
     */
    public class Goods_list implements Serializable {

        private String product_id;
        /**
         * product_number is text, so a caller that totals quantities must parse it.
         */
        private String product_number;
        private String sku_title;
        private String thumb;

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_number(String product_number) {
            this.product_number = product_number;
        }

        public String getProduct_number() {
            return product_number;
        }

        public void setSku_title(String sku_title) {
            this.sku_title = sku_title;
        }

        public String getSku_title() {
            return sku_title;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
