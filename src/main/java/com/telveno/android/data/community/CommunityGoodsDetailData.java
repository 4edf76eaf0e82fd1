/*
 * Holds the detail of one goods post: its own fields, a publisher, the goods it lists and a
 * cognate list. The three nested types are filled and read only through their own setters and
 * getters, and no links between them are checked here. Most values are strings, but
 * GoodsListBean.is_collected and PubliserBean.is_fans are ints. Those two default to 0 when never
 * set, while the string fields default to null.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityGoodsDetailData {

    /**
     * The id field is named gid here, not id as in the article types, and CognateBean uses gid the
     * same way.
     */
    private String gid;
    private String user_id;
    private String title;
    private String content;
    private String views;
    private String add_time;
    /**
     * This flag is is_collect, while GoodsListBean and the article detail use is_collected; code
     * copying values between them must map the names by hand.
     */
    private String is_collect;
    private String is_liked;
    private String share_image;
    private String share_url;
    /**
     * Typed as the nested PubliserBean below, which belongs to this class alone.
     */
    private PubliserBean publiser;
    /**
     * goods_list and cognate are returned as the stored lists themselves; each is null until its
     * setter runs, so check before iterating.
     */
    private List<GoodsListBean> goods_list;
    private List<CognateBean> cognate;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(String is_liked) {
        this.is_liked = is_liked;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public PubliserBean getPubliser() {
        return publiser;
    }

    public void setPubliser(PubliserBean publiser) {
        this.publiser = publiser;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public List<CognateBean> getCognate() {
        return cognate;
    }

    public void setCognate(List<CognateBean> cognate) {
        this.cognate = cognate;
    }

    /**
     * An entry of the cognate list, with its own gid, title, content and product_thumb. It keeps
     * nickname and url on the entry itself rather than in a nested publisher.
     */
    public static class CognateBean {
        private String gid;
        private String title;
        private String content;
        private String product_thumb;
        private String nickname;
        private String url;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getProduct_thumb() {
            return product_thumb;
        }

        public void setProduct_thumb(String product_thumb) {
            this.product_thumb = product_thumb;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One product in the post, keyed by product_id; price is a string, so any arithmetic or
     * sorting on it needs parsing first.
     */
    public static class GoodsListBean {
        private String product_id;
        private String sku_title;
        private String brand_name;
        private String content;
        private String price;
        private String thumb;
        /**
         * An int, unlike the string flags elsewhere in this file, so an unset value reads as 0
         * rather than null; callers can compare it directly to a number.
         */
        private int is_collected;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getSku_title() {
            return sku_title;
        }

        public void setSku_title(String sku_title) {
            this.sku_title = sku_title;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public int getIs_collected() {
            return is_collected;
        }

        public void setIs_collected(int is_collected) {
            this.is_collected = is_collected;
        }
    }

    /**
     * Publisher of the post. Compared with CommunityArticleDetailData.PubliserEntity it adds
     * title_rank, lacks is_self and stores is_fans as an int.
     */
    public static class PubliserBean {
        private String user_id;
        private String nickname;
        private String url;
        private String title_rank;
        /**
         * Defaults to 0 when not set, so a missing value cannot be told apart from an explicit 0.
         */
        private int is_fans;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle_rank() {
            return title_rank;
        }

        public void setTitle_rank(String title_rank) {
            this.title_rank = title_rank;
        }

        public int getIs_fans() {
            return is_fans;
        }

        /**
         * Takes an int; a string flag from another publisher type must be parsed before it can be
         * set here.
         */
        public void setIs_fans(int is_fans) {
            this.is_fans = is_fans;
        }
    }
}
