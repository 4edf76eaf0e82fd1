/*
 * Holds a parsed category listing response as a tree of plain value objects: a root whose fields
 * carry category, sort, filter and paging values, plus nested static classes for the category
 * tree, filter options, location, range and express options, goods entries, brands and category
 * groups. The @JSONField imports and mappings show the types are shaped for fastjson binding, with
 * setters filling fields and getters reading them back. The category tree runs ChildCateBean,
 * ChildCategoryBean, FirstChildBean, SecondChildBean, ThirdChildBean, and each level below
 * ChildCateBean reads its sub-list from the same JSON key "child". No method validates, converts
 * or copies anything, so null, empty or odd values are stored and returned exactly as set.
 */
package com.telveno.android.data.commodity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Every class here implements Serializable without declaring a serialVersionUID, so the JVM
 * derives one from each class's shape; adding, removing or retyping a field changes that id and
 * makes previously serialized instances unreadable.
 */
public class GoodsClassifySecondLevelData implements Serializable {

    /**
     * These request-side values are kept as raw text and never parsed or checked; a field the
     * response omits stays null, so callers must null-check before comparing or parsing.
     */
    private String rtype;
    /**
     * catid is a String here, while ChildCategoryBean and the lower tree levels use int ids, so
     * matching it against a tree node means converting, for example "35" against 35.
     */
    private String catid;
    private String price;
    private String sort_name;
    /**
     * sort and order are stored independently; nothing here checks that they form a valid pair or
     * that either is one of a fixed set of values.
     */
    private String sort;
    private String order;
    /**
     * Kept as a single String, not a list; any splitting of its contents is left to the caller.
     */
    private String pos_array;
    private String index_url;

    /**
     * Single object that holds the entry point of the category tree, reached as
     * getChild_cate().getChild_category().getFirst_child(); any link in that chain can be null
     * when its key is missing, so each step needs a null check.
     */
    private ChildCateBean child_cate;
    /**
     * A plain String here, while CheckResultNumBean holds its filter_attr as a List of Integer;
     * the two are never converted into one another by this code.
     */
    private String filter_attr;
    /**
     * Primitive int, so an absent key leaves 0, which cannot be told apart from an explicit 0;
     * GoodsListBean and CheckResultNumBean keep brand_id as a String, so comparing them needs a
     * conversion such as Integer.toString(12) to match "12".
     */
    private int brand_id;

    private AllBean all;
    private String price_all;

    /**
     * CatInfoBean keeps id and pid as Strings, unlike the int id and pid of the tree beans, so
     * comparing cat_info.getId() with a tree node's getId() needs parsing, for example "35" to 35.
     */
    private CatInfoBean cat_info;
    /**
     * int default 0 when absent, while total is a String; any arithmetic combining the two
     * requires parsing total first, and a null total would make Integer.parseInt throw.
     */
    private int next_page;
    private String total;
    private String ajax_nextpage_url;

    /**
     * Each list field has no initializer, so it stays null, not empty, until a setter stores a
     * list; getters return that same list instance, so callers must null-check before iterating,
     * and anything they add, remove or reorder shows up here for every other holder of this
     * object.
     */
    private List<LocationBean> location;

    /**
     * Each FilterBean carries its own nested list of values, so this is a two-level structure:
     * filter attributes, then the values of each.
     */
    private List<FilterBean> filter;

    private List<LocationListBean> location_list;

    private List<BetweenBean> between;

    /**
     * Goods entries arrive as GoodsListBean objects whose prices and counts are all text, so any
     * sorting by price or sales has to parse them first.
     */
    private List<GoodsListBean> goods_list;

    private List<ExpressInfoBean> express_info;

    /**
     * Each AllCateBean holds a parent id and name with two separate String lists; see that class
     * for the length rule.
     */
    private List<AllCateBean> all_cate;

    /**
     * All setters and getters below are direct field access with no checks; passing null simply
     * clears the field, and passing a list stores that exact list rather than a copy.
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

    public void setChild_cate(ChildCateBean child_cate) {
        this.child_cate = child_cate;
    }

    public void setFilter_attr(String filter_attr) {
        this.filter_attr = filter_attr;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setAll(AllBean all) {
        this.all = all;
    }

    public void setPrice_all(String price_all) {
        this.price_all = price_all;
    }

    public void setCat_info(CatInfoBean cat_info) {
        this.cat_info = cat_info;
    }

    /**
     * Stores the int as given; a negative or zero value is accepted unchanged.
     */
    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    /**
     * Stored as text; nothing here checks that it is numeric.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public void setAjax_nextpage_url(String ajax_nextpage_url) {
        this.ajax_nextpage_url = ajax_nextpage_url;
    }

    public void setLocation(List<LocationBean> location) {
        this.location = location;
    }

    public void setFilter(List<FilterBean> filter) {
        this.filter = filter;
    }

    public void setLocation_list(List<LocationListBean> location_list) {
        this.location_list = location_list;
    }

    public void setBetween(List<BetweenBean> between) {
        this.between = between;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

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

    public ChildCateBean getChild_cate() {
        return child_cate;
    }

    public String getFilter_attr() {
        return filter_attr;
    }

    public int getBrand_id() {
        return brand_id;
    }

    /**
     * Returns the same AllBean instance that was set, or null if none was.
     */
    public AllBean getAll() {
        return all;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    /**
     * Declared after its accessors, which Java permits; it is a String while brand_id above is an
     * int, and the two are set independently, so nothing keeps the name matched to the id.
     */
    private String brand_name;

    public String getPrice_all() {
        return price_all;
    }

    public CatInfoBean getCat_info() {
        return cat_info;
    }

    public int getNext_page() {
        return next_page;
    }

    public String getTotal() {
        return total;
    }

    public String getAjax_nextpage_url() {
        return ajax_nextpage_url;
    }

    public List<LocationBean> getLocation() {
        return location;
    }

    public List<FilterBean> getFilter() {
        return filter;
    }

    public List<LocationListBean> getLocation_list() {
        return location_list;
    }

    public List<BetweenBean> getBetween() {
        return between;
    }

    /**
     * Returns the stored list itself; sorting or filtering it in place reorders the data that
     * every other reader of this object sees.
     */
    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setExpress_info(List<ExpressInfoBean> express_info) {
        this.express_info = express_info;
    }

    public List<ExpressInfoBean> getExpress_info() {
        return express_info;
    }

    public void setAll_cate(List<AllCateBean> all_cate) {
        this.all_cate = all_cate;
    }

    /**
     * Returns the stored list, or null when nothing was set.
     */
    public List<AllCateBean> getAll_cate() {
        return all_cate;
    }

    /**
     * Wraps the root of the category tree together with an int level; level defaults to 0 when
     * absent, and nothing here relates its value to how many child levels are actually filled.
     */
    public static class ChildCateBean implements Serializable {
        private int level;

        private ChildCategoryBean child_category;

        /**
         * Accepts any int, including negatives; no range is enforced.
         */
        public void setLevel(int level) {
            this.level = level;
        }

        public void setChild_category(ChildCategoryBean child_category) {
            this.child_category = child_category;
        }

        public int getLevel() {
            return level;
        }

        public ChildCategoryBean getChild_category() {
            return child_category;
        }

        /**
         * Top node of the category tree. Its fields match those of FirstChildBean, SecondChildBean
         * and ThirdChildBean apart from the child list type and the extra level_total and
         * isChecked on FirstChildBean, so a field added at one level is not seen at the others
         * unless it is added to each class.
         */
        public static class ChildCategoryBean implements Serializable{
            /**
             * id and pid are ints here, so absent keys leave 0; in CatInfoBean the same names are
             * Strings.
             */
            private int id;
            private String name;
            private int pid;
            /**
             * allchildid and allparentid are each one String rather than a list; splitting them
             * into single ids is left to callers.
             */
            private String allchildid;
            private String allparentid;
            private String filter_attr;
            private String cata_name_en;
            private String cat_thumb;
            private String hot_tags;
            /**
             * Stored as text rather than boolean, so callers must compare it against whatever
             * literal the response uses, and a missing key leaves null, which matches no literal.
             */
            private String is_leaf;
            private String sort;
            private String parent_cata_id;
            /**
             * Binds the JSON key "child" to this field, so each level can use its own Java field
             * name while all levels read the same key; without the annotation the binding would
             * follow the setter name and look for a different key.
             */
            @JSONField(name = "child")
            private List<FirstChildBean> first_child;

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
             * Stores the given list as is; a null argument leaves the node with no children.
             */
            public void setFirst_child(List<FirstChildBean> first_child) {
                this.first_child = first_child;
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
             * May return null; callers walking the tree must check before iterating.
             */
            public List<FirstChildBean> getFirst_child() {
                return first_child;
            }

            /**
             * Second level of the tree and the only level carrying a selection flag and a
             * level_total; since the flag lives on the bean, selecting a node changes that
             * instance wherever it is referenced.
             */
            public static class FirstChildBean implements Serializable{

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
                 * int default 0 when absent; nothing here computes it from second_child, so it can
                 * differ from the size of that list.
                 */
                private int level_total;
                /**
                 * Same "child" key mapping as the level above, here typed to SecondChildBean so
                 * that level's entries are built as those beans.
                 */
                @JSONField(name = "child")
                private List<SecondChildBean> second_child;
                /**
                 * Starts false on every new instance, whichever constructor builds it, and changes
                 * only through setIsChecked.
                 */
                private boolean isChecked;

                /**
                 * Sets only name and id; every other field keeps its default of null, 0 or false,
                 * so new FirstChildBean("x", 5) returns 5 from getId() but null from
                 * getSecond_child() and 0 from getPid().
                 */
                public FirstChildBean(String name,int id){
                    this.name = name;
                    this.id = id;
                }

                /**
                 * Declaring the two-argument constructor removes Java's implicit no-argument one,
                 * so this explicit empty constructor is what keeps new FirstChildBean() available
                 * to code and to binding tools that need it.
                 */
                public FirstChildBean(){

                }
                public boolean isChecked() {
                    return isChecked;
                }

                /**
                 * The only way to change the flag; no other method here reads or resets it, so a
                 * caller that wants a single selection must clear the other nodes itself.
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

                public void setLevel_total(int level_total) {
                    this.level_total = level_total;
                }

                /**
                 * Stores the list as given; a null argument means the node has no third-level
                 * entries.
                 */
                public void setSecond_child(List<SecondChildBean> second_child) {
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

                public int getLevel_total() {
                    return level_total;
                }

                public List<SecondChildBean> getSecond_child() {
                    return second_child;
                }

                /**
                 * Third level of the tree; same fields as ChildCategoryBean, with its child list
                 * typed as ThirdChildBean.
                 */
                public static class SecondChildBean implements Serializable{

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
                     * Again maps the JSON key "child", this time to a list of ThirdChildBean.
                     */
                    @JSONField(name = "child")
                    private List<ThirdChildBean> third_child;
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
                     * Stores the list as given, including null.
                     */
                    public void setThird_child(List<ThirdChildBean> third_child) {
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

                    public List<ThirdChildBean> getThird_child() {
                        return third_child;
                    }

                    /**
                     * Deepest typed level: its child list has no element type, so typed structure
                     * ends here.
                     */
                    public static class ThirdChildBean implements  Serializable{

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
                         * Accepts a list of any element type, so the compiler cannot check what is
                         * stored.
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
                         * Elements come back untyped; reading one as a specific class needs an
                         * instanceof check or a cast that can throw ClassCastException.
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
     * Holds a selected marker, a brand_name and a url as plain text; selected is a String here but
     * an int in AttrListBean, so the two are tested differently.
     */
    public static class AllBean implements Serializable {
        private String selected;
        private String brand_name;
        private String url;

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
     * Flat category record in which every field, ids included, is a String; it has no child list,
     * so it describes one category without its subtree.
     */
    public static class CatInfoBean implements Serializable {
        private String id;
        private String name;
        private String cata_name_en;
        private String allparentid;
        private String pid;
        private String allchildid;
        private String filter_attr;
        private String cat_thumb;
        private String hot_tags;
        private String is_leaf;
        private String sort;
        private String parent_cata_id;

        /**
         * Takes a String id, so an id taken from a tree bean must be converted first, for example
         * String.valueOf(35).
         */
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
     * Option entry with id, address, status and icon as text, plus a selection flag explicitly
     * initialised to false, which is also Java's default for boolean.
     */
    public static class LocationBean implements Serializable {
        private String id;
        private String address;
        private String status;
        private String icon;
        private boolean isChecked = false;

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Flips only this entry's flag; other entries in the same list are unaffected.
         */
        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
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
     * One filter attribute with its id, name and list of values; attr_list stays null unless set,
     * so iterating getAttr_list() needs a null check.
     */
    public static class FilterBean implements Serializable{
        private String attr_id;
        private String attr_name;

        private List<AttrListBean> attr_list;

        public void setAttr_id(String attr_id) {
            this.attr_id = attr_id;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        /**
         * Stores the list as given; the values are not sorted or checked for duplicates.
         */
        public void setAttr_list(List<AttrListBean> attr_list) {
            this.attr_list = attr_list;
        }

        public String getAttr_id() {
            return attr_id;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public List<AttrListBean> getAttr_list() {
            return attr_list;
        }

        /**
         * One value of a filter attribute, holding both an int selected and a local isChecked
         * flag; they are separate fields and setting one never changes the other.
         */
        public static class AttrListBean implements Serializable{
            private boolean isChecked;
            private String attr_value_id;
            private String attr_value;
            private String url;
            private int i;
            /**
             * int default 0 when absent, so a missing key and an explicit 0 look the same.
             */
            private int selected;

            /**
             * Nested object that is null when absent, so getCheck_result_num().getPrice() throws
             * NullPointerException unless the result is checked first.
             */
            private CheckResultNumBean check_result_num;

            public boolean isChecked() {
                return isChecked;
            }

            /**
             * Changes only the local flag; selected keeps whatever value was set.
             */
            public void setIsChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }

            public String getAttr_value_id() {
                return attr_value_id;
            }

            public void setAttr_value_id(String attr_value_id) {
                this.attr_value_id = attr_value_id;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }

            public void setCheck_result_num(CheckResultNumBean check_result_num) {
                this.check_result_num = check_result_num;
            }

            public void setI(int i) {
                this.i = i;
            }

            /**
             * Accepts any int; nothing restricts it to particular values.
             */
            public void setSelected(int selected) {
                this.selected = selected;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public CheckResultNumBean getCheck_result_num() {
                return check_result_num;
            }

            public int getI() {
                return i;
            }

            public int getSelected() {
                return selected;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Mixes types: brand_id and price are Strings, children is a list of String and
             * filter_attr a list of Integer, unlike the String filter_attr on the root and tree
             * beans, so code moving values between them must convert, for example "7" to 7.
             */
            public static class CheckResultNumBean implements Serializable{
                private String brand_id;
                private String price;
                private List<String> children;
                /**
                 * Holds boxed Integers, so an element may be null, and unboxing a null element
                 * into an int throws NullPointerException.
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
                 * Stores the list as given; order and duplicates are kept.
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
                 * Returns the stored list, not a copy, so changes made through it show up here.
                 */
                public List<Integer> getFilter_attr() {
                    return filter_attr;
                }
            }
        }
    }

    /**
     * Option entry like LocationBean but with an int id and a url in place of status and icon, so
     * an id from one location list must be converted to compare with the other, for example 3
     * against "3".
     */
    public static class LocationListBean implements Serializable{
        private int id;
        private String url;
        private String address;
        private boolean isChecked ;

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Named setChecked here, while the other beans use setIsChecked, so code handling several
         * bean types must call the matching name for each.
         */
        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        /**
         * Primitive int, so an absent id reads back as 0.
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
     * Pairs a text value with a url and a selection flag; value is kept as text and never parsed
     * here.
     */
    public static class BetweenBean implements Serializable{
        private String url;
        private String value;
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Changes only this entry; other entries in the list keep their own flags.
         */
        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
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
     * One goods entry with dozens of text fields stored straight from the response. Several look
     * alike (goods_id and good_id, brand_id and brands_id, cata_id and catas_id, name, title and
     * good_name), but each is set on its own and nothing keeps them equal, so a caller must read
     * whichever one the response actually fills.
     */
    public static class GoodsListBean implements Serializable{
        private String goods_id;
        private String good_id;
        private String product_id;
        private String search_sku;
        private String sell_type;
        private String goods_type;
        /**
         * Counts such as goods_number, salesnum and product_number are Strings, so adding or
         * comparing them requires parsing each, with a null check first.
         */
        private String goods_number;
        private String name;
        private String title;
        private String properties_good;
        private String properties_sku;
        private String sku_title;
        private String product_img;
        private String barCode;
        private String status;
        private String style_id;
        private String cata_id;
        private String cata_string;
        private String brand_id;
        private String brand_name;
        private String brands_id;
        private String thumb;
        private String salesnum;
        private String rank;
        private String is_gift;
        private String seller_id;
        private String address;
        private String catas_id;
        /**
         * All prices are Strings; comparing promote_price with market_price means parsing both,
         * and Double.parseDouble throws NullPointerException on null and NumberFormatException on
         * non-numeric text.
         */
        private String promote_price;
        private String mobile_price;
        private String market_price;
        private String good_name;
        private String is_promote;
        private String supplier_sn;
        private String send_time;
        private String mb_page_id;
        private String sname;
        private String product_sn;
        private String product_price;
        private String is_no_reason_return;
        private String product_number;
        private String can_facepay;
        private String super_number;
        private String discount;
        private String brand_ch_name;
        private String brand_en_name;
        private String normal_values;
        private String attr_values;
        private String is_self_to_store_name;
        private String goods_attr;
        /**
         * A String here, while the root class's location is a List of LocationBean; the two share
         * a name but not a type.
         */
        private String location;
        private String suppliers_id;
        // "super" is a Java keyword, so the JSON key is mapped explicitly
        @JSONField(name = "super")
        private int superX;

        public String getBrand_ch_name() {
            return brand_ch_name;
        }

        public void setBrand_ch_name(String brand_ch_name) {
            this.brand_ch_name = brand_ch_name;
        }

        public String getIs_self_to_store_name() {
            return is_self_to_store_name;
        }

        public void setIs_self_to_store_name(String is_self_to_store_name) {
            this.is_self_to_store_name = is_self_to_store_name;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setSearch_sku(String search_sku) {
            this.search_sku = search_sku;
        }

        public void setSell_type(String sell_type) {
            this.sell_type = sell_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setProperties_good(String properties_good) {
            this.properties_good = properties_good;
        }

        public void setProperties_sku(String properties_sku) {
            this.properties_sku = properties_sku;
        }

        public void setSku_title(String sku_title) {
            this.sku_title = sku_title;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStyle_id(String style_id) {
            this.style_id = style_id;
        }

        public void setCata_id(String cata_id) {
            this.cata_id = cata_id;
        }

        public void setCata_string(String cata_string) {
            this.cata_string = cata_string;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setBrands_id(String brands_id) {
            this.brands_id = brands_id;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setSalesnum(String salesnum) {
            this.salesnum = salesnum;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setIs_gift(String is_gift) {
            this.is_gift = is_gift;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCatas_id(String catas_id) {
            this.catas_id = catas_id;
        }

        public void setPromote_price(String promote_price) {
            this.promote_price = promote_price;
        }

        public void setMobile_price(String mobile_price) {
            this.mobile_price = mobile_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public void setIs_promote(String is_promote) {
            this.is_promote = is_promote;
        }

        public void setSupplier_sn(String supplier_sn) {
            this.supplier_sn = supplier_sn;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public void setMb_page_id(String mb_page_id) {
            this.mb_page_id = mb_page_id;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public void setBrand_en_name(String brand_en_name) {
            this.brand_en_name = brand_en_name;
        }

        public void setProduct_sn(String product_sn) {
            this.product_sn = product_sn;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public void setIs_no_reason_return(String is_no_reason_return) {
            this.is_no_reason_return = is_no_reason_return;
        }

        public void setProduct_number(String product_number) {
            this.product_number = product_number;
        }

        public void setCan_facepay(String can_facepay) {
            this.can_facepay = can_facepay;
        }

        public void setSuper_number(String super_number) {
            this.super_number = super_number;
        }

        /**
         * Sets the int bound to the "super" key; the setter name follows the Java field, not the
         * JSON key.
         */
        public void setSuperX(int superX) {
            this.superX = superX;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setGoods_attr(String goods_attr) {
            this.goods_attr = goods_attr;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setSuppliers_id(String suppliers_id) {
            this.suppliers_id = suppliers_id;
        }

        public void setNormal_values(String normal_values) {
            this.normal_values = normal_values;
        }

        public void setAttr_values(String attr_values) {
            this.attr_values = attr_values;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGood_id() {
            return good_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getSearch_sku() {
            return search_sku;
        }

        public String getSell_type() {
            return sell_type;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getProperties_good() {
            return properties_good;
        }

        public String getProperties_sku() {
            return properties_sku;
        }

        public String getSku_title() {
            return sku_title;
        }

        public String getProduct_img() {
            return product_img;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getStatus() {
            return status;
        }

        public String getStyle_id() {
            return style_id;
        }

        public String getCata_id() {
            return cata_id;
        }

        public String getCata_string() {
            return cata_string;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getBrands_id() {
            return brands_id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getSalesnum() {
            return salesnum;
        }

        public String getRank() {
            return rank;
        }

        public String getIs_gift() {
            return is_gift;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getAddress() {
            return address;
        }

        public String getCatas_id() {
            return catas_id;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public String getMobile_price() {
            return mobile_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getIs_promote() {
            return is_promote;
        }

        public String getSupplier_sn() {
            return supplier_sn;
        }

        public String getSend_time() {
            return send_time;
        }

        public String getMb_page_id() {
            return mb_page_id;
        }

        public String getSname() {
            return sname;
        }

        public String getBrand_en_name() {
            return brand_en_name;
        }

        public String getProduct_sn() {
            return product_sn;
        }

        public String getProduct_price() {
            return product_price;
        }

        public String getIs_no_reason_return() {
            return is_no_reason_return;
        }

        public String getProduct_number() {
            return product_number;
        }

        public String getCan_facepay() {
            return can_facepay;
        }

        public String getSuper_number() {
            return super_number;
        }

        /**
         * Returns 0 when the key was absent.
         */
        public int getSuperX() {
            return superX;
        }

        public String getDiscount() {
            return discount;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getLocation() {
            return location;
        }

        public String getSuppliers_id() {
            return suppliers_id;
        }

        public String getNormal_values() {
            return normal_values;
        }

        public String getAttr_values() {
            return attr_values;
        }
    }

    /**
     * Named option with id, name and url plus a selection flag that starts false; setting the flag
     * changes none of the other fields.
     */
    public static class ExpressInfoBean implements Serializable{
        private String id;
        private String name;
        private String url;

        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Changes only this entry's flag; a caller wanting a single selection must clear the
         * others itself.
         */
        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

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
     * Flat brand record in which every field, including create_time, is_show and sort_order, is a
     * String, so any ordering or flag test has to be done on parsed text by the caller.
     */
    public static class BrandInfoBean implements Serializable {
        private String brand_id;
        private String brand_name;
        private String brand_desc;
        private String brand_thumb;
        private String create_time;
        private String brand_en_name;
        private String brand_logo;
        private String brand_detail;
        private String brand_first_name;
        private String is_show;
        private String site_url;
        private String sort_order;
        private String edb_id;
        private String name;
        private String sname;
        private String g_status;

        /**
         * Takes a String brand_id, matching GoodsListBean but not the int brand_id of the root
         * class.
         */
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
     * Groups a parent id and name with two String lists, children and children_name; they are
     * stored separately and nothing checks that their lengths match, so reading
     * children_name.get(i) for each index i of children can throw IndexOutOfBoundsException.
     */
    public static class AllCateBean implements Serializable {
        /**
         * int here, while CatInfoBean keeps pid as a String; comparing them needs conversion.
         */
        private int pid;
        private String pname;
        private List<String> children;
        private List<String> children_name;

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getPid() {
            return pid;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPname() {
            return pname;
        }

        public List<String> getChildren() {
            return children;
        }

        /**
         * Stores the list as given, without copying it or checking its length against
         * children_name.
         */
        public void setChildren(List<String> children) {
            this.children = children;
        }

        public List<String> getChildren_name() {
            return children_name;
        }

        public void setChildren_name(List<String> children_name) {
            this.children_name = children_name;
        }
    }
}
