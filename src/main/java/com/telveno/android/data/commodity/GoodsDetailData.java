/*
 * Holds one deserialized product-detail payload as a tree of mutable beans: a root GoodsDetailData
 * whose fields each carry one section, plus nested classes for every structured section and list
 * element. Each class is a plain holder with private fields and public getters and setters whose
 * snake_case names follow the payload keys. The one mapping that departs from a member name is the
 * @JSONField on rankbean, which uses the key rank. Nothing is computed, validated or
 * cross-checked: each setter stores exactly what it gets, so absent keys leave references null and
 * int or double fields at zero. Every class implements Serializable so a filled tree can be
 * written and read back as one object graph.
 */
package com.telveno.android.data.commodity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder. Its sections are filled independently, one setter per key, and nothing here
 * checks that they agree, for example goods_info's product_id against the product_id inside
 * to_comment. No serialVersionUID is declared, so Java serialization derives one from the class's
 * members; adding, removing or retyping a member changes that value, and a stream written before
 * such a change then fails to read back with InvalidClassException. Serializing succeeds only if
 * every List placed in the tree is itself serializable.
 */
public class GoodsDetailData implements Serializable {
    /**
     * Carries the item's own record: identifiers, prices, titles, store, promotions. Most
     * item-level values live inside it rather than on this root, so when it is null nearly all of
     * them are unavailable even if other sections are filled.
     */
    private GoodsInfoBean goods_info;
    /**
     * Named attributes, each with its own value list. Null when the key is absent, which code
     * iterating it must handle separately from an empty list.
     */
    private List<PropertiesBean> properties;
    /**
     * Gallery entries in the order the list was given. Nothing here sorts by
     * GoodsGalleryBean.sort, so any ordering by that field has to happen in the caller.
     */
    private List<GoodsGalleryBean> goods_gallery;
    /**
     * Single-string counterpart of cata_thumb_new. The two are separate fields, so setting one
     * leaves the other untouched, and either, both or neither may be null.
     */
    private String cata_thumb;
    /**
     * Variant data: the currently chosen combination plus the full option list of every attribute;
     * see SkuBean.
     */
    private SkuBean sku;
    /**
     * Primitive int, so a missing key leaves 0, and a payload that sends 0 cannot be told apart
     * from one that omits the key.
     */
    private int store_count;
    /**
     * A single rank name and price pair, kept apart from the rankbean list and from
     * GoodsInfoBean.rank; no code here keeps the three consistent.
     */
    private UserPriceInfoBean user_price_info;
    /**
     * Plain strings taken as given; no structure is parsed out of the entries.
     */
    private List<String> para_arr;
    /**
     * The element type ServiceInfo is an inner class, so every element carries a hidden reference
     * to some enclosing GoodsDetailData, not necessarily this one.
     */
    private List<ServiceInfo> service_info;
    /**
     * FlashsaleInfo, like EditorRecommendBean on the next line, is an inner class. Any instance
     * set here had to be created against a GoodsDetailData, and nothing checks that it was this
     * one.
     */
    private FlashsaleInfo flashsale_info;
    private EditorRecommendBean editor_recommend;
    /**
     * DetailInfoBean is static, unlike the two types just above, so it can be built with no
     * enclosing instance.
     */
    private DetailInfoBean detail_info;
    /**
     * Groups the related-content sections. ProductAssoc and all its member classes are static
     * nested classes, so they can be built on their own.
     */
    private ProductAssoc product_assoc;
    /**
     * List form of the category thumbnail; see cata_thumb for how the two relate.
     */
    private List<String> cata_thumb_new;

    /**
     * The four share fields use two spellings, shara_ and share_. Each accessor's name fixes the
     * property name a name-based JSON binder looks for, so changing either spelling in a setter
     * changes which payload key fills the field.
     */
    private String shara_content;
    private String share_title;
    private String shara_image;
    private String shara_url;

    /**
     * Returns the stored string or null; no fallback to share_title or any other text is applied.
     */
    public String getShara_content() {
        return shara_content;
    }

    public void setShara_content(String shara_content) {
        this.shara_content = shara_content;
    }

    /**
     * Declared between methods. Where a field sits in the class has no effect on binding or on
     * Java serialization, which orders fields itself.
     */
    private String fashion_manager;

    public String getFashion_manager() {
        return fashion_manager;
    }

    public void setFashion_manager(String fashion_manager) {
        this.fashion_manager = fashion_manager;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShara_image() {
        return shara_image;
    }

    public void setShara_image(String shara_image) {
        this.shara_image = shara_image;
    }

    public String getShara_url() {
        return shara_url;
    }

    public void setShara_url(String shara_url) {
        this.shara_url = shara_url;
    }

    /**
     * Returns null when the payload had no product_assoc, so each section read through it needs a
     * null check on this object first.
     */
    public ProductAssoc getProduct_assoc() {
        return product_assoc;
    }

    public void setProduct_assoc(ProductAssoc product_assoc) {
        this.product_assoc = product_assoc;
    }

    /**
     * Static nested page of article rows. count arrives as text and is never compared with list,
     * so a count of "3" next to a two-element list is kept exactly as given. Callers wanting a
     * number must parse it, and Integer.parseInt throws NumberFormatException on null or an empty
     * string.
     */
    public static class ArticleDBResult implements Serializable {

        private String count;
        /**
         * Rows in payload order. The setter stores the caller's list itself, so later edits to
         * that list show through getList.
         */
        private List<ArticleDBListBean> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<ArticleDBListBean> getList() {
            return list;
        }

        public void setList(List<ArticleDBListBean> list) {
            this.list = list;
        }

        /**
         * One article row. Every numeric-looking value here (views, img_count, tag_count, status)
         * is a String, so arithmetic needs parsing first; for example views "1200" parses to 1200,
         * whereas comparing the raw strings would rank "900" above "1200".
         */
        public static class ArticleDBListBean implements Serializable {

            private String id;
            private String user_id;
            private String title;
            /**
             * add_time and update_time are kept as raw strings; no date parsing or time zone is
             * applied here, so their format is whatever the payload used.
             */
            private String add_time;
            private String update_time;
            private String type;
            /**
             * Text here, int in VideoResultBean and text again in SocialmediaResultBean; a shared
             * formatter over these rows has to accept both types.
             */
            private String views;
            private String img_count;
            private String tag_count;
            /**
             * status and is_publish are independent strings; nothing here derives one from the
             * other or limits their values.
             */
            private String status;
            private String is_publish;
            /**
             * Typed Object, so it holds whatever value the parser supplied: a string, a number,
             * null or a nested structure. Read it with an instanceof check before casting, and
             * note that Java serialization of the row succeeds only if that value is itself
             * serializable.
             */
            private Object top_start_time;
            private Object top_end_time;
            /**
             * is_original is an Object like the two top_* fields, while the other is_* flags here
             * are String; code that treats all flags alike must convert this one first.
             */
            private Object is_original;
            /**
             * is_choice, is_sticky and is_recommend are strings, so tests should compare with
             * equals against the expected text; == compares references and can be false for equal
             * text.
             */
            private String is_choice;
            private String is_sticky;
            private String is_recommend;
            /**
             * Links the row to an item only by value; no reference to goods_info is kept or
             * checked.
             */
            private String product_id;
            private String nickname;
            private String avatar;
            private String thumb;
            private String describe;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getViews() {
                return views;
            }

            public void setViews(String views) {
                this.views = views;
            }

            public String getImg_count() {
                return img_count;
            }

            public void setImg_count(String img_count) {
                this.img_count = img_count;
            }

            public String getTag_count() {
                return tag_count;
            }

            public void setTag_count(String tag_count) {
                this.tag_count = tag_count;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getIs_publish() {
                return is_publish;
            }

            public void setIs_publish(String is_publish) {
                this.is_publish = is_publish;
            }

            /**
             * Returns the stored Object itself; if it is a mutable structure, changes made through
             * the returned value alter this row.
             */
            public Object getTop_start_time() {
                return top_start_time;
            }

            public void setTop_start_time(Object top_start_time) {
                this.top_start_time = top_start_time;
            }

            public Object getTop_end_time() {
                return top_end_time;
            }

            public void setTop_end_time(Object top_end_time) {
                this.top_end_time = top_end_time;
            }

            public Object getIs_original() {
                return is_original;
            }

            public void setIs_original(Object is_original) {
                this.is_original = is_original;
            }

            public String getIs_choice() {
                return is_choice;
            }

            public void setIs_choice(String is_choice) {
                this.is_choice = is_choice;
            }

            public String getIs_sticky() {
                return is_sticky;
            }

            public void setIs_sticky(String is_sticky) {
                this.is_sticky = is_sticky;
            }

            public String getIs_recommend() {
                return is_recommend;
            }

            public void setIs_recommend(String is_recommend) {
                this.is_recommend = is_recommend;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }
        }
    }

    /**
     * Five related-content sections side by side, each a separate reference that may be null on
     * its own. For example, a payload carrying only store_result leaves the other four null, and
     * each consumer has to test its own section.
     */
    public static class ProductAssoc implements Serializable {

        /**
         * A single live show entry, not a list; the field can hold one entry only.
         */
        private LiveshowResultBean liveshow_result;

        /**
         * The only section here that is a paged list, with count and list in ArticleDBResult; the
         * other four are single objects.
         */
        private ArticleDBResult article_db_result;

        /**
         * One social-media item rather than a list.
         */
        private SocialmediaResultBean socialmedia_result;

        /**
         * Store header plus its store list. Compare the inner class Flagship_stores, which has the
         * same header fields but is a separate type with no shared supertype.
         */
        private StoreResultBean store_result;

        /**
         * Single video entry; see VideoResultBean for how its views differs from the other
         * sections.
         */
        private VideoResultBean video_result;

        /**
         * Accessors here come in no fixed order; a name-based binder pairs each setter with its
         * key by name, not by position.
         */
        public ArticleDBResult getArticle_db_result() {
            return article_db_result;
        }

        public void setArticle_db_result(ArticleDBResult article_db_result) {
            this.article_db_result = article_db_result;
        }

        public void setLiveshow_result(LiveshowResultBean liveshow_result) {
            this.liveshow_result = liveshow_result;
        }

        public void setSocialmedia_result(SocialmediaResultBean socialmedia_result) {
            this.socialmedia_result = socialmedia_result;
        }

        public void setStore_result(StoreResultBean store_result) {
            this.store_result = store_result;
        }

        public LiveshowResultBean getLiveshow_result() {
            return liveshow_result;
        }

        public SocialmediaResultBean getSocialmedia_result() {
            return socialmedia_result;
        }

        public StoreResultBean getStore_result() {
            return store_result;
        }

        public void setVideo_result(VideoResultBean video_result) {
            this.video_result = video_result;
        }

        public VideoResultBean getVideo_result() {
            return video_result;
        }

        /**
         * Single video item. views is an int here, so it holds whole numbers only and reads 0 when
         * the key is absent, unlike the String views in the article and social-media beans.
         */
        public static class VideoResultBean implements Serializable {

            /**
             * Refers to an article only by value; nothing here resolves it to an
             * ArticleDBListBean.
             */
            private String article_id;
            private int views;
            private String update_time;
            private String user_id;
            private String title;
            private String nickname;
            private String avatar;
            private String thumb;

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            /**
             * Getters in this class return the stored values directly; views returns 0 when it was
             * never set.
             */
            public String getArticle_id() {
                return article_id;
            }

            public int getViews() {
                return views;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getTitle() {
                return title;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getThumb() {
                return thumb;
            }
        }

        /**
         * Header for a seller's page together with its stores. type, seller_id, brand_id and
         * page_id are strings kept exactly as received, and none of them is checked against the
         * seller_id values inside store_list.
         */
        public static class StoreResultBean implements Serializable {

            private String seller_id;
            private String brand_id;
            private String title;
            private String type;
            private String page_logo;
            private String page_id;
            /**
             * Entries are StoreListBean. A null list means the key was absent, and the getter
             * hands back the stored list itself, so callers that sort or filter it in place change
             * what every later reader sees.
             */
            private List<StoreListBean> store_list;

            public void setSeller_id(String seller_id) {
                this.seller_id = seller_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPage_logo(String page_logo) {
                this.page_logo = page_logo;
            }

            public void setPage_id(String page_id) {
                this.page_id = page_id;
            }

            public void setStore_list(List<StoreListBean> store_list) {
                this.store_list = store_list;
            }

            public String getSeller_id() {
                return seller_id;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public String getTitle() {
                return title;
            }

            public String getPage_logo() {
                return page_logo;
            }

            public String getPage_id() {
                return page_id;
            }

            /**
             * The type accessors sit after the other getters; the order has no effect on which key
             * fills the field.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<StoreListBean> getStore_list() {
                return store_list;
            }

            /**
             * One physical store. All 28 values are strings, including coordinates and flags; for
             * example location_lng "121.47" must go through Double.parseDouble before use as a
             * number, and Double.parseDouble throws NullPointerException on null and
             * NumberFormatException on an empty string.
             */
            public static class StoreListBean implements Serializable {

                private String add_time;
                private String address;
                private String brand_info;
                private String business_hours;
                private String city;
                private String district;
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
                 * location_lag and location_lng are separate strings; nothing pairs or validates
                 * them, so one can be set while the other stays null.
                 */
                private String location_lag;
                private String location_lng;
                /**
                 * mul_store, istohome, is_bespeak and the other flags in this class are text, so
                 * tests on them should use equals against the expected string.
                 */
                private String mul_store;
                private String place_id;
                /**
                 * popularity is text, so ordering stores by it needs numeric parsing; as strings
                 * "95" sorts after "100" because the comparison is character by character.
                 */
                private String popularity;
                private String province;
                /**
                 * seller_id here is independent of the seller_id on the enclosing StoreResultBean;
                 * nothing copies or checks it.
                 */
                private String seller_id;
                private String store_id;
                private String store_logo;
                private String store_manager;
                private String store_tel;
                private String store_thumb;
                private String title;

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setBrand_info(String brand_info) {
                    this.brand_info = brand_info;
                }

                public void setBusiness_hours(String business_hours) {
                    this.business_hours = business_hours;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public void setDistrict(String district) {
                    this.district = district;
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

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public String getAddress() {
                    return address;
                }

                public String getBrand_info() {
                    return brand_info;
                }

                public String getBusiness_hours() {
                    return business_hours;
                }

                public String getCity() {
                    return city;
                }

                public String getDistrict() {
                    return district;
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

                public String getTitle() {
                    return title;
                }
            }
        }

        /**
         * Single social-media item. Every field is a String, views included, so numeric sorting or
         * counting needs parsing first.
         */
        public static class SocialmediaResultBean implements Serializable {

            /**
             * article_id refers to an article only by value; no lookup against the article list is
             * done here.
             */
            private String article_id;
            private String user_id;
            private String title;
            private String update_time;
            private String views;
            private String thumb;
            private String nickname;
            private String avatar;

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setViews(String views) {
                this.views = views;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getArticle_id() {
                return article_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getViews() {
                return views;
            }

            public String getThumb() {
                return thumb;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        /**
         * Single live show entry. live_status is a string whose values are not interpreted here,
         * and url is stored as given, with no parsing or checking.
         */
        public static class LiveshowResultBean implements Serializable {

            private String liveshow_id;
            private String live_status;
            private String show_thumb;
            private String url;
            private String show_title;

            public void setLiveshow_id(String liveshow_id) {
                this.liveshow_id = liveshow_id;
            }

            public void setLive_status(String live_status) {
                this.live_status = live_status;
            }

            public void setShow_thumb(String show_thumb) {
                this.show_thumb = show_thumb;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setShow_title(String show_title) {
                this.show_title = show_title;
            }

            public String getLiveshow_id() {
                return liveshow_id;
            }

            public String getLive_status() {
                return live_status;
            }

            public String getShow_thumb() {
                return show_thumb;
            }

            public String getUrl() {
                return url;
            }

            public String getShow_title() {
                return show_title;
            }
        }
    }

    /**
     * Under fastjson, this annotation reads and writes the field under the key rank instead of
     * rankbean. Without it the root-level rank list would stay null on parsing and output would
     * use the key rankbean. GoodsInfoBean has its own rank key holding a Rank object; that is a
     * different level and does not clash.
     */
    @JSONField(name = "rank")
    private List<RankBean> rankbean;

    /**
     * The root-level setters and getters below each only assign or return their field; none
     * converts or validates a value, so null is stored as is.
     */
    public void setCata_thumb(String cata_thumb) {
        this.cata_thumb = cata_thumb;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    public void setSku(SkuBean sku) {
        this.sku = sku;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    public void setUser_price_info(UserPriceInfoBean user_price_info) {
        this.user_price_info = user_price_info;
    }

    /**
     * Keeps the given list object, not a copy; passing null clears the gallery.
     */
    public void setGoods_gallery(List<GoodsGalleryBean> goods_gallery) {
        this.goods_gallery = goods_gallery;
    }

    public void setPara_arr(List<String> para_arr) {
        this.para_arr = para_arr;
    }

    public void setProperties(List<PropertiesBean> properties) {
        this.properties = properties;
    }

    public void setRankbean(List<RankBean> rankbean) {
        this.rankbean = rankbean;
    }

    public String getCata_thumb() {
        return cata_thumb;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public SkuBean getSku() {
        return sku;
    }

    public int getStore_count() {
        return store_count;
    }

    public UserPriceInfoBean getUser_price_info() {
        return user_price_info;
    }

    public List<GoodsGalleryBean> getGoods_gallery() {
        return goods_gallery;
    }

    public List<String> getPara_arr() {
        return para_arr;
    }

    public List<PropertiesBean> getProperties() {
        return properties;
    }

    /**
     * Returns the stored list or null; there is no empty-list fallback.
     */
    public List<RankBean> getRankbean() {
        return rankbean;
    }

    public DetailInfoBean getDetail_info() {
        return detail_info;
    }

    public void setDetail_info(DetailInfoBean detail_info) {
        this.detail_info = detail_info;
    }

    public EditorRecommendBean getEditor_recommend() {
        return editor_recommend;
    }

    public void setEditor_recommend(EditorRecommendBean editor_recommend) {
        this.editor_recommend = editor_recommend;
    }

    public FlashsaleInfo getFlashsale_info() {
        return flashsale_info;
    }

    public void setFlashsale_info(FlashsaleInfo flashsale_info) {
        this.flashsale_info = flashsale_info;
    }

    /**
     * Returns the live list of ServiceInfo elements, each tied to an enclosing GoodsDetailData
     * instance.
     */
    public List<ServiceInfo> getService_info() {
        return service_info;
    }

    public void setService_info(List<ServiceInfo> service_info) {
        this.service_info = service_info;
    }

    /**
     * Central item record. Prices, counts and identifiers are Strings, which keeps the payload's
     * exact digits: "199.90" stays "199.90" instead of becoming the nearest binary double, so
     * parse with new BigDecimal when arithmetic is needed. A few values are int instead
     * (is_collected, is_no_reason_return, can_facepay, is_new_starting, save_price) and read 0
     * when absent. Some fields are declared between methods, which has no effect.
     */
    public static class GoodsInfoBean implements Serializable {

        /**
         * id, product_id, goods_id and good_id are four separate identifier fields; nothing here
         * ties them together or picks one, so callers must choose the one their request expects.
         */
        private String id;
        private String product_id;
        private String goods_id;
        private String good_id;
        private String seller_id;
        /**
         * brand_id and brands_id, like cata_id and catas_id, are distinct fields that can hold
         * different values; neither is derived from the other.
         */
        private String brand_id;
        private String brands_id;
        private String mb_page_id;
        private String cata_id;
        private String catas_id;
        private String title;
        private String name;
        private String address;
        private String location;
        private String product_sn;
        private String supplier_sn;
        private String suppliers_id;
        /**
         * salesnum, product_number, super_number and goods_number are text, so a stock test such
         * as product_number greater than 0 needs Integer.parseInt first, which throws
         * NumberFormatException on null or empty input.
         */
        private String salesnum;
        private String product_number;
        private String super_number;
        private String store_off_id;
        private String sell_type;
        private String barCode;
        /**
         * product_price, market_price, mobile_price and promote_price are separate strings;
         * nothing here chooses which one applies, so a caller that shows one price must apply its
         * own rule.
         */
        private String product_price;
        private String market_price;
        private String mobile_price;
        private String discount;
        /**
         * is_promote is a String flag, while the promote list below holds the promotion entries;
         * the two are set independently, so any is_promote value can sit beside a non-empty or a
         * null promote list.
         */
        private String is_promote;
        private String promote_price;
        private String product_img;
        private String goods_number;
        private String good_name;
        private String thumb;
        private String goods_type;
        private String status;
        private String is_gift;
        /**
         * properties_good and properties_sku are single strings; any inner format they have is not
         * parsed here.
         */
        private String properties_good;
        private String properties_sku;
        private String sku_title;
        private String search_sku;
        private String style_id;
        /**
         * send_time is stored apart from send_time_name; neither is derived from the other.
         */
        private String send_time;
        private String goods_attr;
        private String sname;
        private String brand_name;
        private String brand_en_name;
        private String good_description;
        private String m_good_description;
        /**
         * Per-level prices as a Rank object, separate from the root rankbean list and from
         * UserPriceInfoBean. The three are filled from different keys and may disagree.
         */
        private Rank rank;
        private String mbpage_title;

        /**
         * The promote_title accessors come before the field's declaration. Java resolves fields
         * across the whole class, so this is legal and has no runtime effect. PromoteBean has its
         * own promote_title; the two are unrelated.
         */
        public String getPromote_title() {
            return promote_title;
        }

        public void setPromote_title(String promote_title) {
            this.promote_title = promote_title;
        }

        private String promote_title;

        /**
         * uubee_title and uubee_info are independent strings with their own accessors; nothing in
         * this class reads or combines them.
         */
        public String getUubee_title() {
            return uubee_title;
        }

        public void setUubee_title(String uubee_title) {
            this.uubee_title = uubee_title;
        }

        private String uubee_title;


        public String getUubee_info() {
            return uubee_info;
        }

        public void setUubee_info(String uubee_info) {
            this.uubee_info = uubee_info;
        }



        private String uubee_info;

        /**
         * tax_post_info is kept as a single string; no amounts are extracted from it.
         */
        public String getTax_post_info() {
            return tax_post_info;
        }

        public void setTax_post_info(String tax_post_info) {
            this.tax_post_info = tax_post_info;
        }

        private String tax_post_info;

        /**
         * send_store is a string set on its own; it is not linked to store_info or to
         * self_to_store.
         */
        public String getSend_store() {
            return send_store;
        }

        public void setSend_store(String send_store) {
            this.send_store = send_store;
        }

        public String getSend_time_name() {
            return send_time_name;
        }

        public void setSend_time_name(String send_time_name) {
            this.send_time_name = send_time_name;
        }

        private String send_time_name;

        public String getSelf_to_store() {
            return self_to_store;
        }

        public void setSelf_to_store(String self_to_store) {
            this.self_to_store = self_to_store;
        }

        /**
         * is_self_to_store and self_to_store are two independent strings. Setting one never
         * updates the other, so code checking the flag must not assume the companion value is
         * present.
         */
        private String is_self_to_store;
        private String self_to_store;



        private String send_store;

        public String getIs_self_to_store() {
            return is_self_to_store;
        }

        public void setIs_self_to_store(String is_self_to_store) {
            this.is_self_to_store = is_self_to_store;
        }

        /**
         * is_new_starting is an int, so it compares directly, and a missing key reads as 0.
         */
        public int getIs_new_starting() {
            return is_new_starting;
        }

        public void setIs_new_starting(int is_new_starting) {
            this.is_new_starting = is_new_starting;
        }

        private int is_new_starting;
        /**
         * save_price is an int and holds whole numbers only, unlike the String prices above;
         * nothing computes it from market_price or product_price.
         */
        private int save_price;
        /**
         * is_oversea is a String flag, unlike the int flags nearby; compare it with equals.
         */
        private String is_oversea;

        public int getSave_price() {
            return save_price;
        }

        public void setSave_price(int save_price) {
            this.save_price = save_price;
        }

        public String getMbpage_title() {
            return mbpage_title;
        }

        public void setMbpage_title(String mbpage_title) {
            this.mbpage_title = mbpage_title;
        }

        /**
         * can_facepay, is_collected and is_no_reason_return are ints, unlike the String is_* flags
         * in this class; an absent key gives 0.
         */
        private int can_facepay;

        /**
         * Promotion entries for the item. The reference is stored as passed, and null means none
         * were given.
         */
        private List<PromoteBean> promote;
        private int is_collected;
        private int is_no_reason_return;
        /**
         * cata_string and show_info are plain string lists kept in payload order; no entry is
         * parsed.
         */
        private List<String> cata_string;
        private List<String> show_info;
        /**
         * The store bound to this item; see StoreInfoBean for how it differs from the store list
         * types.
         */
        private StoreInfoBean store_info;

        public String getIs_oversea() {
            return is_oversea;
        }

        public void setIs_oversea(String is_oversea) {
            this.is_oversea = is_oversea;
        }



        /**
         * Setters from here on each assign one field. None validates, trims or converts its
         * argument, so a null or empty string is stored as is.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public void setBrand_en_name(String brand_en_name) {
            this.brand_en_name = brand_en_name;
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

        public void setCan_facepay(int can_facepay) {
            this.can_facepay = can_facepay;
        }

        public void setCata_id(String cata_id) {
            this.cata_id = cata_id;
        }

        public void setCatas_id(String catas_id) {
            this.catas_id = catas_id;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setGood_description(String good_description) {
            this.good_description = good_description;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public void setGoods_attr(String goods_attr) {
            this.goods_attr = goods_attr;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_collected(int is_collected) {
            this.is_collected = is_collected;
        }

        public void setIs_gift(String is_gift) {
            this.is_gift = is_gift;
        }

        public void setIs_no_reason_return(int is_no_reason_return) {
            this.is_no_reason_return = is_no_reason_return;
        }

        public void setIs_promote(String is_promote) {
            this.is_promote = is_promote;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setM_good_description(String m_good_description) {
            this.m_good_description = m_good_description;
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

        public void setName(String name) {
            this.name = name;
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

        public void setPromote_price(String promote_price) {
            this.promote_price = promote_price;
        }

        public void setProperties_good(String properties_good) {
            this.properties_good = properties_good;
        }

        public void setProperties_sku(String properties_sku) {
            this.properties_sku = properties_sku;
        }

        /**
         * Stores the Rank reference itself; later changes to that object show through getRank.
         */
        public void setRank(Rank rank) {
            this.rank = rank;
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

        public void setSend_time(String send_time) {
            this.send_time = send_time;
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

        public void setStore_info(StoreInfoBean store_info) {
            this.store_info = store_info;
        }

        public void setStore_off_id(String store_off_id) {
            this.store_off_id = store_off_id;
        }

        public void setStyle_id(String style_id) {
            this.style_id = style_id;
        }

        public void setSuper_number(String super_number) {
            this.super_number = super_number;
        }

        public void setSupplier_sn(String supplier_sn) {
            this.supplier_sn = supplier_sn;
        }

        public void setSuppliers_id(String suppliers_id) {
            this.suppliers_id = suppliers_id;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCata_string(List<String> cata_string) {
            this.cata_string = cata_string;
        }

        public void setPromote(List<PromoteBean> promote) {
            this.promote = promote;
        }

        /**
         * Getters return the stored values directly; list getters return the live list, and int
         * getters return 0 for fields never set.
         */
        public String getAddress() {
            return address;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getBrand_en_name() {
            return brand_en_name;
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

        public int getCan_facepay() {
            return can_facepay;
        }

        public String getCata_id() {
            return cata_id;
        }

        public String getCatas_id() {
            return catas_id;
        }

        public String getDiscount() {
            return discount;
        }

        public String getGood_description() {
            return good_description;
        }

        public String getGood_id() {
            return good_id;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getId() {
            return id;
        }

        public int getIs_collected() {
            return is_collected;
        }

        public String getIs_gift() {
            return is_gift;
        }

        public int getIs_no_reason_return() {
            return is_no_reason_return;
        }

        public String getIs_promote() {
            return is_promote;
        }

        public String getLocation() {
            return location;
        }

        public String getM_good_description() {
            return m_good_description;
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

        public String getName() {
            return name;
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

        public String getPromote_price() {
            return promote_price;
        }

        public String getProperties_good() {
            return properties_good;
        }

        public String getProperties_sku() {
            return properties_sku;
        }

        public Rank getRank() {
            return rank;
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

        public String getSend_time() {
            return send_time;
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

        public StoreInfoBean getStore_info() {
            return store_info;
        }

        public String getStore_off_id() {
            return store_off_id;
        }

        public String getStyle_id() {
            return style_id;
        }

        public String getSuper_number() {
            return super_number;
        }

        public String getSupplier_sn() {
            return supplier_sn;
        }

        public String getSuppliers_id() {
            return suppliers_id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getCata_string() {
            return cata_string;
        }

        public List<PromoteBean> getPromote() {
            return promote;
        }

        public void setShow_info(List<String> show_info) {
            this.show_info = show_info;
        }

        public List<String> getShow_info() {
            return show_info;
        }



        /**
         * Store attached to the item. It overlaps StoreListBean and Store_list but is its own
         * type: it adds away_from, city_name and sku_number and has no province, district or
         * popularity. Copying between these types has to be done field by field.
         */
        public static class StoreInfoBean implements Serializable {

            private String address;
            /**
             * away_from is text; no distance is computed here from location_lng and location_lag.
             */
            private String away_from;
            private String business_hours;
            private String city_name;
            private String is_bespeak;
            private String istohome;
            private String location_lng;
            private String location_lag;
            /**
             * sku_number is a string, so using it as a count needs parsing first.
             */
            private String sku_number;
            private String title;
            private String store_tel;
            private String store_thumb;
            private String store_logo;
            private String store_manager;
            private String is_check;
            private String is_self;
            private String is_settled;
            private String seller_id;
            private String store_id;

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

        /**
         * Exactly three fixed level slots rather than a list, so a fourth level has nowhere to go
         * and an absent level leaves its slot null. Level1Bean, Level2Bean and Level3Bean have the
         * same shape but are distinct classes, so one cannot be passed to another level's setter:
         * setLevel_2 accepts only a Level2Bean.
         */
        public static class Rank implements Serializable {

            private Level1Bean level_1;
            private Level2Bean level_2;
            private Level3Bean level_3;

            public void setLevel_1(Level1Bean level_1) {
                this.level_1 = level_1;
            }

            public void setLevel_2(Level2Bean level_2) {
                this.level_2 = level_2;
            }

            public void setLevel_3(Level3Bean level_3) {
                this.level_3 = level_3;
            }

            public Level1Bean getLevel_1() {
                return level_1;
            }

            public Level2Bean getLevel_2() {
                return level_2;
            }

            public Level3Bean getLevel_3() {
                return level_3;
            }

            /**
             * rank_price is text. To compare levels, parse both; for example new
             * BigDecimal("88.00").compareTo(new BigDecimal("90.00")) gives -1.
             */
            public static class Level1Bean implements Serializable {

                private String rank_price;

                public void setRank_price(String rank_price) {
                    this.rank_price = rank_price;
                }

                public String getRank_price() {
                    return rank_price;
                }
            }

            /**
             * Same single field as Level1Bean, but a separate type that only fits the level_2
             * slot.
             */
            public static class Level2Bean implements Serializable {

                private String rank_price;

                public void setRank_price(String rank_price) {
                    this.rank_price = rank_price;
                }

                public String getRank_price() {
                    return rank_price;
                }
            }

            /**
             * Same single field again, as a type that only fits the level_3 slot.
             */
            public static class Level3Bean implements Serializable {

                private String rank_price;

                public void setRank_price(String rank_price) {
                    this.rank_price = rank_price;
                }

                public String getRank_price() {
                    return rank_price;
                }
            }
        }

        /**
         * One promotion. id is an int, 0 when absent, while product_id and promote_type_id are
         * strings. start_time and end_time are strings, and nothing here tests whether the
         * promotion is active; a caller must parse both and compare them with the current time.
         */
        public static class PromoteBean implements Serializable {

            private int id;
            private String product_id;
            private String promote_title;
            private String promote_name;
            private String discount;
            private String type;
            private String type_name;
            private String start_time;
            private String end_time;
            private String promote_price;
            /**
             * presell_price and promote_price are separate strings; neither is derived from the
             * other or from discount.
             */
            private String presell_price;
            private String promote_type_id;
            /**
             * sales_rules is kept as one string; no rule is parsed from it.
             */
            private String sales_rules;
            private String title;
            /**
             * spec_url is stored as given, with no URL parsing or checking.
             */
            private String spec_url;

            public String getSpec_url() {
                return spec_url;
            }

            public void setSpec_url(String spec_url) {
                this.spec_url = spec_url;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPresell_price(String presell_price) {
                this.presell_price = presell_price;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setPromote_name(String promote_name) {
                this.promote_name = promote_name;
            }

            public void setPromote_price(String promote_price) {
                this.promote_price = promote_price;
            }

            public void setPromote_title(String promote_title) {
                this.promote_title = promote_title;
            }

            public void setPromote_type_id(String promote_type_id) {
                this.promote_type_id = promote_type_id;
            }

            public void setSales_rules(String sales_rules) {
                this.sales_rules = sales_rules;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getDiscount() {
                return discount;
            }

            public String getEnd_time() {
                return end_time;
            }

            public int getId() {
                return id;
            }

            public String getPresell_price() {
                return presell_price;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getPromote_name() {
                return promote_name;
            }

            public String getPromote_price() {
                return promote_price;
            }

            public String getPromote_title() {
                return promote_title;
            }

            public String getPromote_type_id() {
                return promote_type_id;
            }

            public String getSales_rules() {
                return sales_rules;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getType_name() {
                return type_name;
            }
        }
    }

    /**
     * Variant data in two parts: current lists the attribute values of the selected combination
     * with its product_number, and all lists every attribute with every possible value. Nothing
     * here checks that current's values appear in all.
     */
    public static class SkuBean implements Serializable {

        private CurrentBean current;
        /**
         * The setter stores the list object itself; null means no attribute options were given.
         */
        private List<AllBean> all;

        public void setCurrent(CurrentBean current) {
            this.current = current;
        }

        public void setAll(List<AllBean> all) {
            this.all = all;
        }

        public CurrentBean getCurrent() {
            return current;
        }

        public List<AllBean> getAll() {
            return all;
        }

        /**
         * One attribute name with its candidate values. attr_val here is a list of AttrValBean,
         * whereas the attr_val inside CurrentBean.AttrBean is a single string, so code must not
         * treat the two the same.
         */
        public static class AllBean implements Serializable {

            private List<AttrValBean> attr_val;
            private String attr_name;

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
             * One selectable value. count is an int and defaults to 0; product_number is a string
             * declared after its accessors, which is legal and has no effect.
             */
            public static class AttrValBean implements Serializable {

                private String attr_value;
                private String attr_value_id;
                private String diy_name;
                private int is;
                private String sku_img;
                /**
                 * count is a whole number; an absent key gives 0.
                 */
                private int count;

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public String getProduct_number() {
                    return product_number;
                }

                public void setProduct_number(String product_number) {
                    this.product_number = product_number;
                }

                private String product_number;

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

                public String getSku_img() {
                    return sku_img;
                }
            }
        }

        /**
         * The selected combination: a list of name and value pairs plus its product_number text,
         * which is kept apart from AttrValBean.product_number.
         */
        public static class CurrentBean implements Serializable {

            private List<AttrBean> attr;
            private String product_number;

            public void setProduct_number(String product_number) {
                this.product_number = product_number;
            }

            public void setAttr(List<AttrBean> attr) {
                this.attr = attr;
            }

            public String getProduct_number() {
                return product_number;
            }

            public List<AttrBean> getAttr() {
                return attr;
            }

            /**
             * Name and chosen value for one attribute. No ids link it to an AllBean entry, so
             * matching has to compare attr_name with AllBean.attr_name and then attr_val with
             * AttrValBean.attr_value.
             */
            public static class AttrBean implements Serializable {

                private String attr_name;
                private String attr_val;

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
        }
    }

    /**
     * Single rank name and price pair, both strings; no link to the Rank levels or to the rankbean
     * list is kept.
     */
    public static class UserPriceInfoBean implements Serializable {

        private String rank_name;
        private String rank_price;

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public void setRank_price(String rank_price) {
            this.rank_price = rank_price;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getRank_price() {
            return rank_price;
        }
    }

    /**
     * One gallery image record. sort is a String, so ordering by it lexically puts "10" before
     * "9"; parse it with Integer.parseInt for numeric order. filepath and moresizes are stored as
     * raw strings and not turned into URLs here.
     */
    public static class GoodsGalleryBean implements Serializable {

        private String addtime;
        private String aid;
        private String dir_id;
        private String filepath;
        private String good_id;
        private String id;
        private String img_desc;
        private String moresizes;
        private String remarks;
        private String seller_id;
        private String sort;

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setDir_id(String dir_id) {
            this.dir_id = dir_id;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg_desc(String img_desc) {
            this.img_desc = img_desc;
        }

        public void setMoresizes(String moresizes) {
            this.moresizes = moresizes;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getAid() {
            return aid;
        }

        public String getDir_id() {
            return dir_id;
        }

        public String getFilepath() {
            return filepath;
        }

        public String getGood_id() {
            return good_id;
        }

        public String getId() {
            return id;
        }

        public String getImg_desc() {
            return img_desc;
        }

        public String getMoresizes() {
            return moresizes;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getSort() {
            return sort;
        }
    }

    /**
     * Attribute name with its values. The key atrr_arr keeps that spelling in the field and its
     * accessors; a name-based binder looks up atrr_arr, so correcting the spelling in the setter
     * would stop the list from being filled.
     */
    public static class PropertiesBean implements Serializable {

        private String attr_name;
        private List<AtrrArrBean> atrr_arr;

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public void setAtrr_arr(List<AtrrArrBean> atrr_arr) {
            this.atrr_arr = atrr_arr;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public List<AtrrArrBean> getAtrr_arr() {
            return atrr_arr;
        }

        /**
         * attr_id and attrid are two separate fields that can differ. listorder is text, so
         * numeric ordering needs parsing, as with the gallery's sort.
         */
        public static class AtrrArrBean implements Serializable {

            private String attr_id;
            private String attr_value;
            private String attr_value_id;
            private String attrid;
            private String good_id;
            private String id;
            private String listorder;

            public void setAttr_id(String attr_id) {
                this.attr_id = attr_id;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }

            public void setAttr_value_id(String attr_value_id) {
                this.attr_value_id = attr_value_id;
            }

            public void setAttrid(String attrid) {
                this.attrid = attrid;
            }

            public void setGood_id(String good_id) {
                this.good_id = good_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setListorder(String listorder) {
                this.listorder = listorder;
            }

            public String getAttr_id() {
                return attr_id;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public String getAttr_value_id() {
                return attr_value_id;
            }

            public String getAttrid() {
                return attrid;
            }

            public String getGood_id() {
                return good_id;
            }

            public String getId() {
                return id;
            }

            public String getListorder() {
                return listorder;
            }
        }
    }


    /**
     * One membership rank row. current is an int, 0 when absent. min_points and max_points are
     * strings, so a range test must parse them: with 500 points, min "0" and max "999" give 0 <=
     * 500 <= 999, whereas comparing the strings would place "1000" below "999".
     */
    public static class RankBean implements Serializable {

        private int current;
        private String discount;
        private String discount_title;
        private String max_points;
        private String min_points;
        private String rank_id;
        private String rank_level;
        private String rank_name;
        /**
         * rank_price and show_price are separate strings; nothing picks one or derives one from
         * discount.
         */
        private String rank_price;
        private String show_price;
        private String special_rank;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDiscount_title(String discount_title) {
            this.discount_title = discount_title;
        }

        public void setMax_points(String max_points) {
            this.max_points = max_points;
        }

        public void setMin_points(String min_points) {
            this.min_points = min_points;
        }

        public void setRank_id(String rank_id) {
            this.rank_id = rank_id;
        }

        public void setRank_level(String rank_level) {
            this.rank_level = rank_level;
        }

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public void setRank_price(String rank_price) {
            this.rank_price = rank_price;
        }

        public void setShow_price(String show_price) {
            this.show_price = show_price;
        }

        public void setSpecial_rank(String special_rank) {
            this.special_rank = special_rank;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDiscount_title() {
            return discount_title;
        }

        public String getMax_points() {
            return max_points;
        }

        public String getMin_points() {
            return min_points;
        }

        public String getRank_id() {
            return rank_id;
        }

        public String getRank_level() {
            return rank_level;
        }

        public String getRank_name() {
            return rank_name;
        }

        public String getRank_price() {
            return rank_price;
        }

        public String getShow_price() {
            return show_price;
        }

        public String getSpecial_rank() {
            return special_rank;
        }
    }

    /**
     * Inner class, not static: each instance holds a hidden reference to an enclosing
     * GoodsDetailData, so it is built with outer.new ServiceInfo(), and Java serialization writes
     * that enclosing object along with it.
     */
    public class ServiceInfo implements Serializable{
        private String name;
        /**
         * status is an int, so an absent key reads 0, the same as an explicit 0.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Inner class like ServiceInfo. now_time and end_time are kept as strings, and no countdown is
     * computed here; remaining time has to be derived by parsing both and subtracting now_time
     * from end_time.
     */
    public class FlashsaleInfo implements Serializable{
        private String title;
        private String now_time;
        private String end_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNow_time() {
            return now_time;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }

    /**
     * Inner class with every value a string. ad_type is not interpreted, ad_url is not parsed, and
     * end_time is not compared with any clock here.
     */
    public class EditorRecommendBean implements Serializable{
        private String ad_name;
        private String ad_url;
        private String ad_type;
        private String end_time;
        private String ad_title;

        public String getAd_title() {
            return ad_title;
        }

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }

        public String getAd_type() {
            return ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }



    /**
     * Static nested, so it can be created without an outer instance. support and nosupport are
     * independent lists; nothing keeps an entry out of both or removes duplicates.
     */
    public static class DetailInfoBean implements Serializable {
        private String self_store;

        public String getSelf_store() {
            return self_store;
        }

        public void setSelf_store(String self_store) {
            this.self_store = self_store;
        }

        public List<String> getSupport() {
            return support;
        }

        public void setSupport(List<String> support) {
            this.support = support;
        }

        public List<String> getNosupport() {
            return nosupport;
        }

        public void setNosupport(List<String> nosupport) {
            this.nosupport = nosupport;
        }

        private List<String> support;
        private List<String> nosupport;
    }


    /**
     * The comment section's four fields are declared after their accessors; declaration order has
     * no effect.
     */
    public Comment_info getComment_info() {
        return comment_info;
    }

    public void setComment_info(Comment_info comment_info) {
        this.comment_info = comment_info;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public ToComment getTo_comment() {
        return to_comment;
    }

    public void setTo_comment(ToComment to_comment) {
        this.to_comment = to_comment;
    }

    /**
     * Comment_info is an inner class, so a value stored here refers to some GoodsDetailData
     * instance as well.
     */
    private Comment_info comment_info;
    /**
     * comment_count is text while is_comment is an int; the two are set separately and never
     * checked against each other.
     */
    private String comment_count;
    /**
     * int flag, 0 when absent.
     */
    private int is_comment;
    /**
     * ToComment is an inner class; a null here means the key was absent.
     */
    private ToComment to_comment;

    /**
     * Inner class holding user, order, goods and product ids as strings; none of them is checked
     * against goods_info or comment_info.
     */
    public class ToComment implements Serializable {
        private String user_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        private String order_id;
        private String goods_id;
        private String product_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
    }

    /**
     * Inner class for one comment. level_info is a double, the only floating-point value here, so
     * a missing key reads 0.0 and a rating such as 4.5 keeps its fraction; the other rating-like
     * values (appearance, comfortable, service, express) stay strings.
     */
    public class Comment_info implements Serializable{

        private String id;
        private String order_id;
        private String good_id;
        private String product_id;
        private String userid;
        private String username;
        private String add_time;
        private String content;
        private String type;
        private String rank_name;
        /**
         * A double, so comparing it with exact values like 4.5 works for values a double holds
         * exactly but can fail for others such as 4.1.
         */
        private double level_info;
        private String title;
        private String appearance;
        private String comfortable;
        private String color_diff;
        private String match;
        private String thickness;
        private String height;
        private String weight;
        private String service;
        private String express;
        private String user_avatar;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUserid() {
            return userid;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setAppearance(String appearance) {
            this.appearance = appearance;
        }

        public String getAppearance() {
            return appearance;
        }

        public void setComfortable(String comfortable) {
            this.comfortable = comfortable;
        }

        public String getComfortable() {
            return comfortable;
        }

        public void setColor_diff(String color_diff) {
            this.color_diff = color_diff;
        }

        public String getColor_diff() {
            return color_diff;
        }

        public void setMatch(String match) {
            this.match = match;
        }

        public String getMatch() {
            return match;
        }

        public void setThickness(String thickness) {
            this.thickness = thickness;
        }

        public String getThickness() {
            return thickness;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getHeight() {
            return height;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeight() {
            return weight;
        }

        public void setGood_id(String good_id) {
            this.good_id = good_id;
        }

        public String getGood_id() {
            return good_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsername() {
            return username;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getService() {
            return service;
        }

        public void setExpress(String express) {
            this.express = express;
        }

        public String getExpress() {
            return express;
        }

        public void setLevel_info(double level_info) {
            this.level_info = level_info;
        }

        public double getLevel_info() {
            return level_info;
        }

        /**
         * Stores the given list of Images itself; each element must have been created against a
         * Comment_info.
         */
        public void setImages(List<Images> images) {
            this.images = images;
        }

        public List<Images> getImages() {
            return images;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }

        public String getRank_name() {
            return rank_name;
        }

        /**
         * Images is an inner class of this inner class: each element refers to a Comment_info,
         * which in turn refers to a GoodsDetailData. Building one takes comment.new Images() with
         * a live Comment_info, and serializing a comment writes both enclosing objects.
         */
        private List<Images> images;

        /**
         * Three strings: its own id, cid and image_url; cid is not checked against the enclosing
         * comment's id.
         */
        public class Images implements Serializable{
            private String id;
            private String cid;
            private String image_url;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getCid() {
                return cid;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getImage_url() {
                return image_url;
            }
        }
    }



    public List<Member_activity> getMember_activity() {
        return member_activity;
    }

    public void setMember_activity(List<Member_activity> member_activity) {
        this.member_activity = member_activity;
    }

    /**
     * Each Member_activity element is tied to an enclosing GoodsDetailData instance.
     */
    private List<Member_activity> member_activity;

    /**
     * Inner class for one activity entry. is_show_enroll is the only int (0 when absent); times,
     * prices and counts such as activity_price, shipping_fee and number are strings that need
     * parsing before any arithmetic or date logic.
     */
    public class Member_activity implements Serializable {

        private String id;
        private String user_id;
        private String activity_name;
        private String is_recommend;
        private String title;
        private String activity_time;
        private String is_offline;
        private String activity_province;
        private String activity_city;
        private String activity_district;
        private String activity_address;
        private String activity_price;
        private String shipping_fee;
        private String number;
        private String activity_prompt;
        private String activity_detail;
        private String add_time;
        private String type;
        private String thumb;
        private String start_time;
        private String end_time;
        private String is_checked;
        private String status;
        /**
         * int, so it compares directly, unlike the String is_* flags above it.
         */
        private int is_show_enroll;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public void setIs_offline(String is_offline) {
            this.is_offline = is_offline;
        }

        public String getIs_offline() {
            return is_offline;
        }

        public void setActivity_province(String activity_province) {
            this.activity_province = activity_province;
        }

        public String getActivity_province() {
            return activity_province;
        }

        public void setActivity_city(String activity_city) {
            this.activity_city = activity_city;
        }

        public String getActivity_city() {
            return activity_city;
        }

        public void setActivity_district(String activity_district) {
            this.activity_district = activity_district;
        }

        public String getActivity_district() {
            return activity_district;
        }

        public void setActivity_address(String activity_address) {
            this.activity_address = activity_address;
        }

        public String getActivity_address() {
            return activity_address;
        }

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }

        public void setActivity_prompt(String activity_prompt) {
            this.activity_prompt = activity_prompt;
        }

        public String getActivity_prompt() {
            return activity_prompt;
        }

        public void setActivity_detail(String activity_detail) {
            this.activity_detail = activity_detail;
        }

        public String getActivity_detail() {
            return activity_detail;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getThumb() {
            return thumb;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setIs_checked(String is_checked) {
            this.is_checked = is_checked;
        }

        public String getIs_checked() {
            return is_checked;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setIs_show_enroll(int is_show_enroll) {
            this.is_show_enroll = is_show_enroll;
        }

        public int getIs_show_enroll() {
            return is_show_enroll;
        }
    }

    public List<About_5lux> getAbout_5lux() {
        return about_5lux;
    }

    public void setAbout_5lux(List<About_5lux> about_5lux) {
        this.about_5lux = about_5lux;
    }

    /**
     * Each element is an inner-class instance tied to a GoodsDetailData.
     */
    private List<About_5lux> about_5lux;

    /**
     * Inner class. All sixteen values are strings, including click_count, enabled and sort_order,
     * so numeric use or ordering needs parsing first; start_time and end_time are not compared
     * with any clock here.
     */
    public class About_5lux implements Serializable {

        private String ad_id;
        private String position_id;
        private String media_type;
        private String ad_name;
        private String ad_title;
        private String ad_subtitle;
        private String ad_link;
        private String ad_code;
        private String start_time;
        private String end_time;
        private String link_man;
        private String link_email;
        private String link_phone;
        private String click_count;
        private String enabled;
        /**
         * sort_order is text, so sorting by it directly orders "10" before "2".
         */
        private String sort_order;

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public String getAd_id() {
            return ad_id;
        }

        public void setPosition_id(String position_id) {
            this.position_id = position_id;
        }

        public String getPosition_id() {
            return position_id;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public String getMedia_type() {
            return media_type;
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

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setLink_man(String link_man) {
            this.link_man = link_man;
        }

        public String getLink_man() {
            return link_man;
        }

        public void setLink_email(String link_email) {
            this.link_email = link_email;
        }

        public String getLink_email() {
            return link_email;
        }

        public void setLink_phone(String link_phone) {
            this.link_phone = link_phone;
        }

        public String getLink_phone() {
            return link_phone;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public String getClick_count() {
            return click_count;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public String getEnabled() {
            return enabled;
        }

        public void setSort_order(String sort_order) {
            this.sort_order = sort_order;
        }

        public String getSort_order() {
            return sort_order;
        }
    }

    public Flagship_stores getFlagship_stores() {
        return flagship_stores;
    }

    public void setFlagship_stores(Flagship_stores flagship_stores) {
        this.flagship_stores = flagship_stores;
    }

    /**
     * Flagship_stores is an inner class; a null here means the key was absent.
     */
    private Flagship_stores flagship_stores;

    /**
     * Inner class with the same header fields as ProductAssoc.StoreResultBean (seller_id, page_id,
     * brand_id, title, type, page_logo, store list) but no shared supertype, so the two cannot be
     * used interchangeably and code handling both must read each separately.
     */
    public class Flagship_stores implements Serializable {

        private String seller_id;
        private String page_id;
        private String brand_id;
        private String title;
        private String type;
        private String page_logo;
        private List<Store_list> store_list;

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setPage_id(String page_id) {
            this.page_id = page_id;
        }

        public String getPage_id() {
            return page_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setPage_logo(String page_logo) {
            this.page_logo = page_logo;
        }

        public String getPage_logo() {
            return page_logo;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Stores the given list itself; each element must have been created against a
         * Flagship_stores instance.
         */
        public void setStore_list(List<Store_list> store_list) {
            this.store_list = store_list;
        }

        public List<Store_list> getStore_list() {
            return store_list;
        }

        /**
         * Nested inside the inner Flagship_stores, so each element refers to a Flagship_stores and
         * through it to a GoodsDetailData. It has 29 string fields: the 28 of StoreListBean plus
         * province_name.
         */
        public class Store_list implements Serializable {

            private String store_id;
            private String seller_id;
            private String title;
            private String province;
            private String city;
            private String district;
            private String address;
            private String store_tel;
            private String store_manager;
            private String istohome;
            private String enable;
            private String g_status;
            private String location_lng;
            private String location_lag;
            private String add_time;
            private String store_thumb;
            private String mul_store;
            private String store_logo;
            private String brand_info;
            private String is_having_promote;
            private String business_hours;
            private String place_id;
            private String is_bespeak;
            private String is_self;
            private String popularity;
            /**
             * province_name and province are independent strings; neither is filled from the
             * other.
             */
            private String province_name;
            private String is_check;
            private String introduction;
            private String is_settled;

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setSeller_id(String seller_id) {
                this.seller_id = seller_id;
            }

            public String getSeller_id() {
                return seller_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getProvince() {
                return province;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCity() {
                return city;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getDistrict() {
                return district;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddress() {
                return address;
            }

            public void setStore_tel(String store_tel) {
                this.store_tel = store_tel;
            }

            public String getStore_tel() {
                return store_tel;
            }

            public void setStore_manager(String store_manager) {
                this.store_manager = store_manager;
            }

            public String getStore_manager() {
                return store_manager;
            }

            public void setIstohome(String istohome) {
                this.istohome = istohome;
            }

            public String getIstohome() {
                return istohome;
            }

            public void setEnable(String enable) {
                this.enable = enable;
            }

            public String getEnable() {
                return enable;
            }

            public void setG_status(String g_status) {
                this.g_status = g_status;
            }

            public String getG_status() {
                return g_status;
            }

            public void setLocation_lng(String location_lng) {
                this.location_lng = location_lng;
            }

            public String getLocation_lng() {
                return location_lng;
            }

            public void setLocation_lag(String location_lag) {
                this.location_lag = location_lag;
            }

            public String getLocation_lag() {
                return location_lag;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setStore_thumb(String store_thumb) {
                this.store_thumb = store_thumb;
            }

            public String getStore_thumb() {
                return store_thumb;
            }

            public void setMul_store(String mul_store) {
                this.mul_store = mul_store;
            }

            public String getMul_store() {
                return mul_store;
            }

            public void setStore_logo(String store_logo) {
                this.store_logo = store_logo;
            }

            public String getStore_logo() {
                return store_logo;
            }

            public void setBrand_info(String brand_info) {
                this.brand_info = brand_info;
            }

            public String getBrand_info() {
                return brand_info;
            }

            public void setIs_having_promote(String is_having_promote) {
                this.is_having_promote = is_having_promote;
            }

            public String getIs_having_promote() {
                return is_having_promote;
            }

            public void setBusiness_hours(String business_hours) {
                this.business_hours = business_hours;
            }

            public String getBusiness_hours() {
                return business_hours;
            }

            public void setPlace_id(String place_id) {
                this.place_id = place_id;
            }

            public String getPlace_id() {
                return place_id;
            }

            public void setIs_bespeak(String is_bespeak) {
                this.is_bespeak = is_bespeak;
            }

            public String getIs_bespeak() {
                return is_bespeak;
            }

            public void setIs_self(String is_self) {
                this.is_self = is_self;
            }

            public String getIs_self() {
                return is_self;
            }

            public void setPopularity(String popularity) {
                this.popularity = popularity;
            }

            public String getPopularity() {
                return popularity;
            }

            public void setIs_check(String is_check) {
                this.is_check = is_check;
            }

            public String getIs_check() {
                return is_check;
            }

            public void setIs_settled(String is_settled) {
                this.is_settled = is_settled;
            }

            public String getIs_settled() {
                return is_settled;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }

            public String getProvince_name() {
                return province_name;
            }
        }
    }

    /**
     * Returns the stored list or null; it is not filled from cata_thumb.
     */
    public List<String> getCata_thumb_new() {
        return cata_thumb_new;
    }

    public void setCata_thumb_new(List<String> cata_thumb_new) {
        this.cata_thumb_new = cata_thumb_new;
    }

    public String getShare_icon_price() {
        return share_icon_price;
    }

    public void setShare_icon_price(String share_icon_price) {
        this.share_icon_price = share_icon_price;
    }

    /**
     * A String, unlike the int save_price; it is kept as given and not derived from any goods_info
     * price.
     */
    private String share_icon_price;


}
