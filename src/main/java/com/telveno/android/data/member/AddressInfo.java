/*
 * Wraps a list of address entries, each a bean of nineteen string fields covering ids, contact
 * details and a receiver location split into country, province, city and district. Both the
 * wrapper and the entry class implement Serializable, so the whole list can travel through Java
 * serialization, which needs every element to be serializable. The wrapper adds no logic: it
 * stores and returns the caller's list as is.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

public class AddressInfo implements Serializable {

    /**
     * Stores the given reference directly, so later changes the caller makes to that list show up
     * here; null is accepted and kept.
     */
    public void setAddress_list(List<AddressListEntity> address_list) {
        this.address_list = address_list;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so callers should check before
     * iterating.
     */
    public List<AddressListEntity> getAddress_list() {
        return address_list;
    }

    /**
     * Position after its accessors does not matter; serializing the wrapper writes this list
     * together with every element in it.
     */
    private List<AddressListEntity> address_list;

    /**
     * Must stay Serializable: otherwise serializing an AddressInfo whose list holds any entry
     * throws NotSerializableException.
     */
    public static class AddressListEntity implements Serializable {

        private String address_id;
        private String best_time;
        /**
         * Unlike the other fields its name does not follow the underscore key style, and nothing
         * here renames it, so binding by field or accessor name matches it only as defaultX.
         */
        private String defaultX;
        private String email;
        private String mobile_phone;
        private String receiver_address;
        /**
         * Each location level appears twice, as receiver_city and receiver_city_name and likewise
         * for country, district and province; the two are set independently, so nothing keeps a
         * name consistent with its partner value.
         */
        private String receiver_city;
        private String receiver_city_name;
        private String receiver_country;
        private String receiver_country_name;
        private String receiver_district;
        private String receiver_district_name;
        private String receiver_name;
        private String receiver_province;
        private String receiver_province_name;
        private String sign_building;
        private String tel;
        private String user_id;
        private String zipcode;

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public void setBest_time(String best_time) {
            this.best_time = best_time;
        }

        public void setDefaultX(String defaultX) {
            this.defaultX = defaultX;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public void setReceiver_address(String receiver_address) {
            this.receiver_address = receiver_address;
        }

        public void setReceiver_city(String receiver_city) {
            this.receiver_city = receiver_city;
        }

        public void setReceiver_city_name(String receiver_city_name) {
            this.receiver_city_name = receiver_city_name;
        }

        public void setReceiver_country(String receiver_country) {
            this.receiver_country = receiver_country;
        }

        public void setReceiver_country_name(String receiver_country_name) {
            this.receiver_country_name = receiver_country_name;
        }

        public void setReceiver_district(String receiver_district) {
            this.receiver_district = receiver_district;
        }

        public void setReceiver_district_name(String receiver_district_name) {
            this.receiver_district_name = receiver_district_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public void setReceiver_province(String receiver_province) {
            this.receiver_province = receiver_province;
        }

        public void setReceiver_province_name(String receiver_province_name) {
            this.receiver_province_name = receiver_province_name;
        }

        public void setSign_building(String sign_building) {
            this.sign_building = sign_building;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        public String getAddress_id() {
            return address_id;
        }

        public String getBest_time() {
            return best_time;
        }

        public String getDefaultX() {
            return defaultX;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getReceiver_address() {
            return receiver_address;
        }

        public String getReceiver_city() {
            return receiver_city;
        }

        public String getReceiver_city_name() {
            return receiver_city_name;
        }

        public String getReceiver_country() {
            return receiver_country;
        }

        public String getReceiver_country_name() {
            return receiver_country_name;
        }

        public String getReceiver_district() {
            return receiver_district;
        }

        public String getReceiver_district_name() {
            return receiver_district_name;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getReceiver_province() {
            return receiver_province;
        }

        public String getReceiver_province_name() {
            return receiver_province_name;
        }

        public String getSign_building() {
            return sign_building;
        }

        public String getTel() {
            return tel;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getZipcode() {
            return zipcode;
        }
    }
}
