/*
 * Holds one page of followed goods with a next-page URL and marker. Each item carries ids, prices,
 * a status, a serial, a thumbnail and a title, every one a String, so a price or status must be
 * parsed or compared by the caller. Values are stored and returned as given, and nothing here is
 * Serializable.
 */
package com.telveno.android.data.operation;

import java.util.List;

public class FollowGoodsesData {
    private List<FollowGoods> list;
    private String next_url;
    private String next_page;

    public List<FollowGoods> getList() {
        return list;
    }

    public void setList(List<FollowGoods> list) {
        this.list = list;
    }

    public String getNext_url() {
        return next_url;
    }

    public void setNext_url(String next_url) {
        this.next_url = next_url;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    /**
     * Inner (non-static) class, so creating one needs an enclosing FollowGoodsesData instance.
     */
    public class FollowGoods {
        private String goods_id;

        /**
         * Members may appear in any order in a Java class, so these accessors compile even though
         * product_id is declared below them.
         */
        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        private String product_id;
        /**
         * brands_id and catas_id are each a single String, not a list.
         */
        private String brands_id;
        private String catas_id;
        /**
         * product_price and market_price are separate Strings and nothing here compares them. A
         * discount, such as 80 against 100, has to be worked out by the caller after parsing.
         */
        private String product_price;
        /**
         * status is unchecked text, so callers decide which values mean what.
         */
        private String status;
        //原价
        private String market_price;
        private String product_sn;
        private String thumb;
        private String sku_title;

        public String getBrands_id() {
            return brands_id;
        }

        public void setBrands_id(String brands_id) {
            this.brands_id = brands_id;
        }

        public String getCatas_id() {
            return catas_id;
        }

        public void setCatas_id(String catas_id) {
            this.catas_id = catas_id;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getProduct_sn() {
            return product_sn;
        }

        public void setProduct_sn(String product_sn) {
            this.product_sn = product_sn;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getSku_title() {
            return sku_title;
        }

        public void setSku_title(String sku_title) {
            this.sku_title = sku_title;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
    }
}
