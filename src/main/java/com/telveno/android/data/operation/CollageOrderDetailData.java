/*
 * Holds the full detail of one group-buy order in a single flat object: identifiers and status,
 * shipping carrier and tracking fields, receiver contact, the product with its price and SKU
 * properties, payment and delivery labels, and the money amounts. Only status is numeric; every
 * other field is a string handed back unchanged by its getter. No method derives one field from
 * another, so the amounts are stored as set and any sum must be done by the caller.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 拼团订单详情
 */
public class CollageOrderDetailData implements Serializable {
    private String id;
    private String order_sn;
    /**
     * status is a primitive int, so an instance whose status was never set reports 0; status_desc
     * is held separately and is not derived from status here.
     */
    private int status;
    private String status_desc;
    private String add_time;
    private String shipping_name;
    /**
     * shipping_name and shipping_sn are independent strings and stay null on an instance where
     * they were never set.
     */
    private String shipping_sn;
    private String receiver_name;
    /**
     * mobile_phone is plain text; no format check is made on it in this class.
     */
    private String mobile_phone;
    private String receiver_detail;
    private String product_thumb;
    private String brand_name;
    private String product_name;
    private String fightgroups_price;
    /**
     * properties_sku is one string, so any split into separate properties is left to the reader.
     */
    private String properties_sku;
    private String pay_method;
    private String delivery_type_name;
    /**
     * goods_amount, shipping_fee and order_amount are strings, so each must be parsed before
     * adding; for example "10.00" + "5.00" as strings gives "10.005.00", not a sum.
     */
    private String goods_amount;
    private String shipping_fee;
    private String order_amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public String getShipping_sn() {
        return shipping_sn;
    }

    public void setShipping_sn(String shipping_sn) {
        this.shipping_sn = shipping_sn;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getReceiver_detail() {
        return receiver_detail;
    }

    public void setReceiver_detail(String receiver_detail) {
        this.receiver_detail = receiver_detail;
    }

    public String getProduct_thumb() {
        return product_thumb;
    }

    public void setProduct_thumb(String product_thumb) {
        this.product_thumb = product_thumb;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getFightgroups_price() {
        return fightgroups_price;
    }

    public void setFightgroups_price(String fightgroups_price) {
        this.fightgroups_price = fightgroups_price;
    }

    public String getProperties_sku() {
        return properties_sku;
    }

    public void setProperties_sku(String properties_sku) {
        this.properties_sku = properties_sku;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getDelivery_type_name() {
        return delivery_type_name;
    }

    public void setDelivery_type_name(String delivery_type_name) {
        this.delivery_type_name = delivery_type_name;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }
}
