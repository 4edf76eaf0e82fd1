/*
 * Holds a list of product records, and each record's prices by level, as plain objects with no
 * behavior of their own. LiveVideoGoodsData wraps the list, and each ProductInfoEntity carries one
 * product's fields. A product may point to one RankEntity, which holds up to three level objects
 * with one price string each. Nothing is computed, checked or copied: each setter stores the value
 * or reference it is given, and each getter returns it unchanged. Callers therefore build the tree
 * top-down and read it back the same way, and fields never set read as null for objects and 0 for
 * ints.
 */
package com.telveno.android.data.community;

import java.util.List;

public class LiveVideoGoodsData {


    /**
     * The list is null until setProduct_info is called, so a caller that iterates it needs a null
     * check first. Both accessors pass the same reference, so adding to the list returned by the
     * getter changes what this object holds.
     */
    private List<ProductInfoEntity> product_info;

    public List<ProductInfoEntity> getProduct_info() {
        return product_info;
    }

    public void setProduct_info(List<ProductInfoEntity> product_info) {
        this.product_info = product_info;
    }

    /**
     * One product entry. Almost every value is kept as a String, including prices and counts, so a
     * price such as "12.50" stays text here. Any sum or comparison must parse it first and handle
     * null or non-numeric text at the call site.
     */
    public static class ProductInfoEntity {

        /**
         * This flag is an int, while the other flag fields below such as is_gift and is_promote
         * are Strings. It therefore reads 0 until set and is tested with a numeric comparison
         * rather than equals().
         */
        private int is_collected;          //是否已收藏
        private String mb_page_id;
        private String product_sn;         //货号
        private String market_price;       //市场价
        /**
         * Kept as free text like the other String flags, so any value the setter receives, null
         * included, is stored as given.
         */
        private String can_facepay;        //可否面对面支付
        private String goods_type;
        /**
         * The sales count is stored as text, so sorting products by it needs a numeric parse
         * first. Comparing the strings directly puts "9" after "10", because '9' sorts after '1'.
         */
        private String salesnum;           //销售数量
        private String send_time;          //发货时间
        private String search_sku;
        private String sku_title;
        private String goods_number;
        private String suppliers_id;       //商家ID
        private String barCode;
        /**
         * address and location, further down, carry the same description but are independent
         * fields. Setting one leaves the other untouched, so display code has to choose which one
         * to read.
         */
        private String address;            //所在地
        private String is_gift;            //是否是赠送商品
        private String super_number;
        /**
         * goods_number, super_number and product_number are separate strings, and none of them is
         * derived from or checked against another.
         */
        private String product_number;
        private String is_promote;         //是否促销
        private String supplier_sn;        //供应商货号
        /**
         * promote_price is stored apart from product_price, market_price and mobile_price. Nothing
         * here links it to is_promote or picks a price, so the choice of which price applies is
         * left to the caller.
         */
        private String promote_price;      //促销价格
        private String properties_good;
        private String properties_sku;
        /**
         * This is null until setRank is called, and each level inside it is null until set as
         * well. A chain such as getRank().getLevel_1().getRank_price() therefore needs a null
         * check at each step.
         */
        private RankEntity rank;
        private String discount;           //商品优惠
        private String sname;
        /**
         * An int like is_collected, so it defaults to 0 when never set. It is compared
         * numerically, not as text.
         */
        private int is_no_reason_return;   //能够无理由退换货
        private String sell_type;
        private String mbpage_title;
        private String goods_attr;
        private String location;           //所在地
        private String style_id;
        private String status;
        private String mobile_price;       //手机价格
        /**
         * name and good_name share a description yet are separate fields, and neither setter
         * writes into the other. Code that shows a product name must pick one of them, or fall
         * back from one to the other itself.
         */
        private String name;               //商品名称
        private String good_name;          //商品名称
        private String product_id;
        private String good_id;            //商品ID
        /**
         * brands_id and brand_id, a few lines down, share a description but are likewise two
         * independent values with no syncing between them.
         */
        private String brands_id;          //品牌ID
        private String brand_name;         //品牌名称
        private String brand_id;           //品牌ID
        private String catas_id;
        private String product_price;      //商品价格
        private String cata_id;
        private String seller_id;
        /**
         * thumb and product_img are two separate image strings, each stored exactly as given.
         */
        private String thumb;              //缩略图
        private String brand_en_name;      //品牌英文名称
        private String title;
        private String product_img;        //商品图片

        public int getIs_collected() {
            return is_collected;
        }

        public void setIs_collected(int is_collected) {
            this.is_collected = is_collected;
        }

        public String getMb_page_id() {
            return mb_page_id;
        }

        public void setMb_page_id(String mb_page_id) {
            this.mb_page_id = mb_page_id;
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

        public String getCan_facepay() {
            return can_facepay;
        }

        public void setCan_facepay(String can_facepay) {
            this.can_facepay = can_facepay;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getSalesnum() {
            return salesnum;
        }

        public void setSalesnum(String salesnum) {
            this.salesnum = salesnum;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getSearch_sku() {
            return search_sku;
        }

        public void setSearch_sku(String search_sku) {
            this.search_sku = search_sku;
        }

        public String getSku_title() {
            return sku_title;
        }

        public void setSku_title(String sku_title) {
            this.sku_title = sku_title;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getSuppliers_id() {
            return suppliers_id;
        }

        public void setSuppliers_id(String suppliers_id) {
            this.suppliers_id = suppliers_id;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIs_gift() {
            return is_gift;
        }

        public void setIs_gift(String is_gift) {
            this.is_gift = is_gift;
        }

        public String getSuper_number() {
            return super_number;
        }

        public void setSuper_number(String super_number) {
            this.super_number = super_number;
        }

        public String getProduct_number() {
            return product_number;
        }

        public void setProduct_number(String product_number) {
            this.product_number = product_number;
        }

        public String getIs_promote() {
            return is_promote;
        }

        public void setIs_promote(String is_promote) {
            this.is_promote = is_promote;
        }

        public String getSupplier_sn() {
            return supplier_sn;
        }

        public void setSupplier_sn(String supplier_sn) {
            this.supplier_sn = supplier_sn;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public void setPromote_price(String promote_price) {
            this.promote_price = promote_price;
        }

        public String getProperties_good() {
            return properties_good;
        }

        public void setProperties_good(String properties_good) {
            this.properties_good = properties_good;
        }

        public String getProperties_sku() {
            return properties_sku;
        }

        public void setProperties_sku(String properties_sku) {
            this.properties_sku = properties_sku;
        }

        /**
         * Returns the held reference itself, so changing the RankEntity obtained here changes this
         * product's rank data too.
         */
        public RankEntity getRank() {
            return rank;
        }

        public void setRank(RankEntity rank) {
            this.rank = rank;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public int getIs_no_reason_return() {
            return is_no_reason_return;
        }

        public void setIs_no_reason_return(int is_no_reason_return) {
            this.is_no_reason_return = is_no_reason_return;
        }

        public String getSell_type() {
            return sell_type;
        }

        public void setSell_type(String sell_type) {
            this.sell_type = sell_type;
        }

        public String getMbpage_title() {
            return mbpage_title;
        }

        public void setMbpage_title(String mbpage_title) {
            this.mbpage_title = mbpage_title;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public void setGoods_attr(String goods_attr) {
            this.goods_attr = goods_attr;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getStyle_id() {
            return style_id;
        }

        public void setStyle_id(String style_id) {
            this.style_id = style_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMobile_price() {
            return mobile_price;
        }

        public void setMobile_price(String mobile_price) {
            this.mobile_price = mobile_price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getGood_id() {
            return good_id;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public String getBrands_id() {
            return brands_id;
        }

        public void setBrands_id(String brands_id) {
            this.brands_id = brands_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getCatas_id() {
            return catas_id;
        }

        public void setCatas_id(String catas_id) {
            this.catas_id = catas_id;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getCata_id() {
            return cata_id;
        }

        public void setCata_id(String cata_id) {
            this.cata_id = cata_id;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getBrand_en_name() {
            return brand_en_name;
        }

        public void setBrand_en_name(String brand_en_name) {
            this.brand_en_name = brand_en_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        /**
         * Holds three level objects, each optional and read on its own. No ordering or fallback
         * between levels is enforced here, so a missing level_2 does not make level_1 or level_3
         * stand in for it.
         */
        public static class RankEntity {

            private Level3Entity level_3;
            private Level2Entity level_2;
            private Level1Entity level_1;

            public Level3Entity getLevel_3() {
                return level_3;
            }

            public void setLevel_3(Level3Entity level_3) {
                this.level_3 = level_3;
            }

            public Level2Entity getLevel_2() {
                return level_2;
            }

            public void setLevel_2(Level2Entity level_2) {
                this.level_2 = level_2;
            }

            public Level1Entity getLevel_1() {
                return level_1;
            }

            public void setLevel_1(Level1Entity level_1) {
                this.level_1 = level_1;
            }

            /**
             * The three level classes have the same single field but are distinct types. A
             * Level2Entity cannot be passed where a Level1Entity is expected, so code that handles
             * every level repeats the same read once per type.
             */
            public static class Level3Entity {

                /**
                 * This level's price, held as text and null until set.
                 */
                private String rank_price;

                public String getRank_price() {
                    return rank_price;
                }

                public void setRank_price(String rank_price) {
                    this.rank_price = rank_price;
                }
            }

            public static class Level2Entity {

                private String rank_price;

                public String getRank_price() {
                    return rank_price;
                }

                public void setRank_price(String rank_price) {
                    this.rank_price = rank_price;
                }
            }

            public static class Level1Entity {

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
}
