/*
 * Holds one receiving address: an address_id, the defaultX flag, contact fields, and the region as
 * province, city and district, each stored as a code field plus a matching _name field. Each half
 * of a pair has its own setter, so nothing here keeps a code and its name consistent. isChecked is
 * the only non-String field and is false until set.
 */
package com.telveno.android.data.member;

import java.io.Serializable;

/**
 * 收货地址
 */
public class ReciverAddressBean implements Serializable {
    private String address_id;
    /** "1" 默认地址 */
    private String defaultX;
    private String email;
    /**
     * boolean, so it starts false rather than null.
     */
    private boolean isChecked;
    private String mobile_phone;
    private String receiver_name;
    private String receiver_address;
    /**
     * Code half of the province pair; receiver_province_name holds its name, and the same pairing
     * repeats for city and district.
     */
    private String receiver_province;
    private String receiver_province_name;
    private String receiver_city;
    private String receiver_city_name;
    private String receiver_district;
    private String receiver_district_name;
    /**
     * Kept as a String, so leading zeros such as in "010000" survive, which a numeric type would
     * drop.
     */
    private String zipcode;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    /**
     * Returns the raw text; testing with "1".equals(getDefaultX()) treats null as not default
     * instead of throwing.
     */
    public String getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(String defaultX) {
        this.defaultX = defaultX;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getReceiver_province() {
        return receiver_province;
    }

    public void setReceiver_province(String receiver_province) {
        this.receiver_province = receiver_province;
    }

    public String getReceiver_province_name() {
        return receiver_province_name;
    }

    public void setReceiver_province_name(String receiver_province_name) {
        this.receiver_province_name = receiver_province_name;
    }

    public String getReceiver_city() {
        return receiver_city;
    }

    public void setReceiver_city(String receiver_city) {
        this.receiver_city = receiver_city;
    }

    public String getReceiver_city_name() {
        return receiver_city_name;
    }

    public void setReceiver_city_name(String receiver_city_name) {
        this.receiver_city_name = receiver_city_name;
    }

    public String getReceiver_district() {
        return receiver_district;
    }

    public void setReceiver_district(String receiver_district) {
        this.receiver_district = receiver_district;
    }

    public String getReceiver_district_name() {
        return receiver_district_name;
    }

    public void setReceiver_district_name(String receiver_district_name) {
        this.receiver_district_name = receiver_district_name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
