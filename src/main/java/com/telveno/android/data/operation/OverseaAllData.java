/*
 * Holds the overseas page payload as a tree of Serializable beans. The root keeps six section
 * objects; each section has a title, an English title and a list of entries, and some entries
 * carry their own product lists. Every method only stores or returns one field, with no parsing,
 * checks or conversion, so whatever fills the tree decides its contents. Data is reached top-down:
 * root to section, section to list, entry to nested products. Every section and entry type is a
 * non-static inner class, so each instance must be created through an instance of its enclosing
 * class and stays tied to it.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * Every section field starts as null and stays null until its setter is called, so callers must
 * check each one before reading into it. No serialVersionUID is declared anywhere in the tree, so
 * the runtime computes one from each class's shape. Adding, removing or retyping a field in this
 * class or any nested class can therefore stop earlier serialized copies from being read back.
 */
public class OverseaAllData implements Serializable {
    private Hot_list hot_list;
    private Special_editor special_editor;
    private Overseas_flagship overseas_flagship;
    private Global_good global_good;
    private Hot_brands hot_brands;
    private Selection selection;

    /**
     * Stores the reference as given, with no copy and no null check; passing null removes the
     * section again.
     */
    public void setHot_list(Hot_list hot_list) {
        this.hot_list = hot_list;
    }

    /**
     * Returns the stored section object itself, not a copy, so edits made through the result
     * change this tree.
     */
    public Hot_list getHot_list() {
        return hot_list;
    }

    public void setSpecial_editor(Special_editor special_editor) {
        this.special_editor = special_editor;
    }

    public Special_editor getSpecial_editor() {
        return special_editor;
    }

    public void setOverseas_flagship(Overseas_flagship overseas_flagship) {
        this.overseas_flagship = overseas_flagship;
    }

    public Overseas_flagship getOverseas_flagship() {
        return overseas_flagship;
    }

    public void setGlobal_good(Global_good global_good) {
        this.global_good = global_good;
    }

    public Global_good getGlobal_good() {
        return global_good;
    }

    public void setHot_brands(Hot_brands hot_brands) {
        this.hot_brands = hot_brands;
    }

    public Hot_brands getHot_brands() {
        return hot_brands;
    }

    public void setSelection(Selection selection) {
        this.selection = selection;
    }

    public Selection getSelection() {
        return selection;
    }

    /**
     * Section holding a title pair and a list of HotList entries. As a non-static inner class it
     * can only be created through an existing OverseaAllData, as in outer.new Hot_list(). It keeps
     * a hidden reference to that outer object, and Java serialization writes that object out along
     * with it.
     */
    public class Hot_list implements Serializable {
        private String title;
        private String title_en;
        /**
         * Null until setList is called. Null and an empty list are different states, and nothing
         * here turns one into the other, so callers must handle both.
         */
        private List<HotList> list;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Accepts null or blank text unchanged; title and title_en are independent, so setting one
         * never fills in the other.
         */
        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getTitle_en() {
            return title_en;
        }

        /**
         * Keeps the caller's list object rather than a copy, so later additions or removals on
         * that list show up here.
         */
        public void setList(List<HotList> list) {
            this.list = list;
        }

        public List<HotList> getList() {
            return list;
        }

        /**
         * One product entry in the hot list. Its prices are mixed types: market_price is text,
         * while product_price and promote_price are int, so comparing them means parsing the text
         * first.
         */
        public class HotList implements Serializable {
            private String super_number;
            private String brand_en_name;
            private String product_id;
            private String recommend_pic;
            private String market_price;
            private String brand_name;
            private String name;
            private String sku_title;
            private String brand_id;
            private String thumb;
            /**
             * is_promote is kept as plain text; nothing here gives it a meaning or links it to
             * promote_price, so a promote price can be set while is_promote says otherwise.
             */
            private String is_promote;
            /**
             * An int field defaults to 0 when never set, so a 0 read back can't be told apart from
             * a real zero price.
             */
            private int promote_price;

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setRecommend_pic(String recommend_pic) {
                this.recommend_pic = recommend_pic;
            }

            public String getRecommend_pic() {
                return recommend_pic;
            }

            public void setSku_title(String sku_title) {
                this.sku_title = sku_title;
            }

            public String getSku_title() {
                return sku_title;
            }

            /**
             * This accessor pair appears above the field it uses. Java resolves instance fields
             * across the whole class body, so the order of declarations has no effect on it.
             */
            public void setProduct_number(String product_number) {
                this.product_number = product_number;
            }

            public String getProduct_number() {
                return product_number;
            }

            /**
             * Declared after the methods that read and write it; moving it up or down changes
             * nothing at run time.
             */
            private String product_number;
            /**
             * Defaults to 0 like promote_price, so an entry with neither price set reads as 0 and
             * 0.
             */
            private int product_price;

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getThumb() {
                return thumb;
            }

            public void setSuper_number(String super_number) {
                this.super_number = super_number;
            }

            public String getSuper_number() {
                return super_number;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setIs_promote(String is_promote) {
                this.is_promote = is_promote;
            }

            public String getIs_promote() {
                return is_promote;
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

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setBrand_en_name(String brand_en_name) {
                this.brand_en_name = brand_en_name;
            }

            public String getBrand_en_name() {
                return brand_en_name;
            }

            /**
             * Any int is accepted, including negative values; no relation to market_price or
             * promote_price is enforced.
             */
            public void setProduct_price(int product_price) {
                this.product_price = product_price;
            }

            public int getProduct_price() {
                return product_price;
            }

            public void setPromote_price(int promote_price) {
                this.promote_price = promote_price;
            }

            public int getPromote_price() {
                return promote_price;
            }
        }
    }

    /**
     * Section holding two independent lists. Entries in list carry their own product lists and a
     * count, while entries in list_common carry only the six ad fields. Nothing links an item in
     * one list to an item in the other, and either list may be null on its own.
     */
    public class Overseas_flagship implements Serializable {
        private String title;
        private String title_en;
        private List<OverseasFlagshipList> list;
        /**
         * Separate from list above; setting one list leaves the other as it was.
         */
        private List<List_common> list_common;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getTitle_en() {
            return title_en;
        }

        public void setList(List<OverseasFlagshipList> list) {
            this.list = list;
        }

        public List<OverseasFlagshipList> getList() {
            return list;
        }

        public void setList_common(List<List_common> list_common) {
            this.list_common = list_common;
        }

        public List<List_common> getList_common() {
            return list_common;
        }

        /**
         * Ad block that groups products. count is text and is never checked against product_list,
         * so it can differ from product_list.size(), and either one may be null.
         */
        public class OverseasFlagshipList implements Serializable {
            private String ad_name;
            private String ad_title;
            private String ad_link;
            private String ad_subtitle;
            private String ad_code;
            /**
             * sort_order is text. If entries are ordered by comparing it as a String, "10" comes
             * before "9", so parse it to a number where numeric order matters.
             */
            private String sort_order;
            private List<Product_list> product_list;
            private String count;

            /**
             * Accessors for count come first here, unlike the other pairs; placement within the
             * class has no effect.
             */
            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public String getAd_title() {
                return ad_title;
            }

            public void setAd_subtitle(String ad_subtitle) {
                this.ad_subtitle = ad_subtitle;
            }

            public String getAd_subtitle() {
                return ad_subtitle;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }

            public String getAd_code() {
                return ad_code;
            }

            public void setSort_order(String sort_order) {
                this.sort_order = sort_order;
            }

            public String getSort_order() {
                return sort_order;
            }

            public void setProduct_list(List<Product_list> product_list) {
                this.product_list = product_list;
            }

            public List<Product_list> getProduct_list() {
                return product_list;
            }

            /**
             * Shares its simple name with the Product_list types under GlobalGoodProductList and
             * SlectionList, but they are distinct classes with different fields. Code outside must
             * qualify it, as in Overseas_flagship.OverseasFlagshipList.Product_list, and an
             * instance of one can't stand in for another. Here product_price is text, unlike the
             * int in HotList.
             */
            public class Product_list implements Serializable {
                private String super_number;
                private String brand_en_name;
                private String product_id;
                private String market_price;
                private String brand_name;
                private String name;
                private String sku_title;
                private String brand_id;
                private String thumb;
                private String is_promote;
                /**
                 * Text price: a value such as "99.00" is stored as given, with no parsing or
                 * format check.
                 */
                private String product_price;

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public void setSku_title(String sku_title) {
                    this.sku_title = sku_title;
                }

                public String getSku_title() {
                    return sku_title;
                }

                /**
                 * Uses product_number, which is declared further down; field order in the class
                 * body makes no difference.
                 */
                public void setProduct_number(String product_number) {
                    this.product_number = product_number;
                }

                public String getProduct_number() {
                    return product_number;
                }

                /**
                 * Declared after its accessors; this has no effect on them.
                 */
                private String product_number;

                public void setProduct_price(String product_price) {
                    this.product_price = product_price;
                }

                public String getProduct_price() {
                    return product_price;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setSuper_number(String super_number) {
                    this.super_number = super_number;
                }

                public String getSuper_number() {
                    return super_number;
                }

                public void setMarket_price(String market_price) {
                    this.market_price = market_price;
                }

                public String getMarket_price() {
                    return market_price;
                }

                public void setIs_promote(String is_promote) {
                    this.is_promote = is_promote;
                }

                public String getIs_promote() {
                    return is_promote;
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

                public void setName(String name) {
                    this.name = name;
                }

                public String getName() {
                    return name;
                }

                public void setBrand_en_name(String brand_en_name) {
                    this.brand_en_name = brand_en_name;
                }

                public String getBrand_en_name() {
                    return brand_en_name;
                }
            }
        }

        /**
         * Carries the same six ad fields as OverseasFlagshipList but no product list and no count.
         * The two classes share no supertype, so moving data between them means copying field by
         * field.
         */
        public class List_common implements Serializable {
            private String ad_name;
            private String ad_title;
            private String ad_link;
            private String ad_subtitle;
            private String ad_code;
            private String sort_order;

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public String getAd_title() {
                return ad_title;
            }

            public void setAd_subtitle(String ad_subtitle) {
                this.ad_subtitle = ad_subtitle;
            }

            public String getAd_subtitle() {
                return ad_subtitle;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public String getAd_link() {
                return ad_link;
            }

            /**
             * ad_code is stored as given; no format or uniqueness is checked, so two entries may
             * share a code.
             */
            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }

            public String getAd_code() {
                return ad_code;
            }

            public void setSort_order(String sort_order) {
                this.sort_order = sort_order;
            }

            public String getSort_order() {
                return sort_order;
            }
        }
    }

    /**
     * Section whose entries are plain ad records with no nested products.
     */
    public class Special_editor implements Serializable {
        private String title;
        private String title_en;
        private List<SpecialEditorList> list;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getTitle_en() {
            return title_en;
        }

        /**
         * Stores the caller's list itself; null and empty are both accepted and kept apart.
         */
        public void setList(List<SpecialEditorList> list) {
            this.list = list;
        }

        public List<SpecialEditorList> getList() {
            return list;
        }

        /**
         * Field for field the same as List_common, yet a separate type nested in a different
         * section, so a method written for one will not accept the other.
         */
        public class SpecialEditorList implements Serializable {
            private String ad_name;
            private String ad_title;
            private String ad_link;
            private String ad_subtitle;
            private String ad_code;
            private String sort_order;

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public String getAd_title() {
                return ad_title;
            }

            public void setAd_subtitle(String ad_subtitle) {
                this.ad_subtitle = ad_subtitle;
            }

            public String getAd_subtitle() {
                return ad_subtitle;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }

            public String getAd_code() {
                return ad_code;
            }

            public void setSort_order(String sort_order) {
                this.sort_order = sort_order;
            }

            public String getSort_order() {
                return sort_order;
            }
        }
    }

    /**
     * Unlike Hot_list and Special_editor, this section also keeps its own ad_img and ad_link
     * beside the list. Those two exist independently of the list, which may be null or empty while
     * they are set.
     */
    public class Global_good implements Serializable {
        private String title;
        private String ad_img;
        private String ad_link;
        private String title_en;
        private List<GlobalGoodProductList> list;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getTitle_en() {
            return title_en;
        }

        public void setList(List<GlobalGoodProductList> list) {
            this.list = list;
        }

        public List<GlobalGoodProductList> getList() {
            return list;
        }

        /**
         * Stored as given; no check is made that the text is a valid image path or link.
         */
        public void setAd_img(String ad_img) {
            this.ad_img = ad_img;
        }

        public String getAd_img() {
            return ad_img;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }

        public String getAd_link() {
            return ad_link;
        }

        /**
         * Shaped like OverseasFlagshipList but without a count, so the number of products can only
         * be taken from product_list itself, which may be null.
         */
        public class GlobalGoodProductList implements Serializable {
            private String ad_name;
            private String ad_title;
            private String ad_link;
            private String ad_subtitle;
            private String ad_code;
            private String sort_order;
            private List<Product_list> product_list;

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public String getAd_title() {
                return ad_title;
            }

            public void setAd_subtitle(String ad_subtitle) {
                this.ad_subtitle = ad_subtitle;
            }

            public String getAd_subtitle() {
                return ad_subtitle;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }

            public String getAd_code() {
                return ad_code;
            }

            public void setSort_order(String sort_order) {
                this.sort_order = sort_order;
            }

            public String getSort_order() {
                return sort_order;
            }

            public void setProduct_list(List<Product_list> product_list) {
                this.product_list = product_list;
            }

            public List<Product_list> getProduct_list() {
                return product_list;
            }

            /**
             * Has its own field set: the image is product_thumb rather than thumb, it adds id,
             * area_id and order_sort, and it has no market_price or is_promote. product_price is
             * an int here and defaults to 0 when never set.
             */
            public class Product_list implements Serializable {
                private String id;
                private String area_id;
                private String product_id;
                private String ad_title;
                private String ad_subtitle;
                /**
                 * order_sort is text, so ordering by it as a String places "10" before "9".
                 */
                private String order_sort;
                private String sku_title;
                private String brand_name;
                private String product_thumb;
                private int product_price;

                public void setId(String id) {
                    this.id = id;
                }

                public String getId() {
                    return id;
                }

                public void setArea_id(String area_id) {
                    this.area_id = area_id;
                }

                public String getArea_id() {
                    return area_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public void setAd_title(String ad_title) {
                    this.ad_title = ad_title;
                }

                public String getAd_title() {
                    return ad_title;
                }

                public void setAd_subtitle(String ad_subtitle) {
                    this.ad_subtitle = ad_subtitle;
                }

                public String getAd_subtitle() {
                    return ad_subtitle;
                }

                public void setOrder_sort(String order_sort) {
                    this.order_sort = order_sort;
                }

                public String getOrder_sort() {
                    return order_sort;
                }

                public void setSku_title(String sku_title) {
                    this.sku_title = sku_title;
                }

                public String getSku_title() {
                    return sku_title;
                }

                public void setBrand_name(String brand_name) {
                    this.brand_name = brand_name;
                }

                public String getBrand_name() {
                    return brand_name;
                }

                public void setProduct_thumb(String product_thumb) {
                    this.product_thumb = product_thumb;
                }

                public String getProduct_thumb() {
                    return product_thumb;
                }

                /**
                 * Any int is stored; there is no lower bound, so negative values pass through
                 * unchanged.
                 */
                public void setProduct_price(int product_price) {
                    this.product_price = product_price;
                }

                public int getProduct_price() {
                    return product_price;
                }
            }
        }
    }

    /**
     * Brand section shaped like Global_good at the top level, with a section-level ad_img and
     * ad_link, but its entries describe brands and hold no nested list.
     */
    public class Hot_brands implements Serializable {
        private String title;
        private String ad_img;
        private String ad_link;
        private String title_en;
        private List<HotBrandsList> list;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getTitle_en() {
            return title_en;
        }

        public void setList(List<HotBrandsList> list) {
            this.list = list;
        }

        public List<HotBrandsList> getList() {
            return list;
        }

        public void setAd_img(String ad_img) {
            this.ad_img = ad_img;
        }

        public String getAd_img() {
            return ad_img;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }

        public String getAd_link() {
            return ad_link;
        }

        /**
         * show_type is free text; no values are defined or checked here, so any meaning given to
         * it lives in the code that reads it.
         */
        public class HotBrandsList implements Serializable {
            private String brand_id;
            private String brand_name;
            private String brand_thumb;
            /**
             * brand_thumb and brand_logo are two separate image fields; neither falls back to the
             * other when one is null.
             */
            private String brand_logo;
            private String show_type;

            public void setShow_type(String show_type) {
                this.show_type = show_type;
            }

            public String getShow_type() {
                return show_type;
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

            public void setBrand_thumb(String brand_thumb) {
                this.brand_thumb = brand_thumb;
            }

            public String getBrand_thumb() {
                return brand_thumb;
            }

            public void setBrand_logo(String brand_logo) {
                this.brand_logo = brand_logo;
            }

            public String getBrand_logo() {
                return brand_logo;
            }
        }
    }

    /**
     * Section that groups products by category: each SlectionList entry pairs category fields with
     * its own product list.
     */
    public class Selection implements Serializable {
        private String title;
        private String title_en;
        private List<SlectionList> list;

        /**
         * Accessors for list sit before those for title here; their order within the class changes
         * nothing.
         */
        public List<SlectionList> getList() {
            return list;
        }

        public void setList(List<SlectionList> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getTitle_en() {
            return title_en;
        }

        /**
         * cata_id, child_id and cata_name are stored independently, and nothing checks that they
         * belong together or that child_id refers to anything.
         */
        public class SlectionList implements Serializable {
            private String cata_id;
            private String child_id;
            private String cata_name;
            private List<Product_list> product_list;

            public void setCata_id(String cata_id) {
                this.cata_id = cata_id;
            }

            public String getCata_id() {
                return cata_id;
            }

            public void setChild_id(String child_id) {
                this.child_id = child_id;
            }

            public String getChild_id() {
                return child_id;
            }

            public void setCata_name(String cata_name) {
                this.cata_name = cata_name;
            }

            public String getCata_name() {
                return cata_name;
            }

            public void setProduct_list(List<Product_list> product_list) {
                this.product_list = product_list;
            }

            public List<Product_list> getProduct_list() {
                return product_list;
            }

            /**
             * Every field here, price included, is text, unlike the int prices in HotList and in
             * the Global_good products. catas_id and sname appear only in this product type, so
             * code shared across the product types can't rely on them.
             */
            public class Product_list implements Serializable {
                private String brand_id;
                private String brand_name;
                private String brand_en_name;
                private String product_id;
                private String catas_id;
                private String sname;
                private String sku_title;
                private String product_price;
                private String name;
                private String thumb;
                private String super_number;
                private String market_price;
                private String is_promote;
                private String product_number;

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public void setCatas_id(String catas_id) {
                    this.catas_id = catas_id;
                }

                public String getCatas_id() {
                    return catas_id;
                }

                public void setSname(String sname) {
                    this.sname = sname;
                }

                public String getSname() {
                    return sname;
                }

                public void setSku_title(String sku_title) {
                    this.sku_title = sku_title;
                }

                public String getSku_title() {
                    return sku_title;
                }

                /**
                 * Stored as given; a blank or non-numeric price is kept and must be handled by
                 * whoever parses it.
                 */
                public void setProduct_price(String product_price) {
                    this.product_price = product_price;
                }

                public String getProduct_price() {
                    return product_price;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setSuper_number(String super_number) {
                    this.super_number = super_number;
                }

                public String getSuper_number() {
                    return super_number;
                }

                public void setMarket_price(String market_price) {
                    this.market_price = market_price;
                }

                public String getMarket_price() {
                    return market_price;
                }

                public void setIs_promote(String is_promote) {
                    this.is_promote = is_promote;
                }

                public String getIs_promote() {
                    return is_promote;
                }

                public void setProduct_number(String product_number) {
                    this.product_number = product_number;
                }

                public String getProduct_number() {
                    return product_number;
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

                public void setName(String name) {
                    this.name = name;
                }

                public String getName() {
                    return name;
                }

                public void setBrand_en_name(String brand_en_name) {
                    this.brand_en_name = brand_en_name;
                }

                public String getBrand_en_name() {
                    return brand_en_name;
                }
            }
        }
    }
}
