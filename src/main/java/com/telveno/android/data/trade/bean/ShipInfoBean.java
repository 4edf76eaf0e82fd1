/*
 * Groups shipping-related values for an order as plain fields: String region ids, int delivery
 * type and pay method ids, an int fee, an int free-shipping flag with a List<?> beside it, and
 * several text fields. Each accessor reads or writes one field with no checks, so values come back
 * exactly as they were set. Unset ints read 0 and unset references read null. ShoppingGoodlistBean
 * declares a nested class with the same simple name, in which pay_method_id is a String and
 * pay_method is added. Inside ShoppingGoodlistBean that simple name means the nested class, so the
 * two types are not interchangeable.
 */
package com.telveno.android.data.trade.bean;

import java.util.List;

public class ShipInfoBean {

    private String city_id;
    private int delivery_type_id;
    private String district_id;
    /**
     * isfreeship is an int rather than a boolean, and freeship is a separate List<?>. The class
     * never checks that the two agree.
     */
    private int isfreeship;
    private int pay_method_id;
    private String payment_type;
    private String province_id;
    private String receiver_detail;
    private String select_shiphint;
    private int shipping_fee;
    private String shipping_name;
    private String tm;
    private List<?> freeship;

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setDelivery_type_id(int delivery_type_id) {
        this.delivery_type_id = delivery_type_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setIsfreeship(int isfreeship) {
        this.isfreeship = isfreeship;
    }

    public void setPay_method_id(int pay_method_id) {
        this.pay_method_id = pay_method_id;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setReceiver_detail(String receiver_detail) {
        this.receiver_detail = receiver_detail;
    }

    public void setSelect_shiphint(String select_shiphint) {
        this.select_shiphint = select_shiphint;
    }

    public void setShipping_fee(int shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public void setFreeship(List<?> freeship) {
        this.freeship = freeship;
    }

    public String getCity_id() {
        return city_id;
    }

    public int getDelivery_type_id() {
        return delivery_type_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public int getIsfreeship() {
        return isfreeship;
    }

    public int getPay_method_id() {
        return pay_method_id;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getReceiver_detail() {
        return receiver_detail;
    }

    public String getSelect_shiphint() {
        return select_shiphint;
    }

    public int getShipping_fee() {
        return shipping_fee;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getTm() {
        return tm;
    }

    public List<?> getFreeship() {
        return freeship;
    }
}
