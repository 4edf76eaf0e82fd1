/*
 * Models sku detail data in three parts: item info with a nested store record, a top-level
 * product_number string, and a SkuBean that groups attribute names with their values. SkuBean
 * carries two shapes. In all, each attribute name is paired with a list of value records; in
 * current, each name is paired with a single value. Every class is a mutable holder of setters,
 * getters and a hand-written toString. Printing the root walks the whole tree, because string
 * concatenation calls each nested object's and list's toString in turn.
 */
package com.telveno.android.data.commodity;

import java.util.List;

public class GoodsDetailSkuData {

    private GoodInfoBean good_info;
    /**
     * This product_number and the product_number on each AttrValBean are separate strings, and
     * nothing in this class keeps them in agreement.
     */
    private String product_number;
    private SkuBean sku;

    /**
     * Builds one line by concatenation. product_number is wrapped in single quotes while good_info
     * and sku are not, so a null object field prints as the bare word null, as in
     * GoodsDetailSkuData{good_info=null, product_number='P1', sku=null}.
     */
    @Override
    public String toString() {
        return "GoodsDetailSkuData{" +
                "good_info=" + good_info +
                ", product_number='" + product_number + '\'' +
                ", sku=" + sku +
                '}';
    }

    public void setGood_info(GoodInfoBean good_info) {
        this.good_info = good_info;
    }

    public void setProduct_number(String product_number) {
        this.product_number = product_number;
    }

    public void setSku(SkuBean sku) {
        this.sku = sku;
    }

    public GoodInfoBean getGood_info() {
        return good_info;
    }

    public String getProduct_number() {
        return product_number;
    }

    public SkuBean getSku() {
        return sku;
    }

    /**
     * Holds item-level text fields plus one nested store record. show_price is a String, so any
     * numeric use needs parsing by the caller.
     */
    public static class GoodInfoBean {
        private String show_price;
        private String sku_title;
        private StoreInfoBean store_info;
        private String thumb;

        /**
         * Quotes every String field, so a null String prints as 'null' and looks the same as the
         * four-letter text "null". store_info is unquoted and prints through
         * StoreInfoBean.toString, or as null.
         */
        @Override
        public String toString() {
            return "GoodInfoBean{" +
                    "show_price='" + show_price + '\'' +
                    ", sku_title='" + sku_title + '\'' +
                    ", store_info=" + store_info +
                    ", thumb='" + thumb + '\'' +
                    '}';
        }

        public void setShow_price(String show_price) {
            this.show_price = show_price;
        }

        public void setSku_title(String sku_title) {
            this.sku_title = sku_title;
        }

        public void setStore_info(StoreInfoBean store_info) {
            this.store_info = store_info;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getShow_price() {
            return show_price;
        }

        public String getSku_title() {
            return sku_title;
        }

        public StoreInfoBean getStore_info() {
            return store_info;
        }

        public String getThumb() {
            return thumb;
        }

        /**
         * All nineteen fields are Strings, including the is_ and istohome flags and both location
         * values. Flags therefore compare as text, so a caller must match the exact string form
         * stored; for example, "1".equals(is_self) is false when the value is "true".
         */
        public static class StoreInfoBean {
            private String address;
            /**
             * Kept as text exactly as set; nothing here computes it from the two location fields.
             */
            private String away_from;
            private String business_hours;
            private String city_name;
            private String is_bespeak;
            private String is_check;
            private String is_self;
            private String is_settled;
            private String istohome;
            /**
             * location_lag and location_lng are text. Turning them into numbers with
             * Double.parseDouble throws on null or non-numeric text, and turns "0" into 0.0.
             */
            private String location_lag;
            private String location_lng;
            private String seller_id;
            private String sku_number;
            private String store_id;
            private String store_logo;
            private String store_manager;
            private String store_tel;
            private String store_thumb;
            private String title;

            /**
             * Lists all nineteen fields in declaration order, each in quotes, so null fields show
             * as 'null'.
             */
            @Override
            public String toString() {
                return "StoreInfoBean{" +
                        "address='" + address + '\'' +
                        ", away_from='" + away_from + '\'' +
                        ", business_hours='" + business_hours + '\'' +
                        ", city_name='" + city_name + '\'' +
                        ", is_bespeak='" + is_bespeak + '\'' +
                        ", is_check='" + is_check + '\'' +
                        ", is_self='" + is_self + '\'' +
                        ", is_settled='" + is_settled + '\'' +
                        ", istohome='" + istohome + '\'' +
                        ", location_lag='" + location_lag + '\'' +
                        ", location_lng='" + location_lng + '\'' +
                        ", seller_id='" + seller_id + '\'' +
                        ", sku_number='" + sku_number + '\'' +
                        ", store_id='" + store_id + '\'' +
                        ", store_logo='" + store_logo + '\'' +
                        ", store_manager='" + store_manager + '\'' +
                        ", store_tel='" + store_tel + '\'' +
                        ", store_thumb='" + store_thumb + '\'' +
                        ", title='" + title + '\'' +
                        '}';
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAway_from(String away_from) {
                this.away_from = away_from;
            }

            public void setBusiness_hours(String business_hours) {
                this.business_hours = business_hours;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public void setIs_bespeak(String is_bespeak) {
                this.is_bespeak = is_bespeak;
            }

            public void setIs_check(String is_check) {
                this.is_check = is_check;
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

            public void setSeller_id(String seller_id) {
                this.seller_id = seller_id;
            }

            public void setSku_number(String sku_number) {
                this.sku_number = sku_number;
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

            public String getAddress() {
                return address;
            }

            public String getAway_from() {
                return away_from;
            }

            public String getBusiness_hours() {
                return business_hours;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getIs_bespeak() {
                return is_bespeak;
            }

            public String getIs_check() {
                return is_check;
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

            public String getSeller_id() {
                return seller_id;
            }

            public String getSku_number() {
                return sku_number;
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

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * Holds two lists with different shapes. all holds every value record for each attribute name,
     * while current holds one name/value string pair per entry. Nothing here links a CurrentBean
     * to its matching AllBean or checks that the names agree.
     */
    public static class SkuBean {
        private List<AllBean> all;
        private List<CurrentBean> current;

        /**
         * Prints both lists through List.toString, which wraps elements in square brackets
         * separated by ", ", as in SkuBean{all=[], current=[CurrentBean{attr_name='a',
         * attr_val='b'}]}. A null list prints as null.
         */
        @Override
        public String toString() {
            return "SkuBean{" +
                    "all=" + all +
                    ", current=" + current +
                    '}';
        }

        /**
         * Stores the list reference itself. Later edits, such as toggling isChecked on an
         * AttrValBean reached through getAll, are therefore seen by every holder of this SkuBean.
         */
        public void setAll(List<AllBean> all) {
            this.all = all;
        }

        public void setCurrent(List<CurrentBean> current) {
            this.current = current;
        }

        public List<AllBean> getAll() {
            return all;
        }

        public List<CurrentBean> getCurrent() {
            return current;
        }

        /**
         * Pairs a single attribute name with a single value, both strings. Unlike in AllBean,
         * attr_val here is one String rather than a list of records.
         */
        public static class CurrentBean {
            private String attr_name;
            private String attr_val;

            @Override
            public String toString() {
                return "CurrentBean{" +
                        "attr_name='" + attr_name + '\'' +
                        ", attr_val='" + attr_val + '\'' +
                        '}';
            }

            public void setAttr_name(String attr_name) {
                this.attr_name = attr_name;
            }

            public void setAttr_val(String attr_val) {
                this.attr_val = attr_val;
            }

            public String getAttr_name() {
                return attr_name;
            }

            public String getAttr_val() {
                return attr_val;
            }
        }

        /**
         * Has the same attr_name field as CurrentBean, but attr_val is a list of AttrValBean
         * records. Code moving data between the two classes must convert types, not just copy the
         * field.
         */
        public static class AllBean {
            private String attr_name;
            private List<AttrValBean> attr_val;

            @Override
            public String toString() {
                return "AllBean{" +
                        "attr_name='" + attr_name + '\'' +
                        ", attr_val=" + attr_val +
                        '}';
            }

            public void setAttr_name(String attr_name) {
                this.attr_name = attr_name;
            }

            public void setAttr_val(List<AttrValBean> attr_val) {
                this.attr_val = attr_val;
            }

            public String getAttr_name() {
                return attr_name;
            }

            public List<AttrValBean> getAttr_val() {
                return attr_val;
            }

            /**
             * Represents one value record under an AllBean. Besides its text fields it carries a
             * boolean, isChecked, which is false on every new instance and changes only through
             * setIsChecked.
             */
            public static class AttrValBean {
                /**
                 * Unlike every other field, its accessors do not follow the
                 * get/set-plus-field-name pattern: isChecked() reads it and setIsChecked writes
                 * it.
                 */
                private boolean isChecked;

                private String attr_value;
                private String attr_value_id;
                private String diy_name;
                /**
                 * A primitive int, so it reads 0 until set, and toString prints it unquoted,
                 * unlike the String fields.
                 */
                private int is;
                private String product_number;
                private String sku_img;

                public boolean isChecked() {
                    return isChecked;
                }

                public void setIsChecked(boolean isChecked) {
                    this.isChecked = isChecked;
                }

                /**
                 * Prints isChecked and is unquoted and the five String fields in quotes. A fresh
                 * instance gives AttrValBean{isChecked=false, attr_value='null',
                 * attr_value_id='null', diy_name='null', is=0, product_number='null',
                 * sku_img='null'}.
                 */
                @Override
                public String toString() {
                    return "AttrValBean{" +
                            "isChecked=" + isChecked +
                            ", attr_value='" + attr_value + '\'' +
                            ", attr_value_id='" + attr_value_id + '\'' +
                            ", diy_name='" + diy_name + '\'' +
                            ", is=" + is +
                            ", product_number='" + product_number + '\'' +
                            ", sku_img='" + sku_img + '\'' +
                            '}';
                }

                public void setAttr_value(String attr_value) {
                    this.attr_value = attr_value;
                }

                public void setAttr_value_id(String attr_value_id) {
                    this.attr_value_id = attr_value_id;
                }

                public void setDiy_name(String diy_name) {
                    this.diy_name = diy_name;
                }

                public void setIs(int is) {
                    this.is = is;
                }

                public void setProduct_number(String product_number) {
                    this.product_number = product_number;
                }

                public void setSku_img(String sku_img) {
                    this.sku_img = sku_img;
                }

                public String getAttr_value() {
                    return attr_value;
                }

                public String getAttr_value_id() {
                    return attr_value_id;
                }

                public String getDiy_name() {
                    return diy_name;
                }

                public int getIs() {
                    return is;
                }

                public String getProduct_number() {
                    return product_number;
                }

                public String getSku_img() {
                    return sku_img;
                }
            }
        }
    }
}
