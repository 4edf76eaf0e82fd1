/*
 * Holds one goods record as a flat set of string fields plus three nested beans for attribute
 * values, normal values and rank prices, each reached through a plain getter and setter pair with
 * no checks or conversion. Prices, counts and ids all stay strings, so callers must parse them and
 * must handle null wherever a key was absent from the input. The nested beans use fastjson
 * @JSONField to bind JSON keys made only of digits, which cannot be Java identifiers, onto named
 * fields. Nothing links one field to another, so setting one never updates any other.
 */
package com.telveno.android.data.community;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Has only the implicit no-argument constructor, so a reflective binder can create it and then
 * fill it through the setters; any key missing from the input leaves its field null.
 */
public class SelectRelativeGoodsData {

    /**
     * Like the other string fields, the name keeps its underscore form, so the accessor pair
     * setProduct_id and getProduct_id matches the key product_id when binding goes by accessor
     * names.
     */
    private String product_id;
    private String goods_id;
    private String sku_title;
    private String thumb;
    private String goods_attr;
    private String search_sku;
    private String product_sn;
    /**
     * Every price field is a string: for input "19.90" the field holds exactly "19.90", and any
     * arithmetic needs an explicit parse that fails on an empty or malformed value.
     */
    private String market_price;
    private String product_price;
    private String mb_page_id;
    private String barCode;
    private String product_number;
    private String super_number;
    private String status;
    private String salesnum;
    private String is_promote;
    private String product_img;
    private String catas_id;
    private String brands_id;
    private String properties_sku;
    private String discount;
    private String supplier_sn;
    private String mobile_price;
    private String sell_type;
    private String sname;
    private String seller_id;
    /**
     * Separate from goods_id and never synchronised with it, so code reading one will not see a
     * value bound only to the other; cata_id versus catas_id and brand_id versus brands_id behave
     * the same way.
     */
    private String good_id;
    private String cata_id;
    private String good_name;
    private String brand_id;
    private String goods_type;
    private String location;
    private String send_time;
    private String can_facepay;
    private String style_id;
    private String goods_number;
    private String is_gift;
    private String is_no_reason_return;
    private String suppliers_id;
    private String properties_good;
    private String brand_name;
    private String brand_en_name;
    private String name;
    private String address;
    private String title;
    private String promote_price;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSku_title() {
        return sku_title;
    }

    public void setSku_title(String sku_title) {
        this.sku_title = sku_title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public String getSearch_sku() {
        return search_sku;
    }

    public void setSearch_sku(String search_sku) {
        this.search_sku = search_sku;
    }

    public String getProduct_sn() {
        return product_sn;
    }

    public void setProduct_sn(String product_sn) {
        this.product_sn = product_sn;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getMb_page_id() {
        return mb_page_id;
    }

    public void setMb_page_id(String mb_page_id) {
        this.mb_page_id = mb_page_id;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getProduct_number() {
        return product_number;
    }

    public void setProduct_number(String product_number) {
        this.product_number = product_number;
    }

    public String getSuper_number() {
        return super_number;
    }

    public void setSuper_number(String super_number) {
        this.super_number = super_number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSalesnum() {
        return salesnum;
    }

    public void setSalesnum(String salesnum) {
        this.salesnum = salesnum;
    }

    public String getIs_promote() {
        return is_promote;
    }

    public void setIs_promote(String is_promote) {
        this.is_promote = is_promote;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public String getCatas_id() {
        return catas_id;
    }

    public void setCatas_id(String catas_id) {
        this.catas_id = catas_id;
    }

    public String getBrands_id() {
        return brands_id;
    }

    public void setBrands_id(String brands_id) {
        this.brands_id = brands_id;
    }

    public String getProperties_sku() {
        return properties_sku;
    }

    public void setProperties_sku(String properties_sku) {
        this.properties_sku = properties_sku;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getSupplier_sn() {
        return supplier_sn;
    }

    public void setSupplier_sn(String supplier_sn) {
        this.supplier_sn = supplier_sn;
    }

    public String getMobile_price() {
        return mobile_price;
    }

    public void setMobile_price(String mobile_price) {
        this.mobile_price = mobile_price;
    }

    public String getSell_type() {
        return sell_type;
    }

    public void setSell_type(String sell_type) {
        this.sell_type = sell_type;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getCata_id() {
        return cata_id;
    }

    public void setCata_id(String cata_id) {
        this.cata_id = cata_id;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getCan_facepay() {
        return can_facepay;
    }

    public void setCan_facepay(String can_facepay) {
        this.can_facepay = can_facepay;
    }

    public String getStyle_id() {
        return style_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getIs_gift() {
        return is_gift;
    }

    public void setIs_gift(String is_gift) {
        this.is_gift = is_gift;
    }

    public String getIs_no_reason_return() {
        return is_no_reason_return;
    }

    public void setIs_no_reason_return(String is_no_reason_return) {
        this.is_no_reason_return = is_no_reason_return;
    }

    public String getSuppliers_id() {
        return suppliers_id;
    }

    public void setSuppliers_id(String suppliers_id) {
        this.suppliers_id = suppliers_id;
    }

    public String getProperties_good() {
        return properties_good;
    }

    public void setProperties_good(String properties_good) {
        this.properties_good = properties_good;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_en_name() {
        return brand_en_name;
    }

    public void setBrand_en_name(String brand_en_name) {
        this.brand_en_name = brand_en_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared after many accessors, but binding goes by name, so position in the class has no
     * effect; each of these three stays null unless the input carries a matching object.
     */
    private AttrValuesBean attr_values;
    private NormalValuesBean normal_values;
    private RankBean rank;

    public AttrValuesBean getAttr_values() {
        return attr_values;
    }

    public void setAttr_values(AttrValuesBean attr_values) {
        this.attr_values = attr_values;
    }

    public NormalValuesBean getNormal_values() {
        return normal_values;
    }

    public void setNormal_values(NormalValuesBean normal_values) {
        this.normal_values = normal_values;
    }

    public RankBean getRank() {
        return rank;
    }

    public void setRank(RankBean rank) {
        this.rank = rank;
    }

    /**
     * A key of its own, not derived from mb_page_id; the two are filled and read independently.
     */
    private String mbpage_title;

    public String getMbpage_title() {
        return mbpage_title;
    }

    public void setMbpage_title(String mbpage_title) {
        this.mbpage_title = mbpage_title;
    }

    public String getPromote_price() {
        return promote_price;
    }

    public void setPromote_price(String promote_price) {
        this.promote_price = promote_price;
    }

    public static class AttrValuesBean {
        /**
         * The name attribute, not the field name, fixes which key binds here, so it must match the
         * incoming key exactly.
         */
        @JSONField(name = "979")
        private String value979;
        @JSONField(name = "950")
        private String value950;

        public String getValue950() {
            return value950;
        }

        public void setValue950(String value950) {
            this.value950 = value950;
        }

        public String getValue979() {
            return value979;
        }

        public void setValue979(String value979) {
            this.value979 = value979;
        }
    }

    /**
     * Same pattern as AttrValuesBean for five other numeric keys; the two beans are separate
     * types, so each key is read only from the object it appears under.
     */
    public static class NormalValuesBean {

        @JSONField(name = "286")
        private String value286;
        @JSONField(name = "487")
        private String value487;
        @JSONField(name = "251")
        private String value251;
        @JSONField(name = "252")
        private String value252;
        @JSONField(name = "1083")
        private String value1083;
        public String getValue286() {
            return value286;
        }

        public void setValue286(String value286) {
            this.value286 = value286;
        }

        public String getValue487() {
            return value487;
        }

        public void setValue487(String value487) {
            this.value487 = value487;
        }

        public String getValue251() {
            return value251;
        }

        public void setValue251(String value251) {
            this.value251 = value251;
        }

        public String getValue252() {
            return value252;
        }

        public void setValue252(String value252) {
            this.value252 = value252;
        }

        public String getValue1083() {
            return value1083;
        }

        public void setValue1083(String value1083) {
            this.value1083 = value1083;
        }
    }

    /**
     * Holds up to five level objects, each its own class with a single rank_price string. Because
     * the classes differ, code cannot loop over the levels and must call each getLevel_ getter in
     * turn; a missing level makes its getter return null, so getLevel_3().getRank_price() throws
     * NullPointerException when level_3 was absent.
     */
    public static class RankBean {

        private Level1Bean level_1;
        private Level2Bean level_2;
        private Level3Bean level_3;
        private Level4Bean level_4;
        private Level5Bean level_5;

        /**
         * The accessors run from level 5 down to level 1; that order has no effect on binding or
         * behaviour.
         */
        public Level5Bean getLevel_5() {
            return level_5;
        }

        public void setLevel_5(Level5Bean level_5) {
            this.level_5 = level_5;
        }

        public Level4Bean getLevel_4() {
            return level_4;
        }

        public void setLevel_4(Level4Bean level_4) {
            this.level_4 = level_4;
        }

        public Level3Bean getLevel_3() {
            return level_3;
        }

        public void setLevel_3(Level3Bean level_3) {
            this.level_3 = level_3;
        }

        public Level2Bean getLevel_2() {
            return level_2;
        }

        public void setLevel_2(Level2Bean level_2) {
            this.level_2 = level_2;
        }

        public Level1Bean getLevel_1() {
            return level_1;
        }

        public void setLevel_1(Level1Bean level_1) {
            this.level_1 = level_1;
        }

        /**
         * Level1Bean through Level5Bean have the same shape, so any change to how rank_price is
         * held has to be repeated in all five.
         */
        public static class Level1Bean {

            /**
             * A string like the other prices, so it needs parsing before comparison across levels;
             * comparing as text puts "9.00" after "10.00".
             */
            private String rank_price;

            public String getRank_price() {
                return rank_price;
            }

            public void setRank_price(String rank_price) {
                this.rank_price = rank_price;
            }
        }

        public static class Level2Bean {

            private String rank_price;

            public String getRank_price() {
                return rank_price;
            }

            public void setRank_price(String rank_price) {
                this.rank_price = rank_price;
            }
        }

        public static class Level3Bean {

            private String rank_price;

            public String getRank_price() {
                return rank_price;
            }

            public void setRank_price(String rank_price) {
                this.rank_price = rank_price;
            }
        }

        public static class Level4Bean {

            private String rank_price;

            public String getRank_price() {
                return rank_price;
            }

            public void setRank_price(String rank_price) {
                this.rank_price = rank_price;
            }
        }

        public static class Level5Bean {

            private String rank_price;

            public String getRank_price() {
                return rank_price;
            }

            public void setRank_price(String rank_price) {
                this.rank_price = rank_price;
            }
        }
    }
}
