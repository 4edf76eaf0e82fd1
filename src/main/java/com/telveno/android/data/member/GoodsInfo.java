/*
 * Holds one goods line of an order: goods and product ids, thumbnail, brand, SKU title and
 * properties, a product_number, two prices and an int flag. It implements Serializable so that
 * lists of it inside AfterSalesData entries can be serialized.
 */
package com.telveno.android.data.member;

import java.io.Serializable;

/**
 * 订单中的一件商品
 */
public class GoodsInfo implements Serializable {
    private String goods_id;
    private String product_id;
    private String thumb;
    private String brand_name;
    private String sku_title;
    private String properties_sku;
    private String product_number;
    /**
     * Both prices are Strings, so comparing or summing them needs parsing first; as text,
     * "10.00".compareTo("9.90") is negative, so "10.00" sorts before "9.90".
     */
    private String product_price;
    private String promote_price;
    /** 1 售后可点击 */
    private int is_show;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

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

    public String getPromote_price() {
        return promote_price;
    }

    public void setPromote_price(String promote_price) {
        this.promote_price = promote_price;
    }

    /**
     * Returns 0 when setIs_show was never called.
     */
    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }
}
