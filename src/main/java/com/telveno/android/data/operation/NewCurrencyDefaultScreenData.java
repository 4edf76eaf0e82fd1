/*
 * Holds a set of selected values as Strings (category ids, location, price, sort, order,
 * attribute, user) beside lists whose element types come from GoodsClassifySecondLevelData and
 * BrandDefaultListData, plus a nested Cat_info record. Several values come in id/name pairs, such
 * as location_id and location_name, attr and attr_name, and is_self_to_store and
 * is_self_to_store_name. Each field is still stored on its own, so nothing keeps a pair in step.
 * Every getter hands back the stored reference as it is, and the class is Serializable with no
 * declared serialVersionUID.
 */
package com.telveno.android.data.operation;

import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;

import java.io.Serializable;
import java.util.List;

public class NewCurrencyDefaultScreenData implements Serializable{

    /**
     * catid and cid are separate String fields; nothing here relates them, so a caller must set
     * each one explicitly.
     */
    private String catid;
    private String cid;
    private String location_id;
    private String location_name;
    /**
     * price and price_all are free-form Strings; no parsing or range check is done, so any format
     * passes through unchanged.
     */
    private String price;
    private String is_self_to_store;
    private String is_self_to_store_name;
    private String sort_name;
    private String sort;
    private String order;
    private String index_url;
    /**
     * Cat_info has its own filter_attr field; the two are independent and may hold different
     * values.
     */
    private String filter_attr;
    /**
     * brand_id is an int defaulting to 0, brand_name is a String and brands_info is an object; all
     * three are stored separately, and none is derived from another.
     */
    private int brand_id;
    private String attr;
    private String attr_name;
    private String price_all;
    private String brand_name;
    /**
     * A String here, unlike the int user_id in MyCollageDetailData.OrderList, so values moving
     * between the two need conversion.
     */
    private String user_id;
    private String rtype;

    /**
     * Every list field starts null, not empty, until its setter runs; callers iterating them must
     * check for null first.
     */
    private List<GoodsClassifySecondLevelData.AllCateBean> all_cate;

    private List<GoodsClassifySecondLevelData.LocationBean> location;

    private List<GoodsClassifySecondLevelData.FilterBean> filter;
    /**
     * Typed with the inner Cat_info class, so any value assigned here must have been built from an
     * enclosing NewCurrencyDefaultScreenData.
     */
    private Cat_info cat_info;

    private List<GoodsClassifySecondLevelData.ExpressInfoBean> express_info;
    /**
     * BrandDefaultListData is used without an import, so it resolves to a class in this same
     * package.
     */
    private BrandDefaultListData.BrandsInfoBean brands_info;

    private List<GoodsClassifySecondLevelData.LocationListBean> location_list;

    private List<GoodsClassifySecondLevelData.BetweenBean> between;

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getRtype() {
        return rtype;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getCatid() {
        return catid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setIs_self_to_store(String is_self_to_store) {
        this.is_self_to_store = is_self_to_store;
    }

    public String getIs_self_to_store() {
        return is_self_to_store;
    }

    public void setIs_self_to_store_name(String is_self_to_store_name) {
        this.is_self_to_store_name = is_self_to_store_name;
    }

    public String getIs_self_to_store_name() {
        return is_self_to_store_name;
    }

    public void setSort_name(String sort_name) {
        this.sort_name = sort_name;
    }

    public String getSort_name() {
        return sort_name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }

    public void setIndex_url(String index_url) {
        this.index_url = index_url;
    }

    public String getIndex_url() {
        return index_url;
    }

    /**
     * Like the other list setters, this stores the given reference as it is, so the caller and
     * this object share one list afterwards.
     */
    public void setAll_cate(List<GoodsClassifySecondLevelData.AllCateBean> all_cate) {
        this.all_cate = all_cate;
    }

    public List<GoodsClassifySecondLevelData.AllCateBean> getAll_cate() {
        return all_cate;
    }

    public void setLocation(List<GoodsClassifySecondLevelData.LocationBean> location) {
        this.location = location;
    }

    public List<GoodsClassifySecondLevelData.LocationBean> getLocation() {
        return location;
    }

    public void setFilter_attr(String filter_attr) {
        this.filter_attr = filter_attr;
    }

    public String getFilter_attr() {
        return filter_attr;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setFilter(List<GoodsClassifySecondLevelData.FilterBean> filter) {
        this.filter = filter;
    }

    public List<GoodsClassifySecondLevelData.FilterBean> getFilter() {
        return filter;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setBrands_info(BrandDefaultListData.BrandsInfoBean brands_info) {
        this.brands_info = brands_info;
    }

    public BrandDefaultListData.BrandsInfoBean getBrands_info() {
        return brands_info;
    }

    public void setLocation_list(List<GoodsClassifySecondLevelData.LocationListBean> location_list) {
        this.location_list = location_list;
    }

    public List<GoodsClassifySecondLevelData.LocationListBean> getLocation_list() {
        return location_list;
    }

    public void setBetween(List<GoodsClassifySecondLevelData.BetweenBean> between) {
        this.between = between;
    }

    public List<GoodsClassifySecondLevelData.BetweenBean> getBetween() {
        return between;
    }

    public void setPrice_all(String price_all) {
        this.price_all = price_all;
    }

    public String getPrice_all() {
        return price_all;
    }

    public void setCat_info(Cat_info cat_info) {
        this.cat_info = cat_info;
    }

    public Cat_info getCat_info() {
        return cat_info;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setExpress_info(List<GoodsClassifySecondLevelData.ExpressInfoBean> express_info) {
        this.express_info = express_info;
    }

    public List<GoodsClassifySecondLevelData.ExpressInfoBean> getExpress_info() {
        return express_info;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * An inner class, not a static one: creating it needs an outer instance (outer.new
     * Cat_info()). Serializing a Cat_info also writes that outer object and every list it holds.
     */
    public class Cat_info implements Serializable {

        /**
         * Every Cat_info field is a String, including id, pid, sort and is_leaf, so comparisons on
         * them are textual unless the caller converts them first.
         */
        private String id;
        private String name;
        private String pid;
        /**
         * allchildid and allparentid are single Strings; any splitting into several ids has to
         * happen outside this class.
         */
        private String allchildid;
        private String allparentid;
        private String filter_attr;
        private String cata_name_en;
        private String cat_thumb;
        private String hot_tags;
        private String is_leaf;
        private String sort;
        private String parent_cata_id;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getPid() {
            return pid;
        }

        public void setAllchildid(String allchildid) {
            this.allchildid = allchildid;
        }

        public String getAllchildid() {
            return allchildid;
        }

        public void setAllparentid(String allparentid) {
            this.allparentid = allparentid;
        }

        public String getAllparentid() {
            return allparentid;
        }

        public void setFilter_attr(String filter_attr) {
            this.filter_attr = filter_attr;
        }

        public String getFilter_attr() {
            return filter_attr;
        }

        public void setCata_name_en(String cata_name_en) {
            this.cata_name_en = cata_name_en;
        }

        public String getCata_name_en() {
            return cata_name_en;
        }

        public void setCat_thumb(String cat_thumb) {
            this.cat_thumb = cat_thumb;
        }

        public String getCat_thumb() {
            return cat_thumb;
        }

        public void setHot_tags(String hot_tags) {
            this.hot_tags = hot_tags;
        }

        public String getHot_tags() {
            return hot_tags;
        }

        public void setIs_leaf(String is_leaf) {
            this.is_leaf = is_leaf;
        }

        public String getIs_leaf() {
            return is_leaf;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getSort() {
            return sort;
        }

        public void setParent_cata_id(String parent_cata_id) {
            this.parent_cata_id = parent_cata_id;
        }

        public String getParent_cata_id() {
            return parent_cata_id;
        }
    }



}
