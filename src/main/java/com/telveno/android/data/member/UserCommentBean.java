/*
 * Holds one order line's product details: order id and number, goods, product and SKU details,
 * brand, thumbnail, barcode, gift flag, attributes, prices, quantity and add time. All fields are
 * Strings kept exactly as set, with no parsing or validation.
 */
package com.telveno.android.data.member;

/**
 * Not Serializable, and it holds no references to other beans, so copying it only means copying
 * its fourteen String fields.
 */
public class UserCommentBean {
    private String add_time;
    private String barCode;
    private String brand_name;
    private String goods_attr;
    private String goods_id;
    private String is_gift;
    private String order_id;
    private String order_sn;
    private String product_id;
    /**
     * product_number is a String here, unlike the int field of the same name in
     * UserAlreadyCommentGoodsData.CommentsListBean. Code that moves values between the two must
     * parse or format it.
     */
    private String product_number;
    /**
     * product_price and promote_price are separate Strings. The class never chooses between them
     * or compares them, so deciding which price to use is left to callers.
     */
    private String product_price;
    private String promote_price;
    private String sku_title;
    private String thumb;

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setIs_gift(String is_gift) {
        this.is_gift = is_gift;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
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

    public void setPromote_price(String promote_price) {
        this.promote_price = promote_price;
    }

    public void setSku_title(String sku_title) {
        this.sku_title = sku_title;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getIs_gift() {
        return is_gift;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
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

    public String getPromote_price() {
        return promote_price;
    }

    public String getSku_title() {
        return sku_title;
    }

    public String getThumb() {
        return thumb;
    }
}
