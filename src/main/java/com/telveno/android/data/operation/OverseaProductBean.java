/*
 * Describes one product entry as string fields plus one int flag, read and written only through
 * plain accessors. Prices and counts stay as text with no parsing. The fastjson annotation on
 * is_super ties that field to a JSON key other than its Java name; no other field is annotated.
 */
package com.telveno.android.data.operation;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 获取海淘商品的数据
 *
 */
public class OverseaProductBean {

    /**
     * Brand names, prices and the promote flag are unchecked strings. A caller that computes with
     * market_price or product_price must parse them and handle null.
     */
    private String brand_en_name;
    private String brand_name;
    private String is_promote;
    private String market_price;
    private String product_id;
    private String product_price;
    private String recommend_pic;
    private String sku_title;
    // JSON key is "super", a Java keyword
    @JSONField(name = "super")
    private int is_super;
    /**
     * super_number is text while is_super is an int, so the two are read and checked in different
     * ways by callers.
     */
    private String super_number;
    private String thumb;

    public void setBrand_en_name(String brand_en_name) {
        this.brand_en_name = brand_en_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setIs_promote(String is_promote) {
        this.is_promote = is_promote;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public void setRecommend_pic(String recommend_pic) {
        this.recommend_pic = recommend_pic;
    }

    public void setSku_title(String sku_title) {
        this.sku_title = sku_title;
    }

    /**
     * Java's default for this int is 0, so if no value is ever set the getter returns 0, not null.
     */
    public void setIs_super(int is_super) {
        this.is_super = is_super;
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

    public String getBrand_name() {
        return brand_name;
    }

    public String getIs_promote() {
        return is_promote;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getRecommend_pic() {
        return recommend_pic;
    }

    public String getSku_title() {
        return sku_title;
    }

    public int getIs_super() {
        return is_super;
    }

    public String getSuper_number() {
        return super_number;
    }

    public String getThumb() {
        return thumb;
    }
}
