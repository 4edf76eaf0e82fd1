/*
 * Aggregates eleven independent sections, each held in its own field and typed by its own static
 * nested class, and each wrapping either a list of entries or a single entry under a field named
 * list. Eight sections also carry title, title_en and more_url strings; BrandsAuthEntity has only
 * a title, and LuxPreferentialEntity and TipsEntity have no header. Setters and getters store and
 * return references unchanged, so any section can be null while others are present, and the whole
 * tree serializes only if every non-null list in it is of a Serializable class.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 首页其它模块
 */
public class HomeOtherData implements Serializable {
    /**
     * Every section field is independent of the others and null until set; a reader must check
     * each one, since setting one never fills another.
     */
    private Top5flagEntity top5flag;
    private OverseaRecommendEntity oversea_recommend;
    /**
     * One of three sections whose list field holds a single object rather than a List; the others
     * are star_outfits and brands_auth.
     */
    private LuxPreferentialEntity lux_preferential;
    private StarOutfitsEntity star_outfits;
    private NewRecommendEntity new_recommend;
    private TideTopicEntity tide_topic;
    private VipSpecialEntity vip_special;
    private FashionGuideEntity fashion_guide;
    private BrandsAuthEntity brands_auth;
    private TipsEntity tips;
    /**
     * Last of the eleven section fields; the getter and setter pairs that follow appear in the
     * same order as these declarations.
     */
    private FashionVideoEntity fashion_video;

    public Top5flagEntity getTop5flag() {
        return top5flag;
    }

    public void setTop5flag(Top5flagEntity top5flag) {
        this.top5flag = top5flag;
    }

    public OverseaRecommendEntity getOversea_recommend() {
        return oversea_recommend;
    }

    public void setOversea_recommend(OverseaRecommendEntity oversea_recommend) {
        this.oversea_recommend = oversea_recommend;
    }

    public LuxPreferentialEntity getLux_preferential() {
        return lux_preferential;
    }

    public void setLux_preferential(LuxPreferentialEntity lux_preferential) {
        this.lux_preferential = lux_preferential;
    }

    public StarOutfitsEntity getStar_outfits() {
        return star_outfits;
    }

    public void setStar_outfits(StarOutfitsEntity star_outfits) {
        this.star_outfits = star_outfits;
    }

    public NewRecommendEntity getNew_recommend() {
        return new_recommend;
    }

    public void setNew_recommend(NewRecommendEntity new_recommend) {
        this.new_recommend = new_recommend;
    }

    public TideTopicEntity getTide_topic() {
        return tide_topic;
    }

    public void setTide_topic(TideTopicEntity tide_topic) {
        this.tide_topic = tide_topic;
    }

    public VipSpecialEntity getVip_special() {
        return vip_special;
    }

    public void setVip_special(VipSpecialEntity vip_special) {
        this.vip_special = vip_special;
    }

    public FashionGuideEntity getFashion_guide() {
        return fashion_guide;
    }

    public void setFashion_guide(FashionGuideEntity fashion_guide) {
        this.fashion_guide = fashion_guide;
    }

    public BrandsAuthEntity getBrands_auth() {
        return brands_auth;
    }

    public void setBrands_auth(BrandsAuthEntity brands_auth) {
        this.brands_auth = brands_auth;
    }

    public TipsEntity getTips() {
        return tips;
    }

    public void setTips(TipsEntity tips) {
        this.tips = tips;
    }

    public FashionVideoEntity getFashion_video() {
        return fashion_video;
    }

    public void setFashion_video(FashionVideoEntity fashion_video) {
        this.fashion_video = fashion_video;
    }

    /**
     * A header of title, title_en and more_url plus a List of ListEntity. This nested ListEntity
     * adds brand_name and brand_logo to the usual ad trio and has no ad_title.
     */
    public static class Top5flagEntity implements Serializable {
        private String title;
        private String title_en;
        /**
         * A plain string, not validated as a URL; it may be null or empty independently of title
         * and title_en.
         */
        private String more_url;
        /**
         * Refers to Top5flagEntity.ListEntity and to no other ListEntity in this file. Each
         * section declares its own nested class under the same simple name, so outside code must
         * qualify it, for example HomeOtherData.Top5flagEntity.ListEntity.
         */
        private List<ListEntity> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_en() {
            return title_en;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getMore_url() {
            return more_url;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        /**
         * Returns the stored list itself, so removing an item through it alters this section; an
         * empty list and null are both possible and distinct.
         */
        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Five strings, all null until set. It shares its simple name with nine other nested
         * classes in this file, but its field set, with brand_name and brand_logo, is its own.
         */
        public static class ListEntity implements Serializable {
            private String ad_name;
            private String ad_link;
            private String ad_code;
            /**
             * brand_logo appears only here in the class; brand_name also appears in ProductInfo
             * under FashionGuideEntity.
             */
            private String brand_name;
            private String brand_logo;

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public String getAd_code() {
                return ad_code;
            }

            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getBrand_logo() {
                return brand_logo;
            }

            public void setBrand_logo(String brand_logo) {
                this.brand_logo = brand_logo;
            }
        }
    }

    /**
     * Same header trio as Top5flagEntity, with a List whose entries carry sort_order and ad_title
     * in addition to ad_name, ad_link and ad_code.
     */
    public static class OverseaRecommendEntity implements Serializable {
        private String title;
        private String title_en;
        private String more_url;
        private List<ListEntity> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_en() {
            return title_en;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getMore_url() {
            return more_url;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        /**
         * Returns the held reference without a copy, so two callers reading this section see each
         * other's changes to the list.
         */
        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity implements Serializable {
            /**
             * Kept as a String, so sorting by it as text puts "10" before "9". Entries stay in the
             * order the list was given, and nothing here reorders them.
             */
            private String sort_order;
            private String ad_name;
            private String ad_title;
            private String ad_link;
            private String ad_code;

            public String getSort_order() {
                return sort_order;
            }

            public void setSort_order(String sort_order) {
                this.sort_order = sort_order;
            }

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getAd_title() {
                return ad_title;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public String getAd_code() {
                return ad_code;
            }

            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }
        }
    }

    /**
     * Has no header strings and holds a single ListEntity in a field still named list; getList
     * returns that one object, not a collection.
     */
    public static class LuxPreferentialEntity implements Serializable {
        private ListEntity list;

        public ListEntity getList() {
            return list;
        }

        /**
         * Replaces the one entry; passing null leaves the section with no entry at all.
         */
        public void setList(ListEntity list) {
            this.list = list;
        }

        public static class ListEntity implements Serializable {
            private String ad_name;
            private String ad_title;
            private String ad_link;
            private String ad_code;
            /**
             * These four time values are ints, unlike the String fields around them. They default
             * to 0 when unset and are limited to the range -2147483648 to 2147483647.
             */
            private int start_time;
            private int end_time;
            /**
             * Stored alongside the other three values, and this class computes no difference
             * between them. With end_time 5000 and now_time 4200, for example, both stay as
             * separate numbers and the 800 between them is never derived here.
             */
            private int now_time;
            private int next_start_time;

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getAd_title() {
                return ad_title;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public String getAd_code() {
                return ad_code;
            }

            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }

            /**
             * Returns the int as stored, 0 when never set, which cannot be told apart from a
             * stored value of 0.
             */
            public int getStart_time() {
                return start_time;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public int getNow_time() {
                return now_time;
            }

            public void setNow_time(int now_time) {
                this.now_time = now_time;
            }

            public int getNext_start_time() {
                return next_start_time;
            }

            public void setNext_start_time(int next_start_time) {
                this.next_start_time = next_start_time;
            }
        }
    }

    /**
     * Carries the header trio and a single ListEntity, not a List, so it yields at most one entry
     * for the section.
     */
    public static class StarOutfitsEntity implements Serializable {
        private String title;
        private String title_en;
        private String more_url;
        private ListEntity list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_en() {
            return title_en;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getMore_url() {
            return more_url;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        /**
         * Returns the single entry object, or null; unlike the List getters of other sections,
         * there is no index to pass.
         */
        public ListEntity getList() {
            return list;
        }

        public void setList(ListEntity list) {
            this.list = list;
        }

        /**
         * Four strings (ad_name, ad_title, ad_link and ad_code) with no sort_order. They are the
         * same fields as the entries of NewRecommendEntity and TideTopicEntity, but in a separate
         * class.
         */
        public static class ListEntity implements Serializable {
            private String ad_name;
            private String ad_title;
            private String ad_link;
            private String ad_code;

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getAd_title() {
                return ad_title;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public String getAd_code() {
                return ad_code;
            }

            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }
        }
    }

    /**
     * A header trio plus a List of four-string entries. Its nested ListEntity matches
     * TideTopicEntity.ListEntity field for field, yet Java treats the two as unrelated types, so a
     * list of one cannot be assigned to the other.
     */
    public static class NewRecommendEntity implements Serializable {
        private String title;
        private String title_en;
        private String more_url;
        /**
         * Stored by reference, so adding to the list returned by getList changes this section
         * without a call to setList.
         */
        private List<ListEntity> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_en() {
            return title_en;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getMore_url() {
            return more_url;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Stores the given list as is; later changes the caller makes to that list show up here.
         */
        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity implements Serializable {
            private String ad_name;
            private String ad_title;
            private String ad_link;
            private String ad_code;

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getAd_title() {
                return ad_title;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public String getAd_code() {
                return ad_code;
            }

            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }
        }
    }

    /**
     * Structurally identical to NewRecommendEntity but with its own nested ListEntity class, so
     * changes to one class's fields do not carry over to the other.
     */
    public static class TideTopicEntity implements Serializable {
        private String title;
        private String title_en;
        private String more_url;
        /**
         * Null until set. A null here is distinct from an empty list, and nothing in this class
         * turns one into the other.
         */
        private List<ListEntity> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_en() {
            return title_en;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getMore_url() {
            return more_url;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Four strings with no sort_order, so order comes only from position in the list.
         */
        public static class ListEntity implements Serializable {
            private String ad_name;
            private String ad_title;
            private String ad_link;
            private String ad_code;

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getAd_title() {
                return ad_title;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public String getAd_code() {
                return ad_code;
            }

            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }
        }
    }

    /**
     * A header trio plus a List of entries that include sort_order and ad_title. The entry fields
     * match OverseaRecommendEntity.ListEntity and FashionVideoEntity.ListEntity exactly.
     */
    public static class VipSpecialEntity implements Serializable {
        private String title;
        private String title_en;
        private String more_url;
        private List<ListEntity> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_en() {
            return title_en;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getMore_url() {
            return more_url;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity implements Serializable {
            /**
             * Text, not a number; it is stored as given and has no effect on where the entry sits
             * in the list.
             */
            private String sort_order;
            private String ad_name;
            private String ad_title;
            private String ad_link;
            private String ad_code;

            public String getSort_order() {
                return sort_order;
            }

            public void setSort_order(String sort_order) {
                this.sort_order = sort_order;
            }

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getAd_title() {
                return ad_title;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public String getAd_code() {
                return ad_code;
            }

            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }
        }
    }

    /**
     * The deepest section. Its List holds InfoList items, and each InfoList carries an is_more
     * string, one Ad_top and its own List of ProductInfo, giving four levels from HomeOtherData
     * down to a product.
     */
    public static class FashionGuideEntity implements Serializable {
        private String title;
        private String title_en;
        private String more_url;
        /**
         * The element type is InfoList, not a ListEntity; this is the only section list in the
         * class whose entries hold further lists.
         */
        private List<InfoList> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_en() {
            return title_en;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getMore_url() {
            return more_url;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        /**
         * Returns the InfoList list by reference; each element's product_info list is likewise
         * shared, so edits at any depth affect this object.
         */
        public List<InfoList> getList() {
            return list;
        }

        public void setList(List<InfoList> list) {
            this.list = list;
        }

        /**
         * Each InfoList groups one Ad_top with zero or more products; product_info may also be
         * null, which differs from an empty list.
         */
        public static class InfoList implements Serializable {
            /**
             * A flag held as text; this class neither checks its value nor ties it to the size of
             * product_info.
             */
            private String is_more;
            /**
             * A single object per InfoList, with the same five fields as the sort_order entries of
             * other sections.
             */
            private Ad_top ad_top;
            /**
             * A second list level: for the whole tree to serialize, this list, when not null, must
             * be of a Serializable class just like the outer list.
             */
            private List<ProductInfo> product_info;

            public String getIs_more() {
                return is_more;
            }

            public void setIs_more(String is_more) {
                this.is_more = is_more;
            }

            public Ad_top getAd_top() {
                return ad_top;
            }

            public void setAd_top(Ad_top ad_top) {
                this.ad_top = ad_top;
            }

            /**
             * Returns the inner product list held by this InfoList, or null when it was never set.
             */
            public List<ProductInfo> getProduct_info() {
                return product_info;
            }

            public void setProduct_info(List<ProductInfo> product_info) {
                this.product_info = product_info;
            }

            /**
             * Static nested three levels deep, reachable as
             * HomeOtherData.FashionGuideEntity.InfoList.Ad_top.
             */
            public static class Ad_top implements Serializable {
                private String sort_order;
                private String ad_name;
                private String ad_title;
                private String ad_link;
                private String ad_code;

                public String getSort_order() {
                    return sort_order;
                }

                public void setSort_order(String sort_order) {
                    this.sort_order = sort_order;
                }

                public String getAd_name() {
                    return ad_name;
                }

                public void setAd_name(String ad_name) {
                    this.ad_name = ad_name;
                }

                public String getAd_title() {
                    return ad_title;
                }

                public void setAd_title(String ad_title) {
                    this.ad_title = ad_title;
                }

                public String getAd_link() {
                    return ad_link;
                }

                public void setAd_link(String ad_link) {
                    this.ad_link = ad_link;
                }

                public String getAd_code() {
                    return ad_code;
                }

                public void setAd_code(String ad_code) {
                    this.ad_code = ad_code;
                }
            }

            /**
             * Four strings per product; product_price is text, so it keeps whatever formatting it
             * was given and needs parsing before any arithmetic.
             */
            public static class ProductInfo implements Serializable {
                private String product_id;
                private String brand_name;
                private String product_thumb;
                private String product_price;

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getBrand_name() {
                    return brand_name;
                }

                public void setBrand_name(String brand_name) {
                    this.brand_name = brand_name;
                }

                public String getProduct_thumb() {
                    return product_thumb;
                }

                public void setProduct_thumb(String product_thumb) {
                    this.product_thumb = product_thumb;
                }

                public String getProduct_price() {
                    return product_price;
                }

                public void setProduct_price(String product_price) {
                    this.product_price = product_price;
                }
            }
        }
    }

    /**
     * Only a title, with no title_en or more_url, and a single ListEntity of three strings in the
     * field named list.
     */
    public static class BrandsAuthEntity implements Serializable {
        private String title;
        private ListEntity list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns one ListEntity, not a List, for this section.
         */
        public ListEntity getList() {
            return list;
        }

        public void setList(ListEntity list) {
            this.list = list;
        }

        /**
         * The short ad_name, ad_link, ad_code trio, also used by TipsEntity.ListEntity, declared
         * separately here.
         */
        public static class ListEntity implements Serializable {
            private String ad_name;
            private String ad_link;
            private String ad_code;

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public String getAd_code() {
                return ad_code;
            }

            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }
        }
    }

    /**
     * Like LuxPreferentialEntity it has no header strings, but unlike it, it holds a List of
     * entries rather than a single one.
     */
    public static class TipsEntity implements Serializable {
        /**
         * Null until setList runs; getList returns that same list object, so the caller and this
         * entity share it.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Three strings and no ad_title; together with BrandsAuthEntity.ListEntity, the smallest
         * entry shape in the class.
         */
        public static class ListEntity implements Serializable {
            private String ad_name;
            private String ad_link;
            private String ad_code;

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public String getAd_code() {
                return ad_code;
            }

            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }
        }
    }

    /**
     * The last section: a header trio and a List of five-string entries with sort_order and
     * ad_title, matching the VipSpecialEntity entry fields in a class of its own.
     */
    public static class FashionVideoEntity implements Serializable {
        private String title;
        private String title_en;
        private String more_url;
        /**
         * A non-null list must be Serializable for HomeOtherData to be written out, and so must
         * its ListEntity items, which they are by declaration.
         */
        private List<ListEntity> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_en() {
            return title_en;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getMore_url() {
            return more_url;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        /**
         * Returns the list as held; it is null if setList was never called or was last given null.
         */
        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Five strings, the same shape as VipSpecialEntity.ListEntity and
         * OverseaRecommendEntity.ListEntity and as FamousBrandRecommendData.ListEntity elsewhere
         * in the package.
         */
        public static class ListEntity implements Serializable {
            /**
             * Like the other sort_order fields, a String, so "2" sorts after "10" as text, and the
             * list keeps insertion order regardless.
             */
            private String sort_order;
            private String ad_name;
            private String ad_title;
            private String ad_link;
            private String ad_code;

            public String getSort_order() {
                return sort_order;
            }

            public void setSort_order(String sort_order) {
                this.sort_order = sort_order;
            }

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getAd_title() {
                return ad_title;
            }

            public void setAd_title(String ad_title) {
                this.ad_title = ad_title;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public String getAd_code() {
                return ad_code;
            }

            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }
        }
    }
}
