/*
 * Holds a list of rank entries, each a flat record of product, brand, price and sales fields, all
 * kept as strings. Neither class has logic: setters store the given reference and getters return
 * it unchanged. The list is therefore shared with whoever supplied it, and it is null until
 * setRank is called. Unlike the comment classes beside it, neither class here implements
 * Serializable.
 */
package com.telveno.android.data.commodity;

import java.util.List;

public class GoodsDetailRecommandData {

    /**
     * May be null before setRank, or empty after it. Callers iterating it must handle both, since
     * nothing here substitutes an empty list.
     */
    private List<RankBean> rank;

    /**
     * Stores the list without copying it, so later changes to the caller's list show through
     * getRank.
     */
    public void setRank(List<RankBean> rank) {
        this.rank = rank;
    }

    public List<RankBean> getRank() {
        return rank;
    }

    /**
     * Every field, including the price and count ones, is a String, so ordering them as text
     * differs from numeric order. For example, String.compareTo places "9" after "10".
     */
    public static class RankBean {
        private String brand_en_name;
        private String brand_logo;
        private String brand_name;
        private String cata_id;
        private String good_id;
        /**
         * market_price and product_price are independent strings that nothing here relates. Any
         * difference between them must be computed by the caller after parsing both.
         */
        private String market_price;
        private String product_id;
        private String product_number;
        private String product_price;
        private String salesnum;
        private String sku_title;
        private String status;
        private String super_number;
        private String thumb;

        public void setBrand_en_name(String brand_en_name) {
            this.brand_en_name = brand_en_name;
        }

        public void setBrand_logo(String brand_logo) {
            this.brand_logo = brand_logo;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setCata_id(String cata_id) {
            this.cata_id = cata_id;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_number(String product_number) {
            this.product_number = product_number;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public void setSalesnum(String salesnum) {
            this.salesnum = salesnum;
        }

        public void setSku_title(String sku_title) {
            this.sku_title = sku_title;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSuper_number(String super_number) {
            this.super_number = super_number;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getBrand_en_name() {
            return brand_en_name;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getCata_id() {
            return cata_id;
        }

        public String getGood_id() {
            return good_id;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_number() {
            return product_number;
        }

        public String getProduct_price() {
            return product_price;
        }

        public String getSalesnum() {
            return salesnum;
        }

        public String getSku_title() {
            return sku_title;
        }

        public String getStatus() {
            return status;
        }

        public String getSuper_number() {
            return super_number;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
