/*
 * Holds a JSON listing payload as plain Serializable beans: the outer class keeps paging, sorting,
 * location and filter values mostly as strings, plus lists of nested records for goods, filters,
 * locations, price ranges and categories. Data enters only through setters (or a reflective mapper
 * such as fastjson) and leaves through the matching getters; no method parses, checks, copies or
 * derives anything. Most nested fields are typed with GoodsClassifySecondLevelData's nested
 * classes; brands_info is the one that uses this file's own BrandsInfoBean. No call order is
 * required: an unset reference reads back null, an unset int 0 and an unset boolean false.
 */
package com.telveno.android.data.operation;

import com.alibaba.fastjson.annotation.JSONField;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;

import java.io.Serializable;
import java.util.List;

/**
 * Every accessor only assigns or returns a field, so the object is exactly as complete as whoever
 * filled it. It implements Serializable but declares no serialVersionUID, so Java serialization
 * computes one from the class shape. Adding, removing or retyping members therefore changes that
 * id, and streams written before the change can no longer be read. The nested classes below are
 * all Serializable too, which serialization needs for any object reachable from these fields.
 */
public class BrandDefaultListData implements Serializable {

    /**
     * The only top-level nested field whose type is declared in this file; BrandsInfoBean in turn
     * holds two brand lists whose element classes are inner (non-static) classes.
     */
    private BrandsInfoBean brands_info;
    /**
     * attr and the other scalar fields that follow are held as received strings; nothing in this
     * class turns them into numbers, flags or URLs, so callers must handle null, empty or
     * malformed text themselves.
     */
    private String attr;
    private String location_id;
    /**
     * is_self_to_store is a String rather than a boolean, so a caller has to compare text to test
     * it; is_self_to_store_name further down is a separate field that is never derived from this
     * one.
     */
    private String is_self_to_store;
    private String location_name;
    private String cata_name;
    private String rtype;
    private String catid;
    /**
     * price is kept as a String; any numeric comparison needs parsing first, which throws
     * NumberFormatException on non-numeric text and NullPointerException under Double.parseDouble
     * when the field was never set.
     */
    private String price;
    private String sort_name;
    /**
     * sort and order are independent strings with separate setters; setting one leaves the other
     * unchanged, so a caller switching sort settings must update both itself.
     */
    private String sort;
    private String order;
    private String pos_array;
    private String index_url;
    /**
     * Typed with GoodsClassifySecondLevelData.ChildCateBean, not the ChildCateBean declared
     * further down in this file; the two are distinct Java types despite the shared simple name,
     * so an instance of one cannot be stored here in place of the other.
     */
    private GoodsClassifySecondLevelData.ChildCateBean child_cate;
    private String filter_attr;
    /**
     * brand_id is an int here, while the brand beans in this file hold brand_id as a String;
     * moving a value between them needs Integer.parseInt or String.valueOf. An unset field reads
     * 0, which cannot be told apart from a real id of 0.
     */
    private int brand_id;
    /**
     * Like child_cate, this uses GoodsClassifySecondLevelData.AllBean rather than the AllBean
     * declared below in this file.
     */
    private GoodsClassifySecondLevelData.AllBean all;
    private String brand_name;
    private String price_all;
    /**
     * cat_info likewise refers to GoodsClassifySecondLevelData.CatInfoBean, not to this file's
     * CatInfoBean.
     */
    private GoodsClassifySecondLevelData.CatInfoBean cat_info;
    /**
     * next_page, total and ajax_nextpage_url are all strings; total is not an int, so counting
     * logic has to parse it and decide what a null or empty value means.
     */
    private String next_page;
    private String total;
    private String ajax_nextpage_url;
    /**
     * Each list field below holds whatever List object was passed to its setter; nothing here
     * copies it, so later changes to that list by any holder are visible through the getter.
     */
    private List<GoodsClassifySecondLevelData.LocationBean> location;
    private List<GoodsClassifySecondLevelData.FilterBean> filter;
    private List<GoodsClassifySecondLevelData.LocationListBean> location_list;
    private String attr_name;
    private String is_self_to_store_name;
    /**
     * all_cate has accessors next to the ones for attr_name, while the other list fields keep
     * their accessors further down; accessor placement carries no meaning.
     */
    private List<GoodsClassifySecondLevelData.AllCateBean> all_cate;
    private List<GoodsClassifySecondLevelData.ExpressInfoBean> express_info;
    private List<GoodsClassifySecondLevelData.BetweenBean> between;


    /**
     * goods_list holds the item records for this payload; its elements are
     * GoodsClassifySecondLevelData.GoodsListBean, not the GoodsListBean declared near the end of
     * this file.
     */
    private List<GoodsClassifySecondLevelData.GoodsListBean> goods_list;

    /**
     * Returns the same BrandsInfoBean object that was stored, so changes made through the returned
     * reference also change what this bean holds.
     */
    public BrandsInfoBean getBrands_info() {
        return brands_info;
    }

    /**
     * Accepts null, which clears the brand lists for later readers; no default empty object is
     * ever created.
     */
    public void setBrands_info(BrandsInfoBean brands_info) {
        this.brands_info = brands_info;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    /**
     * location_id is a String while LocationListBean ids are ints and LocationBean ids are
     * Strings; matching across them needs an explicit conversion.
     */
    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getIs_self_to_store() {
        return is_self_to_store;
    }

    public void setIs_self_to_store(String is_self_to_store) {
        this.is_self_to_store = is_self_to_store;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    /**
     * cata_name is independent of cat_info; setting one never updates the other.
     */
    public String getCata_name() {
        return cata_name;
    }

    public void setCata_name(String cata_name) {
        this.cata_name = cata_name;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getIs_self_to_store_name() {
        return is_self_to_store_name;
    }

    public void setIs_self_to_store_name(String is_self_to_store_name) {
        this.is_self_to_store_name = is_self_to_store_name;
    }

    /**
     * Returns the stored list itself, or null if no setter call supplied one; callers should
     * null-check before iterating.
     */
    public List<GoodsClassifySecondLevelData.AllCateBean> getAll_cate() {
        return all_cate;
    }

    /**
     * Stores the caller's list by reference, so adding to it afterwards also changes this bean's
     * all_cate.
     */
    public void setAll_cate(List<GoodsClassifySecondLevelData.AllCateBean> all_cate) {
        this.all_cate = all_cate;
    }

    /**
     * The run of setters from here assigns only; none rejects null or empty input, so a null
     * argument simply overwrites the previous value.
     */
    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSort_name(String sort_name) {
        this.sort_name = sort_name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPos_array(String pos_array) {
        this.pos_array = pos_array;
    }

    public void setIndex_url(String index_url) {
        this.index_url = index_url;
    }

    /**
     * Needs a GoodsClassifySecondLevelData.ChildCateBean; passing this file's ChildCateBean does
     * not compile because the types are unrelated.
     */
    public void setChild_cate(GoodsClassifySecondLevelData.ChildCateBean child_cate) {
        this.child_cate = child_cate;
    }

    public void setFilter_attr(String filter_attr) {
        this.filter_attr = filter_attr;
    }

    /**
     * Takes an int, so text ids must be parsed before this call; a failed parse throws before
     * anything is stored.
     */
    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    /**
     * Takes GoodsClassifySecondLevelData.AllBean, matching the field's declared type.
     */
    public void setAll(GoodsClassifySecondLevelData.AllBean all) {
        this.all = all;
    }

    public void setPrice_all(String price_all) {
        this.price_all = price_all;
    }

    /**
     * Stores a GoodsClassifySecondLevelData.CatInfoBean; this file's CatInfoBean is a different
     * type and cannot be passed here.
     */
    public void setCat_info(GoodsClassifySecondLevelData.CatInfoBean cat_info) {
        this.cat_info = cat_info;
    }

    /**
     * Returns the stored text unchanged; whether a next page exists is left to the caller to judge
     * from null, empty or other values.
     */
    public String getNext_page() {
        return next_page;
    }

    /**
     * Overwrites the paging value; paging state lives only in this one field plus
     * ajax_nextpage_url, and the two are never kept in step by this class.
     */
    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    /**
     * Takes text, so a count such as 25 must be passed as "25"; no range or sign check is applied.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public void setAjax_nextpage_url(String ajax_nextpage_url) {
        this.ajax_nextpage_url = ajax_nextpage_url;
    }

    /**
     * The location list is stored by reference; a caller that keeps and later clears its list also
     * clears what getLocation returns.
     */
    public void setLocation(List<GoodsClassifySecondLevelData.LocationBean> location) {
        this.location = location;
    }

    /**
     * Filter groups are stored as one list of GoodsClassifySecondLevelData.FilterBean; an empty
     * list and null are kept as given and are distinguishable to readers.
     */
    public void setFilter(List<GoodsClassifySecondLevelData.FilterBean> filter) {
        this.filter = filter;
    }

    public void setLocation_list(List<GoodsClassifySecondLevelData.LocationListBean> location_list) {
        this.location_list = location_list;
    }

    public void setBetween(List<GoodsClassifySecondLevelData.BetweenBean> between) {
        this.between = between;
    }

    /**
     * Replaces the whole item list rather than appending to it; a caller loading further pages has
     * to merge the old and new lists itself before calling this.
     */
    public void setGoods_list(List<GoodsClassifySecondLevelData.GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * rtype and the getters that follow return the raw stored text; null means no setter call
     * supplied a value.
     */
    public String getRtype() {
        return rtype;
    }

    public String getCatid() {
        return catid;
    }

    public String getPrice() {
        return price;
    }

    public String getSort_name() {
        return sort_name;
    }

    public String getSort() {
        return sort;
    }

    public String getOrder() {
        return order;
    }

    public String getPos_array() {
        return pos_array;
    }

    public String getIndex_url() {
        return index_url;
    }

    public GoodsClassifySecondLevelData.ChildCateBean getChild_cate() {
        return child_cate;
    }

    public String getFilter_attr() {
        return filter_attr;
    }

    /**
     * Returns 0 when brand_id was never set, since int fields default to 0; callers cannot use 0
     * to detect a missing id.
     */
    public int getBrand_id() {
        return brand_id;
    }

    /**
     * Returns the stored GoodsClassifySecondLevelData.AllBean, or null when none was set.
     */
    public GoodsClassifySecondLevelData.AllBean getAll() {
        return all;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getPrice_all() {
        return price_all;
    }

    public GoodsClassifySecondLevelData.CatInfoBean getCat_info() {
        return cat_info;
    }

    /**
     * Returns total as text; for example a stored "25" has to be parsed to 25 before any
     * page-count arithmetic.
     */
    public String getTotal() {
        return total;
    }

    public String getAjax_nextpage_url() {
        return ajax_nextpage_url;
    }

    /**
     * Returns the live list, or null; removing elements from it changes this bean's data.
     */
    public List<GoodsClassifySecondLevelData.LocationBean> getLocation() {
        return location;
    }

    public List<GoodsClassifySecondLevelData.FilterBean> getFilter() {
        return filter;
    }

    public List<GoodsClassifySecondLevelData.LocationListBean> getLocation_list() {
        return location_list;
    }

    public List<GoodsClassifySecondLevelData.BetweenBean> getBetween() {
        return between;
    }

    /**
     * Returns the live goods list; sorting it in place reorders the bean's own data as well.
     */
    public List<GoodsClassifySecondLevelData.GoodsListBean> getGoods_list() {
        return goods_list;
    }

    /**
     * Express-option entries are stored by reference like the other lists; null is accepted.
     */
    public void setExpress_info(List<GoodsClassifySecondLevelData.ExpressInfoBean> express_info) {
        this.express_info = express_info;
    }

    public List<GoodsClassifySecondLevelData.ExpressInfoBean> getExpress_info() {
        return express_info;
    }

    /**
     * Holds three strings. selected is a String here, whereas AttrListBean and Recomment_brand
     * keep selected as an int, so code comparing selection states across these beans must convert
     * types.
     */
    public static class AllBean implements Serializable {

        private String selected;
        private String brand_name;
        private String url;

        /**
         * Plain assignment; the three setters can be called in any order and each one affects only
         * its own field.
         */
        public void setSelected(String selected) {
            this.selected = selected;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSelected() {
            return selected;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Category record with twelve String fields. id and pid are Strings here, while
     * ChildCategoryBean and the deeper child levels hold id and pid as ints, so moving values
     * between them needs parsing or String.valueOf.
     */
    public static class CatInfoBean implements Serializable{

        private String id;
        private String name;
        private String pid;
        /**
         * allchildid and allparentid are single strings; this class never splits or parses them,
         * so any list handling is up to the reader.
         */
        private String allchildid;
        private String allparentid;
        private String filter_attr;
        private String cata_name_en;
        private String cat_thumb;
        private String hot_tags;
        /**
         * is_leaf is text, not a boolean; testing it means comparing strings and choosing what
         * null should mean.
         */
        private String is_leaf;
        private String sort;
        /**
         * parent_cata_id is kept alongside pid as a separate String; the two are never
         * cross-checked or synchronised here.
         */
        private String parent_cata_id;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setAllchildid(String allchildid) {
            this.allchildid = allchildid;
        }

        public void setAllparentid(String allparentid) {
            this.allparentid = allparentid;
        }

        public void setFilter_attr(String filter_attr) {
            this.filter_attr = filter_attr;
        }

        public void setCata_name_en(String cata_name_en) {
            this.cata_name_en = cata_name_en;
        }

        public void setCat_thumb(String cat_thumb) {
            this.cat_thumb = cat_thumb;
        }

        public void setHot_tags(String hot_tags) {
            this.hot_tags = hot_tags;
        }

        public void setIs_leaf(String is_leaf) {
            this.is_leaf = is_leaf;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setParent_cata_id(String parent_cata_id) {
            this.parent_cata_id = parent_cata_id;
        }

        /**
         * Returns the String id as stored; converting it to a number is left to the caller.
         */
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }

        public String getAllchildid() {
            return allchildid;
        }

        public String getAllparentid() {
            return allparentid;
        }

        public String getFilter_attr() {
            return filter_attr;
        }

        public String getCata_name_en() {
            return cata_name_en;
        }

        public String getCat_thumb() {
            return cat_thumb;
        }

        public String getHot_tags() {
            return hot_tags;
        }

        public String getIs_leaf() {
            return is_leaf;
        }

        public String getSort() {
            return sort;
        }

        public String getParent_cata_id() {
            return parent_cata_id;
        }
    }

    /**
     * Holds sixteen brand attributes, all Strings, including brand_id and create_time. Fields are
     * declared alphabetically while the accessors follow a different order; JavaBeans properties
     * come from method names, not declaration order. The class name differs from BrandsInfoBean
     * only by one letter, and the two are unrelated types.
     */
    public static class BrandInfoBean implements Serializable {
        private String brand_desc;
        private String brand_detail;
        private String brand_en_name;
        private String brand_first_name;
        /**
         * brand_id is a String here but an int on the outer class; converting between them needs
         * Integer.parseInt, which throws on empty or non-numeric text.
         */
        private String brand_id;
        private String brand_logo;
        private String brand_name;
        private String brand_thumb;
        /**
         * create_time is stored as raw text; no date parsing or time-zone handling happens in this
         * class.
         */
        private String create_time;
        private String edb_id;
        private String g_status;
        /**
         * is_show and g_status are strings, so a caller must compare text values rather than test
         * a boolean.
         */
        private String is_show;
        private String name;
        private String site_url;
        private String sname;
        private String sort_order;

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setBrand_desc(String brand_desc) {
            this.brand_desc = brand_desc;
        }

        public void setBrand_thumb(String brand_thumb) {
            this.brand_thumb = brand_thumb;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setBrand_en_name(String brand_en_name) {
            this.brand_en_name = brand_en_name;
        }

        public void setBrand_logo(String brand_logo) {
            this.brand_logo = brand_logo;
        }

        public void setBrand_detail(String brand_detail) {
            this.brand_detail = brand_detail;
        }

        public void setBrand_first_name(String brand_first_name) {
            this.brand_first_name = brand_first_name;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public void setSite_url(String site_url) {
            this.site_url = site_url;
        }

        public void setSort_order(String sort_order) {
            this.sort_order = sort_order;
        }

        public void setEdb_id(String edb_id) {
            this.edb_id = edb_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public void setG_status(String g_status) {
            this.g_status = g_status;
        }

        /**
         * Returns the String id; an unset value reads null rather than 0, unlike the outer class's
         * int brand_id.
         */
        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getBrand_desc() {
            return brand_desc;
        }

        public String getBrand_thumb() {
            return brand_thumb;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getBrand_en_name() {
            return brand_en_name;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getBrand_detail() {
            return brand_detail;
        }

        public String getBrand_first_name() {
            return brand_first_name;
        }

        public String getIs_show() {
            return is_show;
        }

        public String getSite_url() {
            return site_url;
        }

        public String getSort_order() {
            return sort_order;
        }

        public String getEdb_id() {
            return edb_id;
        }

        public String getName() {
            return name;
        }

        public String getSname() {
            return sname;
        }

        public String getG_status() {
            return g_status;
        }
    }

    /**
     * Wraps one category record plus an int level. The nested child_category is typed with
     * GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean, not with the ChildCategoryBean
     * declared inside this class, so the tree built under this bean continues in the other class's
     * types.
     */
    public static class ChildCateBean implements Serializable{

        /**
         * level is an int that defaults to 0 when unset; nothing here ties it to the actual depth
         * of the tree below.
         */
        private int level;
        /**
         * Holds a single category object rather than a list; only the lower levels below it are
         * lists.
         */
        private GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean child_category;

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Requires the other class's ChildCategoryBean; this file's own ChildCategoryBean cannot
         * be passed because the types differ.
         */
        public void setChild_category(GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean child_category) {
            this.child_category = child_category;
        }

        /**
         * Returns 0 if setLevel was never called.
         */
        public int getLevel() {
            return level;
        }

        public GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean getChild_category() {
            return child_category;
        }

        /**
         * Category node with int id and pid, unlike CatInfoBean's String ids. Its children are
         * held in first_child, typed as GoodsClassifySecondLevelData's FirstChildBean list rather
         * than the FirstChildBean nested just below.
         */
        public static class ChildCategoryBean implements Serializable {

            /**
             * id and pid are ints, so an absent value reads back as 0, the same as a real 0.
             */
            private int id;
            private String name;
            private int pid;
            private String allchildid;
            private String allparentid;
            private String filter_attr;
            private String cata_name_en;
            private String cat_thumb;
            private String hot_tags;
            private String is_leaf;
            private String sort;
            private String parent_cata_id;
            /**
             * Binds the JSON key "child" onto first_child; without this annotation fastjson would
             * look for a key named first_child and leave the list null. Each level of the tree
             * uses the same key, and every level repeats this mapping under its own field name.
             */
            @JSONField(name = "child")
            private List<GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean> first_child;

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setAllchildid(String allchildid) {
                this.allchildid = allchildid;
            }

            public void setAllparentid(String allparentid) {
                this.allparentid = allparentid;
            }

            public void setFilter_attr(String filter_attr) {
                this.filter_attr = filter_attr;
            }

            public void setCata_name_en(String cata_name_en) {
                this.cata_name_en = cata_name_en;
            }

            public void setCat_thumb(String cat_thumb) {
                this.cat_thumb = cat_thumb;
            }

            public void setHot_tags(String hot_tags) {
                this.hot_tags = hot_tags;
            }

            public void setIs_leaf(String is_leaf) {
                this.is_leaf = is_leaf;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setParent_cata_id(String parent_cata_id) {
                this.parent_cata_id = parent_cata_id;
            }

            /**
             * Stores the child list by reference; later changes to the caller's list appear
             * through getFirst_child.
             */
            public void setFirst_child(List<GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean> first_child) {
                this.first_child = first_child;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns the int parent id; 0 is returned both for a stored 0 and for an unset field.
             */
            public int getPid() {
                return pid;
            }

            public String getAllchildid() {
                return allchildid;
            }

            public String getAllparentid() {
                return allparentid;
            }

            public String getFilter_attr() {
                return filter_attr;
            }

            public String getCata_name_en() {
                return cata_name_en;
            }

            public String getCat_thumb() {
                return cat_thumb;
            }

            public String getHot_tags() {
                return hot_tags;
            }

            public String getIs_leaf() {
                return is_leaf;
            }

            public String getSort() {
                return sort;
            }

            public String getParent_cata_id() {
                return parent_cata_id;
            }

            /**
             * Returns the live child list or null; callers walking the tree must null-check at
             * each level because nothing defaults these lists to empty.
             */
            public List<GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean> getFirst_child() {
                return first_child;
            }

            /**
             * Same category columns as its parent level, plus a boolean isChecked and an int
             * level_total. The declared constructor taking a name and an id means Java no longer
             * adds an implicit no-argument constructor, hence the explicit empty one below.
             */
            public static class FirstChildBean implements Serializable {
                /**
                 * Defaults to false and is changed only through setIsChecked; no other method
                 * reads or sets it.
                 */
                private boolean isChecked;
                private int id;
                private String name;
                private int pid;
                private String allchildid;
                private String allparentid;
                private String filter_attr;
                private String cata_name_en;
                private String cat_thumb;
                private String hot_tags;
                private String is_leaf;
                private String sort;
                private String parent_cata_id;
                /**
                 * An int with no derivation here; it stays 0 unless setLevel_total is called.
                 */
                private int level_total;
                /**
                 * Maps the same JSON key "child" onto second_child; renaming the field is harmless
                 * while this annotation stays, but removing it changes which key fills the list.
                 */
                @JSONField(name = "child")
                private List<GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean.SecondChildBean> second_child;

                /**
                 * Sets only name and id; every other field keeps its default, so isChecked is
                 * false, pid and level_total are 0, and all Strings and the child list are null.
                 * For example FirstChildBean("All", 0) yields a node with name "All", id 0 and
                 * nothing else filled.
                 */
                public FirstChildBean(String name, int id) {
                    this.name = name;
                    this.id = id;
                }

                /**
                 * Keeps no-argument construction available, which reflective mappers and plain new
                 * FirstChildBean() calls both depend on once another constructor exists.
                 */
                public FirstChildBean() {
                }

                /**
                 * Under JavaBeans naming this getter yields a property called "checked", while
                 * setIsChecked yields one called "isChecked"; a bean-based mapper can therefore
                 * treat the two as different properties instead of one read-write pair.
                 */
                public boolean isChecked() {
                    return isChecked;
                }

                /**
                 * The only way to change isChecked after construction; the flag is independent of
                 * every other field.
                 */
                public void setIsChecked(boolean isChecked) {
                    this.isChecked = isChecked;
                }


                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPid(int pid) {
                    this.pid = pid;
                }

                public void setAllchildid(String allchildid) {
                    this.allchildid = allchildid;
                }

                public void setAllparentid(String allparentid) {
                    this.allparentid = allparentid;
                }

                public void setFilter_attr(String filter_attr) {
                    this.filter_attr = filter_attr;
                }

                public void setCata_name_en(String cata_name_en) {
                    this.cata_name_en = cata_name_en;
                }

                public void setCat_thumb(String cat_thumb) {
                    this.cat_thumb = cat_thumb;
                }

                public void setHot_tags(String hot_tags) {
                    this.hot_tags = hot_tags;
                }

                public void setIs_leaf(String is_leaf) {
                    this.is_leaf = is_leaf;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public void setParent_cata_id(String parent_cata_id) {
                    this.parent_cata_id = parent_cata_id;
                }

                /**
                 * Plain assignment of an int; no check relates it to the size of second_child.
                 */
                public void setLevel_total(int level_total) {
                    this.level_total = level_total;
                }

                /**
                 * Holds the next tree level by reference, typed with
                 * GoodsClassifySecondLevelData's SecondChildBean.
                 */
                public void setSecond_child(List<GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean.SecondChildBean> second_child) {
                    this.second_child = second_child;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getPid() {
                    return pid;
                }

                public String getAllchildid() {
                    return allchildid;
                }

                public String getAllparentid() {
                    return allparentid;
                }

                public String getFilter_attr() {
                    return filter_attr;
                }

                public String getCata_name_en() {
                    return cata_name_en;
                }

                public String getCat_thumb() {
                    return cat_thumb;
                }

                public String getHot_tags() {
                    return hot_tags;
                }

                public String getIs_leaf() {
                    return is_leaf;
                }

                public String getSort() {
                    return sort;
                }

                public String getParent_cata_id() {
                    return parent_cata_id;
                }

                /**
                 * Returns 0 when never set.
                 */
                public int getLevel_total() {
                    return level_total;
                }

                /**
                 * Returns the live list of the next level, or null when that level is absent.
                 */
                public List<GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean.SecondChildBean> getSecond_child() {
                    return second_child;
                }

                /**
                 * Third level of the category tree, with the shared category columns and its own
                 * child list under third_child; unlike FirstChildBean it has no isChecked or
                 * level_total and relies on Java's implicit no-argument constructor.
                 */
                public static class SecondChildBean implements Serializable {

                    private int id;
                    private String name;
                    private int pid;
                    private String allchildid;
                    private String allparentid;
                    private String filter_attr;
                    private String cata_name_en;
                    private String cat_thumb;
                    private String hot_tags;
                    private String is_leaf;
                    private String sort;
                    private String parent_cata_id;
                    /**
                     * Same "child" key mapping as the levels above, filling third_child at this
                     * depth.
                     */
                    @JSONField(name = "child")
                    private List<GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean.SecondChildBean.ThirdChildBean> third_child;

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setPid(int pid) {
                        this.pid = pid;
                    }

                    public void setAllchildid(String allchildid) {
                        this.allchildid = allchildid;
                    }

                    public void setAllparentid(String allparentid) {
                        this.allparentid = allparentid;
                    }

                    public void setFilter_attr(String filter_attr) {
                        this.filter_attr = filter_attr;
                    }

                    public void setCata_name_en(String cata_name_en) {
                        this.cata_name_en = cata_name_en;
                    }

                    public void setCat_thumb(String cat_thumb) {
                        this.cat_thumb = cat_thumb;
                    }

                    public void setHot_tags(String hot_tags) {
                        this.hot_tags = hot_tags;
                    }

                    public void setIs_leaf(String is_leaf) {
                        this.is_leaf = is_leaf;
                    }

                    public void setSort(String sort) {
                        this.sort = sort;
                    }

                    public void setParent_cata_id(String parent_cata_id) {
                        this.parent_cata_id = parent_cata_id;
                    }

                    /**
                     * Stores the deepest typed child list by reference; no copy or null check.
                     */
                    public void setThird_child(List<GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean.SecondChildBean.ThirdChildBean> third_child) {
                        this.third_child = third_child;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getPid() {
                        return pid;
                    }

                    public String getAllchildid() {
                        return allchildid;
                    }

                    public String getAllparentid() {
                        return allparentid;
                    }

                    public String getFilter_attr() {
                        return filter_attr;
                    }

                    public String getCata_name_en() {
                        return cata_name_en;
                    }

                    public String getCat_thumb() {
                        return cat_thumb;
                    }

                    public String getHot_tags() {
                        return hot_tags;
                    }

                    public String getIs_leaf() {
                        return is_leaf;
                    }

                    public String getSort() {
                        return sort;
                    }

                    public String getParent_cata_id() {
                        return parent_cata_id;
                    }

                    /**
                     * Returns the live third-level list or null.
                     */
                    public List<GoodsClassifySecondLevelData.ChildCateBean.ChildCategoryBean.FirstChildBean.SecondChildBean.ThirdChildBean> getThird_child() {
                        return third_child;
                    }

                    /**
                     * Deepest typed category node. Its own child field is List<?>, so the element
                     * type is not fixed here; callers reading the elements get plain Object values
                     * and must cast or inspect them.
                     */
                    public static class ThirdChildBean implements Serializable {

                        private int id;
                        private String name;
                        private int pid;
                        private String allchildid;
                        private String allparentid;
                        private String filter_attr;
                        private String cata_name_en;
                        private String cat_thumb;
                        private String hot_tags;
                        private String is_leaf;
                        private String sort;
                        private String parent_cata_id;
                        private List<?> child;

                        public void setId(int id) {
                            this.id = id;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public void setPid(int pid) {
                            this.pid = pid;
                        }

                        public void setAllchildid(String allchildid) {
                            this.allchildid = allchildid;
                        }

                        public void setAllparentid(String allparentid) {
                            this.allparentid = allparentid;
                        }

                        public void setFilter_attr(String filter_attr) {
                            this.filter_attr = filter_attr;
                        }

                        public void setCata_name_en(String cata_name_en) {
                            this.cata_name_en = cata_name_en;
                        }

                        public void setCat_thumb(String cat_thumb) {
                            this.cat_thumb = cat_thumb;
                        }

                        public void setHot_tags(String hot_tags) {
                            this.hot_tags = hot_tags;
                        }

                        public void setIs_leaf(String is_leaf) {
                            this.is_leaf = is_leaf;
                        }

                        public void setSort(String sort) {
                            this.sort = sort;
                        }

                        public void setParent_cata_id(String parent_cata_id) {
                            this.parent_cata_id = parent_cata_id;
                        }

                        /**
                         * Accepts a list of any element type; the compiler cannot check what the
                         * elements are.
                         */
                        public void setChild(List<?> child) {
                            this.child = child;
                        }

                        public int getId() {
                            return id;
                        }

                        public String getName() {
                            return name;
                        }

                        public int getPid() {
                            return pid;
                        }

                        public String getAllchildid() {
                            return allchildid;
                        }

                        public String getAllparentid() {
                            return allparentid;
                        }

                        public String getFilter_attr() {
                            return filter_attr;
                        }

                        public String getCata_name_en() {
                            return cata_name_en;
                        }

                        public String getCat_thumb() {
                            return cat_thumb;
                        }

                        public String getHot_tags() {
                            return hot_tags;
                        }

                        public String getIs_leaf() {
                            return is_leaf;
                        }

                        public String getSort() {
                            return sort;
                        }

                        public String getParent_cata_id() {
                            return parent_cata_id;
                        }

                        /**
                         * Returned elements are typed Object; a wrong cast at the call site fails
                         * only at run time with ClassCastException.
                         */
                        public List<?> getChild() {
                            return child;
                        }
                    }
                }
            }
        }
    }

    /**
     * One filter group: an id, a display name and a list of options. The option list is typed with
     * GoodsClassifySecondLevelData.FilterBean.AttrListBean, not the AttrListBean nested inside
     * this class.
     */
    public static class FilterBean implements Serializable {

        private String attr_id;
        private String attr_name;
        /**
         * Stored by reference and left null when no setter call supplied it.
         */
        private List<GoodsClassifySecondLevelData.FilterBean.AttrListBean> attr_list;

        public void setAttr_id(String attr_id) {
            this.attr_id = attr_id;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        /**
         * Replaces the whole option list; nothing merges it with an earlier one.
         */
        public void setAttr_list(List<GoodsClassifySecondLevelData.FilterBean.AttrListBean> attr_list) {
            this.attr_list = attr_list;
        }

        public String getAttr_id() {
            return attr_id;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public List<GoodsClassifySecondLevelData.FilterBean.AttrListBean> getAttr_list() {
            return attr_list;
        }

        /**
         * One filter option. isChecked is a boolean set only through setIsChecked, while selected
         * is a separate int set only through setSelected; the two are never synchronised by this
         * class.
         */
        public static class AttrListBean implements Serializable {


            /**
             * Declared before the other fields but behaves like any other field; declaration order
             * has no effect on how the accessors work.
             */
            private boolean isChecked;

            public boolean isChecked() {
                return isChecked;
            }

            public void setIsChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }

            private String attr_value_id;
            private String attr_value;
            /**
             * Holds a GoodsClassifySecondLevelData CheckResultNumBean, not the CheckResultNumBean
             * nested below.
             */
            private GoodsClassifySecondLevelData.FilterBean.AttrListBean.CheckResultNumBean check_result_num;
            private int i;
            /**
             * selected is an int here, against a String in AllBean and in the brand Child class;
             * code sharing selection logic across these beans has to convert.
             */
            private int selected;
            private String url;

            public String getAttr_value_id() {
                return attr_value_id;
            }

            public void setAttr_value_id(String attr_value_id) {
                this.attr_value_id = attr_value_id;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }

            public void setCheck_result_num(GoodsClassifySecondLevelData.FilterBean.AttrListBean.CheckResultNumBean check_result_num) {
                this.check_result_num = check_result_num;
            }

            public void setI(int i) {
                this.i = i;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public GoodsClassifySecondLevelData.FilterBean.AttrListBean.CheckResultNumBean getCheck_result_num() {
                return check_result_num;
            }

            public int getI() {
                return i;
            }

            /**
             * Returns 0 when never set, the same value an explicit 0 gives.
             */
            public int getSelected() {
                return selected;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Holds brand_id and price as Strings plus two lists. filter_attr here is a
             * List<Integer>, whereas every other filter_attr in this file is a String, so values
             * cannot move between them without conversion.
             */
            public static class CheckResultNumBean implements Serializable {

                private String brand_id;
                private String price;
                /**
                 * A list of Strings stored by reference; null and empty stay distinct.
                 */
                private List<String> children;
                /**
                 * Integer elements can be null; unboxing one into an int throws
                 * NullPointerException.
                 */
                private List<Integer> filter_attr;



                public void setBrand_id(String brand_id) {
                    this.brand_id = brand_id;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setChildren(List<String> children) {
                    this.children = children;
                }

                /**
                 * Stores the list as given; no element is checked for null.
                 */
                public void setFilter_attr(List<Integer> filter_attr) {
                    this.filter_attr = filter_attr;
                }

                public String getBrand_id() {
                    return brand_id;
                }

                public String getPrice() {
                    return price;
                }

                public List<String> getChildren() {
                    return children;
                }

                /**
                 * Returns the live Integer list; for example a for-each loop over int values
                 * throws NullPointerException at the first null element.
                 */
                public List<Integer> getFilter_attr() {
                    return filter_attr;
                }
            }
        }
    }

    /**
     * Location entry with an int id plus url and address strings; an unset id reads 0.
     */
    public static class LocationListBean implements Serializable {

        private int id;
        private String url;
        private String address;

        /**
         * Takes an int, so a String id from LocationBean must be parsed before it can be stored
         * here.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * Location entry with String id, address, status and icon, plus an isChecked flag. Its id is a
     * String while LocationListBean's id is an int.
     */
    public static class LocationBean implements Serializable {

        /**
         * The explicit false is the same value Java gives a boolean field by default, so dropping
         * the initializer would not change behaviour.
         */
        private boolean isChecked = false;

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Uses the same isChecked/setIsChecked pair as the other option beans, so the JavaBeans
         * property names again differ between getter and setter.
         */
        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        private String id;
        private String address;
        /**
         * status is text; no set of allowed values is enforced here.
         */
        private String status;
        private String icon;

        public void setId(String id) {
            this.id = id;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getStatus() {
            return status;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Holds a url and a value string plus an isChecked flag that only setIsChecked changes.
     */
    public static class BetweenBean implements Serializable {

        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        private String url;
        /**
         * value is a single String; if it encodes a range, splitting it is left to the reader.
         */
        private String value;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUrl() {
            return url;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Holds id, name and url strings plus an isChecked flag; all four fields are independent.
     */
    public static class ExpressInfoBean implements Serializable {

        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        /**
         * id is a String here, so it compares by equals, not by numeric value.
         */
        private String id;
        private String name;
        private String url;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }


    /**
     * One goods record. Every field is a String except superX, which is an int. Several names pair
     * up as separate fields with separate accessors: goods_id and good_id, brand_id and brands_id,
     * cata_id and catas_id. Setting one never fills its partner.
     */
    public static class GoodsListBean implements Serializable {

        private String rank;
        private String goods_id;
        private String product_id;
        private String title;
        private String thumb;
        private String discount;
        private String brand_id;
        /**
         * product_price, market_price, promote_price and mobile_price are strings, so comparing
         * them directly orders by characters: "10".compareTo("9.9") is negative because '1' sorts
         * before '9'. Parse them to numbers first for any price ordering.
         */
        private String product_price;
        private String location;
        private String sku_title;
        private String product_img;
        private String sname;
        private String is_promote;
        /**
         * search_sku, properties_sku and sku_title are three separate strings; nothing here
         * derives one from another.
         */
        private String search_sku;
        private String market_price;
        private String brand_name;
        private String product_sn;
        private String cata_string;
        private String attr_values;
        private String promote_price;
        private String suppliers_id;
        private String normal_values;
        private String is_no_reason_return;
        private String product_number;
        private String catas_id;
        private String seller_id;
        /**
         * good_name, name and title are separate fields that can each hold different text.
         */
        private String good_name;
        private String sell_type;
        private String address;
        private String mb_page_id;
        private String send_time;
        private String properties_sku;
        private String barCode;
        /**
         * salesnum is text, so sorting items by it needs parsing for the same reason as the price
         * fields.
         */
        private String salesnum;
        private String status;
        private String name;
        private String goods_attr;
        private String can_facepay;
        private String super_number;
        private String style_id;
        private String supplier_sn;
        /**
         * goods_number and product_number are Strings; stock arithmetic has to parse them and
         * handle null.
         */
        private String goods_number;
        private String properties_good;
        private String goods_type;
        private String brands_id;
        private String cata_id;
        private String brand_en_name;
        private String good_id;
        private String mobile_price;
        // "super" is a Java keyword, so the JSON key is mapped onto superX
        @JSONField(name = "super")
        private int superX;
        private String is_gift;//是否赠品

        /**
         * Per-item copy of a field with the same name on the outer class; the two are never
         * synchronised.
         */
        private String is_self_to_store_name;

        public String getIs_self_to_store_name() {
            return is_self_to_store_name;
        }

        public void setIs_self_to_store_name(String is_self_to_store_name) {
            this.is_self_to_store_name = is_self_to_store_name;
        }

        /**
         * All setters in this class assign only; no input is trimmed, validated or converted.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setAttr_values(String attr_values) {
            this.attr_values = attr_values;
        }

        public void setStyle_id(String style_id) {
            this.style_id = style_id;
        }

        public void setSearch_sku(String search_sku) {
            this.search_sku = search_sku;
        }

        public void setSuper_number(String super_number) {
            this.super_number = super_number;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public void setBrands_id(String brands_id) {
            this.brands_id = brands_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setCata_id(String cata_id) {
            this.cata_id = cata_id;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public void setIs_promote(String is_promote) {
            this.is_promote = is_promote;
        }

        public void setCata_string(String cata_string) {
            this.cata_string = cata_string;
        }

        public void setSupplier_sn(String supplier_sn) {
            this.supplier_sn = supplier_sn;
        }

        public void setSalesnum(String salesnum) {
            this.salesnum = salesnum;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public void setBrand_en_name(String brand_en_name) {
            this.brand_en_name = brand_en_name;
        }

        public void setPromote_price(String promote_price) {
            this.promote_price = promote_price;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public void setCatas_id(String catas_id) {
            this.catas_id = catas_id;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setIs_no_reason_return(String is_no_reason_return) {
            this.is_no_reason_return = is_no_reason_return;
        }

        public void setGoods_attr(String goods_attr) {
            this.goods_attr = goods_attr;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public void setCan_facepay(String can_facepay) {
            this.can_facepay = can_facepay;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        /**
         * Takes a String, unlike the outer class's int brand_id setter.
         */
        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNormal_values(String normal_values) {
            this.normal_values = normal_values;
        }

        public void setSell_type(String sell_type) {
            this.sell_type = sell_type;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public void setMobile_price(String mobile_price) {
            this.mobile_price = mobile_price;
        }

        public void setProperties_good(String properties_good) {
            this.properties_good = properties_good;
        }

        public void setProduct_number(String product_number) {
            this.product_number = product_number;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public void setMb_page_id(String mb_page_id) {
            this.mb_page_id = mb_page_id;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setProperties_sku(String properties_sku) {
            this.properties_sku = properties_sku;
        }

        public void setSku_title(String sku_title) {
            this.sku_title = sku_title;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setSuppliers_id(String suppliers_id) {
            this.suppliers_id = suppliers_id;
        }

        public void setProduct_sn(String product_sn) {
            this.product_sn = product_sn;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setIs_gift(String is_gift) {
            this.is_gift = is_gift;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Stores an int, so an absent value reads back 0 through getSuperX.
         */
        public void setSuperX(int superX) {
            this.superX = superX;
        }

        /**
         * Getters return stored values unchanged; a null return means the field was never set or
         * was set to null.
         */
        public String getAddress() {
            return address;
        }

        public String getAttr_values() {
            return attr_values;
        }

        public String getStyle_id() {
            return style_id;
        }

        public String getSearch_sku() {
            return search_sku;
        }

        public String getSuper_number() {
            return super_number;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getBrands_id() {
            return brands_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getCata_id() {
            return cata_id;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getIs_promote() {
            return is_promote;
        }

        public String getCata_string() {
            return cata_string;
        }

        public String getSupplier_sn() {
            return supplier_sn;
        }

        public String getSalesnum() {
            return salesnum;
        }

        public String getSname() {
            return sname;
        }

        public String getBrand_en_name() {
            return brand_en_name;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public String getProduct_img() {
            return product_img;
        }

        public String getCatas_id() {
            return catas_id;
        }

        public String getSend_time() {
            return send_time;
        }

        public String getDiscount() {
            return discount;
        }

        public String getIs_no_reason_return() {
            return is_no_reason_return;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getCan_facepay() {
            return can_facepay;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getTitle() {
            return title;
        }

        public String getNormal_values() {
            return normal_values;
        }

        public String getSell_type() {
            return sell_type;
        }

        public String getGood_id() {
            return good_id;
        }

        public String getMobile_price() {
            return mobile_price;
        }

        public String getProperties_good() {
            return properties_good;
        }

        public String getProduct_number() {
            return product_number;
        }

        public String getProduct_price() {
            return product_price;
        }

        public String getMb_page_id() {
            return mb_page_id;
        }

        public String getRank() {
            return rank;
        }

        /**
         * Returns market_price as raw text; see the price fields above for why numeric comparison
         * needs parsing.
         */
        public String getMarket_price() {
            return market_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getProperties_sku() {
            return properties_sku;
        }

        public String getSku_title() {
            return sku_title;
        }

        public String getLocation() {
            return location;
        }

        public String getSuppliers_id() {
            return suppliers_id;
        }

        public String getProduct_sn() {
            return product_sn;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getIs_gift() {
            return is_gift;
        }

        public String getThumb() {
            return thumb;
        }

        public String getStatus() {
            return status;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns 0 when never set.
         */
        public int getSuperX() {
            return superX;
        }
    }

    /**
     * Groups two brand lists. Both element classes are inner, non-static classes, so each instance
     * keeps a hidden reference to an enclosing BrandsInfoBean; outside code creates one with an
     * existing bean, as in bean.new Recomment_brand().
     */
    public static class BrandsInfoBean implements Serializable {

        /**
         * Stored by reference like every list in this file; null is allowed and not replaced with
         * an empty list.
         */
        private List<Recomment_brand> recomment_brand;
        private List<All_brand> all_brand;

        /**
         * Replaces the whole recommended list; entries are not merged with earlier ones.
         */
        public void setRecomment_brand(List<Recomment_brand> recomment_brand) {
            this.recomment_brand = recomment_brand;
        }

        public List<Recomment_brand> getRecomment_brand() {
            return recomment_brand;
        }

        public List<All_brand> getAll_brand() {
            return all_brand;
        }

        public void setAll_brand(List<All_brand> all_brand) {
            this.all_brand = all_brand;
        }

        /**
         * A non-static inner class holding a first_name and a list of Child entries. Java
         * serialization of an instance also writes its enclosing BrandsInfoBean, which works only
         * because that class is Serializable too.
         */
        public class All_brand implements Serializable {
            private String first_name;
            private List<Child> child;

            public void setFirst_name(String first_name) {
                this.first_name = first_name;
            }

            public String getFirst_name() {
                return first_name;
            }

            public void setChild(List<Child> child) {
                this.child = child;
            }

            public List<Child> getChild() {
                return child;
            }

            /**
             * Inner class of an inner class: creating one needs an All_brand instance, which
             * itself needs a BrandsInfoBean, as in allBrand.new Child(). Every field, including
             * selected and total, is a String, whereas Recomment_brand keeps selected as an int.
             */
            public class Child implements Serializable {
                private String brand_id;
                private String brand_name;
                private String brand_first_name;
                private String brand_name_en;
                private String brand_name_cn;
                private String url;
                /**
                 * total is text here; a count such as 12 arrives as "12" and needs parsing before
                 * arithmetic.
                 */
                private String total;
                private String selected;

                /**
                 * Stores selection as a String; comparing it with Recomment_brand.getSelected()
                 * requires converting one side.
                 */
                public void setSelected(String selected) {
                    this.selected = selected;
                }

                public String getSelected() {
                    return selected;
                }

                public void setBrand_id(String brand_id) {
                    this.brand_id = brand_id;
                }

                public String getBrand_id() {
                    return brand_id;
                }

                public void setBrand_name(String brand_name) {
                    this.brand_name = brand_name;
                }

                public String getBrand_name() {
                    return brand_name;
                }

                public void setBrand_first_name(String brand_first_name) {
                    this.brand_first_name = brand_first_name;
                }

                public String getBrand_first_name() {
                    return brand_first_name;
                }

                public void setBrand_name_en(String brand_name_en) {
                    this.brand_name_en = brand_name_en;
                }

                public String getBrand_name_en() {
                    return brand_name_en;
                }

                public void setBrand_name_cn(String brand_name_cn) {
                    this.brand_name_cn = brand_name_cn;
                }

                public String getBrand_name_cn() {
                    return brand_name_cn;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getUrl() {
                    return url;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public String getTotal() {
                    return total;
                }
            }
        }

        /**
         * Same brand fields as All_brand.Child except selected, which is an int here, plus a
         * boolean isChecked. As a non-static inner class it needs an enclosing BrandsInfoBean to
         * be created.
         */
        public class Recomment_brand implements Serializable {
            private String brand_id;
            private String brand_name;
            private String brand_first_name;
            private String brand_name_en;
            private String brand_name_cn;
            private String url;
            private String total;
            /**
             * An int that defaults to 0; nothing here links it to isChecked.
             */
            private int selected;

            /**
             * Changed only through setChecked; defaults to false.
             */
            private boolean isChecked;

            /**
             * Paired with setChecked, this getter and setter form one JavaBeans boolean property
             * named "checked", unlike the isChecked/setIsChecked pairs in the other classes.
             */
            public boolean isChecked() {
                return isChecked;
            }

            /**
             * The setter name differs from the setIsChecked used elsewhere in this file, so shared
             * code cannot call one method name across all the beans that carry an isChecked flag.
             */
            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            /**
             * Takes an int, so String selection values from the Child class must be parsed before
             * being passed here.
             */
            public void setSelected(int selected) {
                this.selected = selected;
            }

            public int getSelected() {
                return selected;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_first_name(String brand_first_name) {
                this.brand_first_name = brand_first_name;
            }

            public String getBrand_first_name() {
                return brand_first_name;
            }

            public void setBrand_name_en(String brand_name_en) {
                this.brand_name_en = brand_name_en;
            }

            public String getBrand_name_en() {
                return brand_name_en;
            }

            public void setBrand_name_cn(String brand_name_cn) {
                this.brand_name_cn = brand_name_cn;
            }

            public String getBrand_name_cn() {
                return brand_name_cn;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Stores total as text with no check; an empty or null string is kept as given.
             */
            public void setTotal(String total) {
                this.total = total;
            }

            public String getTotal() {
                return total;
            }

        }
    }
}
