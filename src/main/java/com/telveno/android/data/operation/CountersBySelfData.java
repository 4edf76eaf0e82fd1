/*
 * Holds the self-operated counter home screen in four independent lists: slide ads, category ads,
 * further adverts and content sections. The three ad types share ad_link and ad_code but differ in
 * their other fields. Each section in list nests its own goods_list of products with product_id,
 * p_title and p_thumb. Nothing links entries across lists; each list is set and read on its own,
 * and every value is a string or a list of nested objects.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 自营专柜首页
 */
public class CountersBySelfData implements Serializable {
    /**
     * All four lists are held by reference and are null on a new instance until their setters run,
     * so callers must guard each one separately.
     */
    private List<SlideListEntity> slide_list;
    private List<CataListEntity> cata_list;
    private List<AdvertListEntity> advert_list;
    private List<ListEntity> list;

    public List<SlideListEntity> getSlide_list() {
        return slide_list;
    }

    public void setSlide_list(List<SlideListEntity> slide_list) {
        this.slide_list = slide_list;
    }

    public List<CataListEntity> getCata_list() {
        return cata_list;
    }

    public void setCata_list(List<CataListEntity> cata_list) {
        this.cata_list = cata_list;
    }

    public List<AdvertListEntity> getAdvert_list() {
        return advert_list;
    }

    public void setAdvert_list(List<AdvertListEntity> advert_list) {
        this.advert_list = advert_list;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Slide entries carry ad_title and ad_subtitle but no ad_name, unlike CataListEntity, so code
     * handling both ad types must read different title fields.
     */
    public static class SlideListEntity implements Serializable {
        private String ad_title;
        private String ad_subtitle;
        private String ad_link;
        private String ad_code;

        public String getAd_title() {
            return ad_title;
        }

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }

        public String getAd_subtitle() {
            return ad_subtitle;
        }

        public void setAd_subtitle(String ad_subtitle) {
            this.ad_subtitle = ad_subtitle;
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
     * CataListEntity has the same three fields as AdBigImageData and
     * ClassificationListData.Adv_info but is a distinct type, so instances cannot be assigned
     * across without copying each field.
     */
    public static class CataListEntity implements Serializable {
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

    /**
     * AdvertListEntity is the widest ad type here, holding ad_name as well as ad_title and
     * ad_subtitle; any of them is null if never set.
     */
    public static class AdvertListEntity implements Serializable {
        private String ad_name;
        private String ad_title;
        private String ad_subtitle;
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

        public String getAd_subtitle() {
            return ad_subtitle;
        }

        public void setAd_subtitle(String ad_subtitle) {
            this.ad_subtitle = ad_subtitle;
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
     * ListEntity has the same fields as CountersBySelfMoreData.ListEntity, yet the two are
     * separate classes, so a section from this home data cannot be added to the more-data list
     * directly.
     */
    public static class ListEntity implements Serializable {
        private String title;
        private String brand_name;
        private String thumb;
        private String link;
        /**
         * goods_list belongs to this section alone; two sections share a list only if a caller
         * passes the same list object to both setters.
         */
        private List<GoodsListEntity> goods_list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public List<GoodsListEntity> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListEntity> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * Nested static within ListEntity, so outside code names it
         * CountersBySelfData.ListEntity.GoodsListEntity, a different type from the like-named
         * class in CountersBySelfMoreData.
         */
        public static class GoodsListEntity implements Serializable {
            private String product_id;
            private String p_title;
            private String p_thumb;

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getP_title() {
                return p_title;
            }

            public void setP_title(String p_title) {
                this.p_title = p_title;
            }

            public String getP_thumb() {
                return p_thumb;
            }

            public void setP_thumb(String p_thumb) {
                this.p_thumb = p_thumb;
            }
        }
    }
}
