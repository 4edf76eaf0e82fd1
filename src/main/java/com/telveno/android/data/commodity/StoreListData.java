/*
 * Holds one page of store results as plain mutable state: a top-level object with a flag, a
 * next-page number and a list of store entries, each entry able to carry one nested activity
 * record. Setters store values without checks or copies and getters return them unchanged, so
 * nothing is derived here. Unset references read as null, ints as 0 and the flag as false. All
 * three classes implement Serializable, so a filled page can be serialized whole if the held list
 * is serializable. With no serialVersionUID declared, changing any field changes the computed
 * version, and older serialized copies stop loading.
 */
package com.telveno.android.data.commodity;

import java.io.Serializable;
import java.util.List;

/**
 * 门店列表
 */

public class StoreListData implements Serializable {

    /**
     * A primitive, so a page whose setter was never called reads false, and a reader cannot tell a
     * missing value from an explicit false.
     */
    private boolean nearby_store;
    /**
     * An int here, while the community page types keep next_page as a String; unset reads as 0,
     * and this class attaches no meaning to any value.
     */
    private int next_page;
    /**
     * Null until setStore_list runs, so readers must handle null as well as an empty list before
     * iterating.
     */
    private List<StoreListBean> store_list;

    public void setNearby_store(boolean nearby_store) {
        this.nearby_store = nearby_store;
    }

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    /**
     * Keeps the caller's list object itself, so later edits the caller makes to that list show
     * through getStore_list.
     */
    public void setStore_list(List<StoreListBean> store_list) {
        this.store_list = store_list;
    }

    public boolean isNearby_store() {
        return nearby_store;
    }

    public int getNext_page() {
        return next_page;
    }

    /**
     * Returns the stored list, not a copy; adding or removing entries through it changes this
     * page.
     */
    public List<StoreListBean> getStore_list() {
        return store_list;
    }

    /**
     * One store entry. As a static nested class it needs no enclosing StoreListData instance, and
     * implementing Serializable lets it travel inside the outer list when the page is serialized.
     */
    public static class StoreListBean implements Serializable {

        /**
         * Null when no activity record was set, so read its members only after a null check; its
         * type implements Serializable, which keeps this entry serializable.
         */
        private ActivityInfoBean activity_info;
        /**
         * Every field here except is_collection is a String, including values that look numeric or
         * like flags. Arithmetic, comparisons or flag tests must parse the text first and cope
         * with null or non-numeric strings, since Integer.parseInt throws NumberFormatException on
         * both.
         */
        private String add_time;
        private String address;
        private String away_from;
        private String brand_id;
        private String brand_info;
        private String brand_name;
        private String business_hours;
        private String city;
        private String city_name;
        private String district;
        private String district_name;
        private String enable;
        private String g_status;
        /**
         * id and store_id are separate fields; nothing here fills one from the other or checks
         * that they agree.
         */
        private String id;
        private String introduction;
        private String is_bespeak;
        private String is_check;
        /**
         * The only int in this entry: it reads 0 when unset, where the String fields read null, so
         * code testing it compares numbers rather than text.
         */
        private int is_collection;
        private String is_having_promote;
        private String is_self;
        private String is_settled;
        private String istohome;
        /**
         * Stored as text together with location_lng; nothing here converts or range-checks either
         * value, and both are null until set.
         */
        private String location_lag;
        private String location_lng;
        private String mul_store;
        private String order_sort;
        private String place_id;
        /**
         * popularity and products_total are text as well; for example, ordering entries by them as
         * strings puts "9" after "10", so numeric ordering needs parsing first.
         */
        private String popularity;
        private String products_total;
        private String province;
        private String province_name;
        private String seller_id;
        private String store_id;
        private String store_logo;
        private String store_manager;
        private String store_off_id;
        private String store_tel;
        /**
         * store_thumb, store_thumb_0 and store_thumb_1 are independent; setting one neither fills
         * nor clears the others.
         */
        private String store_thumb;
        private String store_thumb_0;
        private String store_thumb_1;
        private String title;

        /**
         * Like every setter in these classes, this assigns directly with no null or format check,
         * so whatever is passed, null or empty text included, is what the matching getter later
         * returns.
         */
        public void setActivity_info(ActivityInfoBean activity_info) {
            this.activity_info = activity_info;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAway_from(String away_from) {
            this.away_from = away_from;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_info(String brand_info) {
            this.brand_info = brand_info;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setIs_bespeak(String is_bespeak) {
            this.is_bespeak = is_bespeak;
        }

        public void setIs_check(String is_check) {
            this.is_check = is_check;
        }

        /**
         * Takes an int, so a caller holding the value as text must convert it first; until this
         * runs the field stays 0.
         */
        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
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

        public void setOrder_sort(String order_sort) {
            this.order_sort = order_sort;
        }

        public void setPlace_id(String place_id) {
            this.place_id = place_id;
        }

        public void setPopularity(String popularity) {
            this.popularity = popularity;
        }

        public void setProducts_total(String products_total) {
            this.products_total = products_total;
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

        public void setStore_off_id(String store_off_id) {
            this.store_off_id = store_off_id;
        }

        public void setStore_tel(String store_tel) {
            this.store_tel = store_tel;
        }

        public void setStore_thumb(String store_thumb) {
            this.store_thumb = store_thumb;
        }

        public void setStore_thumb_0(String store_thumb_0) {
            this.store_thumb_0 = store_thumb_0;
        }

        public void setStore_thumb_1(String store_thumb_1) {
            this.store_thumb_1 = store_thumb_1;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * May return null, as noted on the field; the object returned is shared with this entry,
         * so edits through it change the entry too.
         */
        public ActivityInfoBean getActivity_info() {
            return activity_info;
        }

        /**
         * Getters return the stored value unchanged; for the String fields that is exactly the
         * text last passed in, or null if nothing was.
         */
        public String getAdd_time() {
            return add_time;
        }

        public String getAddress() {
            return address;
        }

        public String getAway_from() {
            return away_from;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_info() {
            return brand_info;
        }

        public String getBrand_name() {
            return brand_name;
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

        public String getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getIs_bespeak() {
            return is_bespeak;
        }

        public String getIs_check() {
            return is_check;
        }

        /**
         * Returns 0 both when the value was never set and when 0 was set explicitly.
         */
        public int getIs_collection() {
            return is_collection;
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

        public String getOrder_sort() {
            return order_sort;
        }

        public String getPlace_id() {
            return place_id;
        }

        public String getPopularity() {
            return popularity;
        }

        public String getProducts_total() {
            return products_total;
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

        public String getStore_off_id() {
            return store_off_id;
        }

        public String getStore_tel() {
            return store_tel;
        }

        public String getStore_thumb() {
            return store_thumb;
        }

        public String getStore_thumb_0() {
            return store_thumb_0;
        }

        public String getStore_thumb_1() {
            return store_thumb_1;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Activity record attached to a store entry. It is static and Serializable for the same
         * reasons as the entry, but unlike the entry it keeps id, relation_type, status and type
         * as ints.
         */
        public static class ActivityInfoBean implements Serializable{

            private String activity_description;
            private String activity_name;
            private String activity_thumb;
            private String activity_url;
            private String add_time;
            /**
             * start_time and end_time are independent strings; nothing here checks that either
             * parses or that one comes before the other.
             */
            private String end_time;
            /**
             * An int, while StoreListBean's id is a String, so comparing the two needs a
             * conversion, e.g. "15" parsed to 15; unset reads 0.
             */
            private int id;
            /**
             * relation_id is text while relation_type beside it is an int; the class keeps no link
             * between them.
             */
            private String relation_id;
            private int relation_type;
            private String seller_id;
            private String start_time;
            private int status;
            private String topic;
            private int type;
            private String type_name;

            /**
             * Setters here assign with no checks, as in the outer classes.
             */
            public void setActivity_description(String activity_description) {
                this.activity_description = activity_description;
            }

            public void setActivity_name(String activity_name) {
                this.activity_name = activity_name;
            }

            public void setActivity_thumb(String activity_thumb) {
                this.activity_thumb = activity_thumb;
            }

            public void setActivity_url(String activity_url) {
                this.activity_url = activity_url;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setRelation_id(String relation_id) {
                this.relation_id = relation_id;
            }

            public void setRelation_type(int relation_type) {
                this.relation_type = relation_type;
            }

            public void setSeller_id(String seller_id) {
                this.seller_id = seller_id;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTopic(String topic) {
                this.topic = topic;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getActivity_description() {
                return activity_description;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public String getActivity_thumb() {
                return activity_thumb;
            }

            public String getActivity_url() {
                return activity_url;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            /**
             * 0 means either unset or explicitly 0; nothing here tells them apart.
             */
            public int getId() {
                return id;
            }

            public String getRelation_id() {
                return relation_id;
            }

            public int getRelation_type() {
                return relation_type;
            }

            public String getSeller_id() {
                return seller_id;
            }

            public String getStart_time() {
                return start_time;
            }

            /**
             * status and type likewise read 0 when unset; their values are not interpreted
             * anywhere in this class.
             */
            public int getStatus() {
                return status;
            }

            public String getTopic() {
                return topic;
            }

            public int getType() {
                return type;
            }

            public String getType_name() {
                return type_name;
            }
        }
    }
}
