/*
 * Holds one JSON response as a tree of plain beans: a root object with a few scalar values, one
 * paging block with its product list, one profile block, and four lists of smaller records, all
 * declared as static nested classes. The fastjson annotation import shows the tree is filled by
 * that library, which binds each JSON key to the property whose accessor keeps the same spelling,
 * then callers read values back through the getters. No method holds logic: each setter stores its
 * argument and each getter returns the stored value. No call order is required, and the only state
 * shared with callers is the object and list references the getters hand out.
 */
package com.telveno.android.data.commodity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree and the type a response is bound into. It is Serializable, and Java
 * serialization walks every non-transient field, so each nested bean type must be Serializable
 * too, or writing the root throws NotSerializableException. No serialVersionUID is declared, so
 * the JVM computes one from the class shape, and adding, removing or retyping a field changes it
 * for any copy stored in serialized form.
 */
public class StoreDetailData implements Serializable{

    /**
     * Primitive int, so it reads 0 when the key is absent rather than null. StoreCatasBean.cata_id
     * is also an int and compares with ==, but StoreproductsListBean.catas_id is a String, so
     * matching against it needs a conversion, e.g. String.valueOf(3) gives "3" for equals.
     */
    private int cata_id;
    /**
     * Only a String holder; StoreproductsListBean declares a field with the same name, and the two
     * are separate values that nothing here keeps in sync.
     */
    private String mb_page_id;
    /**
     * Kept as a String, not a boolean, and never interpreted here; it stays null if the key is
     * missing, so comparisons are safest written as a constant's equals call on this value.
     */
    private String is_collect;
    /**
     * Single nested object rather than a list: it carries the paging values together with one page
     * of product rows.
     */
    private ProductsListInfoBean products_list_info;
    private StoreInfoBean store_info;
    /**
     * All four list fields follow the same rule: a missing key leaves the field null, while a JSON
     * empty array gives an empty list. Callers must handle both before iterating.
     */
    private List<ActivityPromoteBean> activity_promote;
    private List<NewStoreProductsBean> new_store_products;
    private List<RecommendStoreProductsBean> recommend_store_products;
    private List<StoreCatasBean> store_catas;

    /**
     * Read and write accessors for is_collect are the only ones here that can usefully be called
     * after binding, because nothing else in the class changes a value once the response is
     * loaded. Any local update must go through this setter.
     */
    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    /**
     * The accessor names keep the JSON key spelling, underscores included, so the binder can link
     * key and property without annotations. Keep a field and its accessors named alike when
     * editing.
     */
    public void setCata_id(int cata_id) {
        this.cata_id = cata_id;
    }

    public void setMb_page_id(String mb_page_id) {
        this.mb_page_id = mb_page_id;
    }

    public void setProducts_list_info(ProductsListInfoBean products_list_info) {
        this.products_list_info = products_list_info;
    }

    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    public void setActivity_promote(List<ActivityPromoteBean> activity_promote) {
        this.activity_promote = activity_promote;
    }

    public void setNew_store_products(List<NewStoreProductsBean> new_store_products) {
        this.new_store_products = new_store_products;
    }

    public void setRecommend_store_products(List<RecommendStoreProductsBean> recommend_store_products) {
        this.recommend_store_products = recommend_store_products;
    }

    public void setStore_catas(List<StoreCatasBean> store_catas) {
        this.store_catas = store_catas;
    }

    /**
     * Returns 0, not an error, when no cata_id was bound, so 0 cannot be told apart from a real
     * zero by this getter alone.
     */
    public int getCata_id() {
        return cata_id;
    }

    public String getMb_page_id() {
        return mb_page_id;
    }

    public ProductsListInfoBean getProducts_list_info() {
        return products_list_info;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    /**
     * Returns the stored list reference itself, so adding or removing items through the result
     * changes this object's state for every other holder of it. The same holds for the other list
     * getters.
     */
    public List<ActivityPromoteBean> getActivity_promote() {
        return activity_promote;
    }

    public List<NewStoreProductsBean> getNew_store_products() {
        return new_store_products;
    }

    public List<RecommendStoreProductsBean> getRecommend_store_products() {
        return recommend_store_products;
    }

    public List<StoreCatasBean> getStore_catas() {
        return store_catas;
    }

    /**
     * Paging block: a next-page link, the current page number, a total count and the rows for this
     * page. The values are stored exactly as received and nothing checks that they agree with each
     * other.
     */
    public static class ProductsListInfoBean implements Serializable{

        /**
         * Stored as the raw string from the response; nothing here builds, validates or checks it.
         */
        private String ajax_nextpage_url;
        /**
         * An int, so a missing key leaves 0. A caller that asks for the next page must decide
         * itself whether 0 means the first page or no data.
         */
        private int page;
        /**
         * Kept as a String even though page is an int, so arithmetic across the two needs parsing,
         * e.g. Integer.parseInt("45") gives 45 to compare with the row count. A non-numeric value
         * makes that call throw NumberFormatException.
         */
        private String products_total;
        /**
         * Holds the rows of the current page only. Paging through results means binding a further
         * response and merging lists outside this class.
         */
        private List<StoreproductsListBean> storeproducts_list;

        public void setAjax_nextpage_url(String ajax_nextpage_url) {
            this.ajax_nextpage_url = ajax_nextpage_url;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setProducts_total(String products_total) {
            this.products_total = products_total;
        }

        public void setStoreproducts_list(List<StoreproductsListBean> storeproducts_list) {
            this.storeproducts_list = storeproducts_list;
        }

        public String getAjax_nextpage_url() {
            return ajax_nextpage_url;
        }

        public int getPage() {
            return page;
        }

        public String getProducts_total() {
            return products_total;
        }

        public List<StoreproductsListBean> getStoreproducts_list() {
            return storeproducts_list;
        }

        /**
         * One product row in the paging list. All its fields but one are Strings, so no numeric or
         * date checking happens at binding time: any text the response carries is kept as is.
         */
        public static class StoreproductsListBean implements Serializable{

            private String barCode;
            private String brands_id;
            private String brands_name;
            private String catas_id;
            private String conversion;
            private String discount;
            private String g_status;
            private String goods_attr;
            private String goods_id;
            /**
             * Like re_onsale_time and zero_time, this time value is plain text and is never parsed
             * here. Any date handling and its format rules belong to the caller.
             */
            private String inputtime;
            private String is_commit;
            private String is_promote;
            /**
             * The only int field in this row type, so it defaults to 0 when the key is missing,
             * unlike its String neighbours, which default to null.
             */
            private int is_super;
            private String is_up;
            /**
             * Prices are Strings, so totals or discounts need parsing first, e.g.
             * Double.parseDouble("19.90") gives 19.9. For exact money sums new BigDecimal("19.90")
             * keeps the two decimals that double arithmetic can round.
             */
            private String market_price;
            private String mb_page_id;
            private String mobile_price;
            private String product_id;
            /**
             * Both product_img and thumb are separate String fields; they are bound from separate
             * keys and nothing makes either fall back to the other.
             */
            private String product_img;
            private String product_number;
            private String product_price;
            private String product_sn;
            private String properties_sku;
            private String re_onsale_time;
            /**
             * Counts such as salesnum and views are Strings as well, so sorting rows by them as
             * text would put "9" after "10"; parse them to numbers before ordering.
             */
            private String salesnum;
            private String search_sku;
            private String sell_type;
            private String seller_id;
            private String sku_title;
            private String sname;
            private String status;
            private String super_number;
            private String supplier_sn;
            private String thumb;
            private String unshow;
            private String views;
            private String zero_time;

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }

            public void setBrands_id(String brands_id) {
                this.brands_id = brands_id;
            }

            public void setBrands_name(String brands_name) {
                this.brands_name = brands_name;
            }

            public void setCatas_id(String catas_id) {
                this.catas_id = catas_id;
            }

            public void setConversion(String conversion) {
                this.conversion = conversion;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setG_status(String g_status) {
                this.g_status = g_status;
            }

            public void setGoods_attr(String goods_attr) {
                this.goods_attr = goods_attr;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setInputtime(String inputtime) {
                this.inputtime = inputtime;
            }

            public void setIs_commit(String is_commit) {
                this.is_commit = is_commit;
            }

            public void setIs_promote(String is_promote) {
                this.is_promote = is_promote;
            }

            /**
             * Takes an int, so the JSON value for is_super must be numeric for the binder to fill
             * it, unlike the String setters around it.
             */
            public void setIs_super(int is_super) {
                this.is_super = is_super;
            }

            public void setIs_up(String is_up) {
                this.is_up = is_up;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public void setMb_page_id(String mb_page_id) {
                this.mb_page_id = mb_page_id;
            }

            public void setMobile_price(String mobile_price) {
                this.mobile_price = mobile_price;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setProduct_img(String product_img) {
                this.product_img = product_img;
            }

            public void setProduct_number(String product_number) {
                this.product_number = product_number;
            }

            public void setProduct_price(String product_price) {
                this.product_price = product_price;
            }

            public void setProduct_sn(String product_sn) {
                this.product_sn = product_sn;
            }

            public void setProperties_sku(String properties_sku) {
                this.properties_sku = properties_sku;
            }

            public void setRe_onsale_time(String re_onsale_time) {
                this.re_onsale_time = re_onsale_time;
            }

            public void setSalesnum(String salesnum) {
                this.salesnum = salesnum;
            }

            public void setSearch_sku(String search_sku) {
                this.search_sku = search_sku;
            }

            public void setSell_type(String sell_type) {
                this.sell_type = sell_type;
            }

            public void setSeller_id(String seller_id) {
                this.seller_id = seller_id;
            }

            public void setSku_title(String sku_title) {
                this.sku_title = sku_title;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSuper_number(String super_number) {
                this.super_number = super_number;
            }

            public void setSupplier_sn(String supplier_sn) {
                this.supplier_sn = supplier_sn;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public void setUnshow(String unshow) {
                this.unshow = unshow;
            }

            public void setViews(String views) {
                this.views = views;
            }

            public void setZero_time(String zero_time) {
                this.zero_time = zero_time;
            }

            public String getBarCode() {
                return barCode;
            }

            public String getBrands_id() {
                return brands_id;
            }

            public String getBrands_name() {
                return brands_name;
            }

            public String getCatas_id() {
                return catas_id;
            }

            public String getConversion() {
                return conversion;
            }

            public String getDiscount() {
                return discount;
            }

            public String getG_status() {
                return g_status;
            }

            public String getGoods_attr() {
                return goods_attr;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getInputtime() {
                return inputtime;
            }

            public String getIs_commit() {
                return is_commit;
            }

            public String getIs_promote() {
                return is_promote;
            }

            /**
             * Yields 0 both when the key held 0 and when it was absent.
             */
            public int getIs_super() {
                return is_super;
            }

            public String getIs_up() {
                return is_up;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getMb_page_id() {
                return mb_page_id;
            }

            public String getMobile_price() {
                return mobile_price;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_img() {
                return product_img;
            }

            public String getProduct_number() {
                return product_number;
            }

            public String getProduct_price() {
                return product_price;
            }

            public String getProduct_sn() {
                return product_sn;
            }

            public String getProperties_sku() {
                return properties_sku;
            }

            public String getRe_onsale_time() {
                return re_onsale_time;
            }

            public String getSalesnum() {
                return salesnum;
            }

            public String getSearch_sku() {
                return search_sku;
            }

            public String getSell_type() {
                return sell_type;
            }

            public String getSeller_id() {
                return seller_id;
            }

            public String getSku_title() {
                return sku_title;
            }

            public String getSname() {
                return sname;
            }

            public String getStatus() {
                return status;
            }

            public String getSuper_number() {
                return super_number;
            }

            public String getSupplier_sn() {
                return supplier_sn;
            }

            public String getThumb() {
                return thumb;
            }

            public String getUnshow() {
                return unshow;
            }

            public String getViews() {
                return views;
            }

            public String getZero_time() {
                return zero_time;
            }
        }
    }

    /**
     * Store profile block. Every field is a String, the coordinates included, and nothing converts
     * or validates them.
     */
    public static class StoreInfoBean implements Serializable {

        private String add_time;
        private String address;
        private String away_from;
        private String brand_id;
        private String brand_info;
        private String brand_name;
        private String business_hours;
        /**
         * city, district and province each come with a matching *_name field; the two of each pair
         * are bound from separate keys and nothing here checks that they match.
         */
        private String city;
        private String city_name;
        private String district;
        private String district_name;
        private String enable;
        private String g_status;
        private String introduction;
        private String is_bespeak;
        private String is_check;
        private String is_having_promote;
        private String is_self;
        private String is_settled;
        private String istohome;
        /**
         * Together with location_lng this forms a coordinate pair held as text; map or distance
         * code must parse both, e.g. Double.parseDouble("31.23") gives 31.23, and handle null when
         * either key is missing.
         */
        private String location_lag;
        private String location_lng;
        private String mul_store;
        private String place_id;
        private String popularity;
        private String province;
        private String province_name;
        private String seller_id;
        private String share_content;
        private String share_img;
        private String store_id;
        private String store_logo;
        private String store_manager;
        private String store_tel;
        /**
         * store_thumb, store_thumb_0 and store_thumb_1 are three independent fields rather than a
         * list, so adding a further image key means adding a new field with its own getter and
         * setter.
         */
        private String store_thumb;
        private String store_thumb_0;
        private String store_thumb_1;
        private String title;

        /**
         * The share accessors sit above the rest but behave the same: a plain read and write of
         * one String.
         */
        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Stored exactly as received; no distance is computed from the coordinates in this class.
         */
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

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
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

        public void setStore_thumb_0(String store_thumb_0) {
            this.store_thumb_0 = store_thumb_0;
        }

        public void setStore_thumb_1(String store_thumb_1) {
            this.store_thumb_1 = store_thumb_1;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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

        public String getIntroduction() {
            return introduction;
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

        public String getStore_thumb_0() {
            return store_thumb_0;
        }

        public String getStore_thumb_1() {
            return store_thumb_1;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * One promotion record. Its start, end and add times are text, and nothing here checks that
     * the start comes before the end.
     */
    public static class ActivityPromoteBean implements Serializable{

        private String activity_description;
        private String activity_name;
        private String activity_thumb;
        /**
         * Kept verbatim as text; opening or validating it is left to the caller.
         */
        private String activity_url;
        private String add_time;
        /**
         * Comparing end_time with start_time as strings orders them correctly only if both use the
         * same fixed-width format. Parsing to a time value first avoids that dependency.
         */
        private String end_time;
        private String id;
        private String relation_id;
        private String relation_type;
        private String seller_id;
        private String start_time;
        private String status;
        private String topic;
        private String type;
        private String type_info;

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

        public void setId(String id) {
            this.id = id;
        }

        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
        }

        public void setRelation_type(String relation_type) {
            this.relation_type = relation_type;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setType_info(String type_info) {
            this.type_info = type_info;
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

        public String getId() {
            return id;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public String getRelation_type() {
            return relation_type;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStatus() {
            return status;
        }

        public String getTopic() {
            return topic;
        }

        public String getType() {
            return type;
        }

        public String getType_info() {
            return type_info;
        }
    }

    /**
     * Product card record. RecommendStoreProductsBean declares the same fields, but the two are
     * separate types, so a change to one must be copied to the other by hand.
     */
    public static class NewStoreProductsBean implements Serializable{

        private String barCode;
        private String brands_id;
        private String brands_name;
        private String id;
        private String is_promote;
        private String market_price;
        private String page_id;
        private String product_id;
        private String product_number;
        private String product_price;
        private String sku_number;
        private String sku_title;
        /**
         * store_id here is per product row, separate from StoreInfoBean.store_id; nothing checks
         * that the two agree.
         */
        private String store_id;
        // JSON key "super" is a Java keyword, so it is mapped onto superX
        @JSONField(name = "super")
        private int superX;
        /**
         * A String beside the int superX, so the two values need different handling: superX reads
         * 0 when missing, super_number reads null.
         */
        private String super_number;
        private String thumb;

        /**
         * These three fields and their accessors sit apart from the block above but bind the same
         * way, by matching the key spelling.
         */
        private String brands_en_name;
        private String brands_cn_name;
        private String is_self_to_store_name;
        public String getBrands_en_name() {
            return brands_en_name;
        }

        public void setBrands_en_name(String brands_en_name) {
            this.brands_en_name = brands_en_name;
        }

        public String getBrands_cn_name() {
            return brands_cn_name;
        }

        public void setBrands_cn_name(String brands_cn_name) {
            this.brands_cn_name = brands_cn_name;
        }

        public String getIs_self_to_store_name() {
            return is_self_to_store_name;
        }

        public void setIs_self_to_store_name(String is_self_to_store_name) {
            this.is_self_to_store_name = is_self_to_store_name;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public void setBrands_id(String brands_id) {
            this.brands_id = brands_id;
        }

        public void setBrands_name(String brands_name) {
            this.brands_name = brands_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_promote(String is_promote) {
            this.is_promote = is_promote;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public void setPage_id(String page_id) {
            this.page_id = page_id;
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

        public void setSku_number(String sku_number) {
            this.sku_number = sku_number;
        }

        public void setSku_title(String sku_title) {
            this.sku_title = sku_title;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        /**
         * The accessor names follow the field name superX, which keeps the annotated field and
         * this property one property; rename the field, getter and setter together.
         */
        public void setSuperX(int superX) {
            this.superX = superX;
        }

        public void setSuper_number(String super_number) {
            this.super_number = super_number;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getBrands_id() {
            return brands_id;
        }

        public String getBrands_name() {
            return brands_name;
        }

        public String getId() {
            return id;
        }

        public String getIs_promote() {
            return is_promote;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getPage_id() {
            return page_id;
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

        public String getSku_number() {
            return sku_number;
        }

        public String getSku_title() {
            return sku_title;
        }

        public String getStore_id() {
            return store_id;
        }

        /**
         * Returns 0 when the "super" key was missing or held 0; the getter cannot tell these
         * apart.
         */
        public int getSuperX() {
            return superX;
        }

        public String getSuper_number() {
            return super_number;
        }

        public String getThumb() {
            return thumb;
        }
    }

    /**
     * Same field set and annotations as NewStoreProductsBean, kept as a distinct type, so code
     * that handles both lists needs two paths or a shared conversion.
     */
    public static class RecommendStoreProductsBean implements Serializable{

        private String barCode;
        private String brands_id;
        private String brands_name;
        private String id;
        private String is_promote;
        private String market_price;
        private String page_id;
        private String product_id;
        private String product_number;
        private String product_price;
        private String sku_number;
        private String sku_title;
        private String store_id;
        // JSON key "super" is a Java keyword, so it is mapped onto superX
        @JSONField(name = "super")
        private int superX;
        /**
         * As in NewStoreProductsBean, this String sits beside the int superX, and the two default
         * differently when their keys are missing.
         */
        private String super_number;
        private String thumb;

        private String brands_en_name;
        private String brands_cn_name;
        private String is_self_to_store_name;
        public String getBrands_en_name() {
            return brands_en_name;
        }

        public void setBrands_en_name(String brands_en_name) {
            this.brands_en_name = brands_en_name;
        }

        public String getBrands_cn_name() {
            return brands_cn_name;
        }

        public void setBrands_cn_name(String brands_cn_name) {
            this.brands_cn_name = brands_cn_name;
        }

        public String getIs_self_to_store_name() {
            return is_self_to_store_name;
        }

        public void setIs_self_to_store_name(String is_self_to_store_name) {
            this.is_self_to_store_name = is_self_to_store_name;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public void setBrands_id(String brands_id) {
            this.brands_id = brands_id;
        }

        public void setBrands_name(String brands_name) {
            this.brands_name = brands_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_promote(String is_promote) {
            this.is_promote = is_promote;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public void setPage_id(String page_id) {
            this.page_id = page_id;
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

        public void setSku_number(String sku_number) {
            this.sku_number = sku_number;
        }

        public void setSku_title(String sku_title) {
            this.sku_title = sku_title;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setSuperX(int superX) {
            this.superX = superX;
        }

        public void setSuper_number(String super_number) {
            this.super_number = super_number;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getBrands_id() {
            return brands_id;
        }

        public String getBrands_name() {
            return brands_name;
        }

        public String getId() {
            return id;
        }

        public String getIs_promote() {
            return is_promote;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getPage_id() {
            return page_id;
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

        public String getSku_number() {
            return sku_number;
        }

        public String getSku_title() {
            return sku_title;
        }

        public String getStore_id() {
            return store_id;
        }

        /**
         * Same mapping as in NewStoreProductsBean: the value comes from the JSON key "super" and
         * reads 0 when that key is absent.
         */
        public int getSuperX() {
            return superX;
        }

        public String getSuper_number() {
            return super_number;
        }

        public String getThumb() {
            return thumb;
        }
    }

    /**
     * Two-field record pairing an int id with a display name. Its int id matches the type of the
     * root's cata_id, so the two compare with == without conversion.
     */
    public static class StoreCatasBean implements Serializable{

        /**
         * Reads 0 when missing, so if a real category id can also be 0, the two cases cannot be
         * told apart after binding.
         */
        private int cata_id;
        private String cata_name;

        public void setCata_id(int cata_id) {
            this.cata_id = cata_id;
        }

        public void setCata_name(String cata_name) {
            this.cata_name = cata_name;
        }

        public int getCata_id() {
            return cata_id;
        }

        /**
         * Null when the name key is absent; callers that show it as text should handle that case.
         */
        public String getCata_name() {
            return cata_name;
        }
    }
}
