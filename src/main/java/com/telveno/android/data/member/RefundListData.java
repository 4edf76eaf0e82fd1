/*
 * Holds one page of refund records: list holds ListEntity entries and next_page marks the
 * following page. Each ListEntity has a refund_sn, status, apply_time, schedule_url and its own
 * GoodsListEntity list, so the data nests two lists deep, page to refunds to goods. Both nested
 * classes implement Serializable, as Java serialization of the page requires, and every scalar
 * value is a String, so prices and counts reach callers unparsed.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

/**
 * 退款列表
 */
public class RefundListData implements Serializable {
    private List<ListEntity> list;
    /**
     * Paging value as text; this class does not interpret it.
     */
    private String next_page;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    /**
     * One refund in the page; its refund_sn has the same name and type as the field in
     * RefundDetailData.
     */
    public static class ListEntity implements Serializable {
        private String refund_sn;
        private String status;
        private String apply_time;
        private String schedule_url;
        /**
         * Each refund carries its own goods list, so one refund can hold several items; the list
         * is null until set.
         */
        private List<GoodsListEntity> goods_list;

        public String getRefund_sn() {
            return refund_sn;
        }

        public void setRefund_sn(String refund_sn) {
            this.refund_sn = refund_sn;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getApply_time() {
            return apply_time;
        }

        public void setApply_time(String apply_time) {
            this.apply_time = apply_time;
        }

        public String getSchedule_url() {
            return schedule_url;
        }

        public void setSchedule_url(String schedule_url) {
            this.schedule_url = schedule_url;
        }

        public List<GoodsListEntity> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListEntity> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One goods line within a refund; refund_id is stored on each item, not on ListEntity.
         */
        public static class GoodsListEntity implements Serializable {
            private String brand_name;
            private String sku_title;
            private String properties_sku;
            /**
             * Arithmetic on product_number or product_price needs both parsed from text first, and
             * either may be null.
             */
            private String product_number;
            private String product_price;
            private String refund_id;
            private String thumb;

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getSku_title() {
                return sku_title;
            }

            public void setSku_title(String sku_title) {
                this.sku_title = sku_title;
            }

            public String getProperties_sku() {
                return properties_sku;
            }

            public void setProperties_sku(String properties_sku) {
                this.properties_sku = properties_sku;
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

            public String getRefund_id() {
                return refund_id;
            }

            public void setRefund_id(String refund_id) {
                this.refund_id = refund_id;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
