/*
 * Holds one product from the goods list of a brand or store detail page. Every value is a String,
 * prices and counts included, so callers convert values themselves before doing any arithmetic.
 * The class is Serializable, and all its fields are strings, so a product can be written out
 * whole.
 */
package com.telveno.android.data.commodity;

import java.io.Serializable;

/**
 * 品牌/旗舰店详情的商品(goods_list)
 */
public class BrandDetailGoods implements Serializable {
    private String brand_name;
    private String title;
    /**
     * A price kept as text: parse it before summing or comparing, for example with new
     * BigDecimal("19.90"), which avoids float rounding.
     */
    private String product_price;
    private String market_price;
    /**
     * A flag kept as a String; compare it with equals rather than as a boolean.
     */
    private String is_promote;
    /**
     * A count kept as text. For example, "3" needs Integer.parseInt before it can be used in a
     * sum.
     */
    private String product_number;
    private String thumb;
    /**
     * The product id is a String, unlike the int pid in BrandDetailCate.
     */
    private String product_id;
    private String is_self_to_store_name;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getIs_promote() {
        return is_promote;
    }

    public void setIs_promote(String is_promote) {
        this.is_promote = is_promote;
    }

    public String getProduct_number() {
        return product_number;
    }

    public void setProduct_number(String product_number) {
        this.product_number = product_number;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getIs_self_to_store_name() {
        return is_self_to_store_name;
    }

    public void setIs_self_to_store_name(String is_self_to_store_name) {
        this.is_self_to_store_name = is_self_to_store_name;
    }

}
