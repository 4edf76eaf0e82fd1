/*
 * Describes one page of store orders: a next_page string plus a list of OrderEntity, and each
 * order in turn holds a list of OrderGoodsEntity lines with barCode, product_number and
 * product_price. Data runs from page to orders to goods lines purely through list references. No
 * method computes totals or relates order_amount to the goods lines. Every value except the lists
 * is a string, so callers parse numbers themselves.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

/**
 * 门店订单
 */
public class StoreOrderData implements Serializable {
    private String next_page;
    /**
     * The order list is held by reference and stays null until setOrder is called, so code
     * iterating it should expect null as well as empty.
     */
    private List<OrderEntity> order;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<OrderEntity> getOrder() {
        return order;
    }

    public void setOrder(List<OrderEntity> order) {
        this.order = order;
    }

    public static class OrderEntity implements Serializable {
        private String order_id;
        private String order_sn;
        /**
         * status and order_status are two separate strings stored independently; nothing here
         * relates one to the other, so a reader must choose which one to use.
         */
        private String status;
        private String order_status;
        private String store_name;
        private String act_name;
        /**
         * act_type, number and order_amount are all strings, so any comparison or arithmetic on
         * them needs the caller to parse them first.
         */
        private String act_type;
        private String number;
        private String order_amount;
        /**
         * order_goods nests a second list inside each order, so a page of n orders holds n
         * independent goods lists, each null until its own setter runs.
         */
        private List<OrderGoodsEntity> order_goods;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getAct_name() {
            return act_name;
        }

        public void setAct_name(String act_name) {
            this.act_name = act_name;
        }

        public String getAct_type() {
            return act_type;
        }

        public void setAct_type(String act_type) {
            this.act_type = act_type;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public List<OrderGoodsEntity> getOrder_goods() {
            return order_goods;
        }

        public void setOrder_goods(List<OrderGoodsEntity> order_goods) {
            this.order_goods = order_goods;
        }

        /**
         * Nested static inside OrderEntity, so outside code refers to it as
         * StoreOrderData.OrderEntity.OrderGoodsEntity.
         */
        public static class OrderGoodsEntity implements Serializable {
            private String barCode;
            private String product_number;
            /**
             * product_number and product_price are independent strings; no line total is derived
             * from them in this class.
             */
            private String product_price;

            public String getBarCode() {
                return barCode;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }

            public String getProduct_number() {
                return product_number;
            }

            public void setProduct_number(String product_number) {
                this.product_number = product_number;
            }

            public String getProduct_price() {
                return product_price;
            }

            public void setProduct_price(String product_price) {
                this.product_price = product_price;
            }
        }
    }
}
