/*
 * Carries one store record as thirty String fields, each reached through a plain getter and
 * setter, plus a public boolean isCheck that has no accessors. No setter converts, validates or
 * copies anything. Every value, numeric-looking ones included, stays exactly as handed in and
 * reads back as null until its setter runs. Callers that need numbers or flags must parse and
 * null-check the strings themselves.
 */
package com.telveno.android.data.member;

public class CollectionStoresBean {
    /**
     * Kept as text and never parsed here, so any ordering or date arithmetic needs a parse step by
     * the caller.
     */
    private String add_time;
    private String address;
    private String brand_info;
    private String business_hours;
    private String city;
    /**
     * city and city_name are independent fields; setting one never fills in the other, and the
     * same holds for the district and province pairs.
     */
    private String city_name;
    private String district;
    private String district_name;
    private String enable;
    private String g_status;
    /**
     * The is_ fields and istohome are Strings, not booleans, so tests on them must use
     * String.equals against the values the data carries; calling equals directly on a null field
     * throws NullPointerException.
     */
    private String is_bespeak;
    /**
     * is_check is unrelated to the public isCheck below: setIs_check leaves isCheck untouched, and
     * assigning isCheck leaves is_check untouched.
     */
    private String is_check;
    private String is_having_promote;
    private String is_self;
    private String is_settled;
    private String istohome;
    /**
     * location_lag and location_lng are text; Double.parseDouble throws NullPointerException on
     * null and NumberFormatException on an empty or malformed string, so guard both before using
     * them as coordinates.
     */
    private String location_lag;
    private String location_lng;
    private String mul_store;
    private String place_id;
    /**
     * popularity is text too, so sorting stores by it as it stands compares characters, not
     * numbers: "9" sorts after "10".
     */
    private String popularity;
    private String province;
    private String province_name;
    private String seller_id;
    /**
     * IDs are Strings; compare them with equals, since == compares references and can fail for
     * equal text.
     */
    private String store_id;
    private String store_logo;
    private String store_manager;
    private String store_tel;
    private String store_thumb;
    private String title;
    /**
     * Public and mutable, false for each new instance, and changed only by direct assignment; no
     * other member here reads or writes it.
     */
    public boolean isCheck=false;
    /**
     * Each setter stores the given reference as is, null included, replacing any earlier value.
     */
    public void setAdd_time(String add_time) {
         this.add_time = add_time;
     }
     public void setAddress(String address) {
         this.address = address;
     }
     public void setBrand_info(String brand_info) {
         this.brand_info = brand_info;
     }
     public void setBusiness_hours(String business_hours) {
         this.business_hours = business_hours;
     }
     public void setCity(String city) {
         this.city = city;
     }
     public void setCity_name(String city_name) {
         this.city_name = city_name;
     }
     public void setDistrict(String district) {
         this.district = district;
     }
     public void setDistrict_name(String district_name) {
         this.district_name = district_name;
     }
     public void setEnable(String enable) {
         this.enable = enable;
     }
     public void setG_status(String g_status) {
         this.g_status = g_status;
     }
     public void setIs_bespeak(String is_bespeak) {
         this.is_bespeak = is_bespeak;
     }
     public void setIs_check(String is_check) {
         this.is_check = is_check;
     }
     public void setIs_having_promote(String is_having_promote) {
         this.is_having_promote = is_having_promote;
     }
     public void setIs_self(String is_self) {
         this.is_self = is_self;
     }
     public void setIs_settled(String is_settled) {
         this.is_settled = is_settled;
     }
     public void setIstohome(String istohome) {
         this.istohome = istohome;
     }
     public void setLocation_lag(String location_lag) {
         this.location_lag = location_lag;
     }
     public void setLocation_lng(String location_lng) {
         this.location_lng = location_lng;
     }
     public void setMul_store(String mul_store) {
         this.mul_store = mul_store;
     }
     public void setPlace_id(String place_id) {
         this.place_id = place_id;
     }
     public void setPopularity(String popularity) {
         this.popularity = popularity;
     }
     public void setProvince(String province) {
         this.province = province;
     }
     public void setProvince_name(String province_name) {
         this.province_name = province_name;
     }
     public void setSeller_id(String seller_id) {
         this.seller_id = seller_id;
     }
     public void setStore_id(String store_id) {
         this.store_id = store_id;
     }
     public void setStore_logo(String store_logo) {
         this.store_logo = store_logo;
     }
     public void setStore_manager(String store_manager) {
         this.store_manager = store_manager;
     }
     public void setStore_tel(String store_tel) {
         this.store_tel = store_tel;
     }
     public void setStore_thumb(String store_thumb) {
         this.store_thumb = store_thumb;
     }
     public void setTitle(String title) {
         this.title = title;
     }
     /**
      * Each getter returns the stored value unchanged, which is null for any field whose setter
      * was never called.
      */
     public String getAdd_time() {
         return add_time;
     }

    public String getAddress() {
        return address;
    }

    public String getBrand_info() {
        return brand_info;
    }

    public String getBusiness_hours() {
        return business_hours;
    }

    public String getCity() {
        return city;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getEnable() {
        return enable;
    }

    public String getG_status() {
        return g_status;
    }

    public String getIs_bespeak() {
        return is_bespeak;
    }

    public String getIs_check() {
        return is_check;
    }

    public String getIs_having_promote() {
        return is_having_promote;
    }

    public String getIs_self() {
        return is_self;
    }

    public String getIs_settled() {
        return is_settled;
    }

    public String getIstohome() {
        return istohome;
    }

    public String getLocation_lag() {
        return location_lag;
    }

    public String getLocation_lng() {
        return location_lng;
    }

    public String getMul_store() {
        return mul_store;
    }

    public String getPlace_id() {
        return place_id;
    }

    public String getPopularity() {
        return popularity;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public String getStore_manager() {
        return store_manager;
    }

    public String getStore_tel() {
        return store_tel;
    }

    public String getStore_thumb() {
        return store_thumb;
    }

    /**
     * Returns whatever was last passed to setTitle, or null.
     */
    public String getTitle() {
        return title;
    }
}
