/*
 * Models a video detail result as one object tree: a VideoEntity with its media and share strings,
 * a PublisherEntity, three lists of brands, products and related entries, and is_collect and
 * is_like flags held as strings. The nested static classes hold no reference back to the outer
 * object, so each can be built and passed around on its own. Every getter returns the stored
 * reference and every setter replaces it, so nothing is copied or checked and any part may be null
 * until set.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityVideoDetailData {

    /**
     * is_collect is a String, not a boolean, so callers compare text values; null means it was
     * never set.
     */
    private String is_collect;
    /**
     * Held as text like is_collect, so changing it means storing a new string through setIs_like.
     */
    private String is_like;
    /**
     * A single nested object rather than a list; it is null until setVideo runs, so check it
     * before reading its fields.
     */
    private VideoEntity video;
    private PublisherEntity publisher;
    /**
     * brand_list, product and relation_vedios are independent lists; their lengths need not match,
     * and any of them may be null or empty.
     */
    private List<BrandListEntity> brand_list;
    private List<ProductEntity> product;
    private List<RelationVediosEntity> relation_vedios;

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    public PublisherEntity getPublisher() {
        return publisher;
    }

    public void setPublisher(PublisherEntity publisher) {
        this.publisher = publisher;
    }

    public List<BrandListEntity> getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(List<BrandListEntity> brand_list) {
        this.brand_list = brand_list;
    }

    public List<ProductEntity> getProduct() {
        return product;
    }

    public void setProduct(List<ProductEntity> product) {
        this.product = product;
    }

    public List<RelationVediosEntity> getRelation_vedios() {
        return relation_vedios;
    }

    public void setRelation_vedios(List<RelationVediosEntity> relation_vedios) {
        this.relation_vedios = relation_vedios;
    }

    /**
     * A brand entry of three strings for id, name and logo, with no link to the product list.
     */
    public static class BrandListEntity {
        private String brand_id;
        private String brand_name;
        private String brand_logo;

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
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

    /**
     * A product entry; product_price is a String, so compare by parsed value, because as text
     * "12.50" sorts before "3" since '1' < '3'.
     */
    public static class ProductEntity {
        private String product_id;
        private String sku_title;
        private String product_price;
        private String thumb;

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

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * Holds only suid and nickname; other files in this package use their own publisher classes,
     * so this one cannot be swapped with them.
     */
    public static class PublisherEntity {
        private String suid;
        private String nickname;

        public String getSuid() {
            return suid;
        }

        public void setSuid(String suid) {
            this.suid = suid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * An entry of relation_vedios that shares id, title, thumb and views with VideoEntity but is a
     * distinct type, so one cannot be assigned to the other.
     */
    public static class RelationVediosEntity {
        private String id;
        private String title;
        private String thumb;
        private String views;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }
    }

    /**
     * The main video; url and the three share_ fields are separate strings, so no share link is
     * derived from url.
     */
    public static class VideoEntity {
        private String id;
        private String title;
        private String type_name;
        private String thumb;
        private String url;
        private String views;
        /**
         * share_title, share_img and share_url are set independently, so any of them may be null
         * while the others are present.
         */
        private String share_title;
        private String share_img;
        private String share_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
