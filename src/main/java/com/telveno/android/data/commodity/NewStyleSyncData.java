/*
 * Holds one page of new arrivals: next_page for paging, newad for a single banner ad, and list
 * with one ListBean per brand, each carrying that brand's products. ListBean and its GoodsListBean
 * are Serializable, so a brand entry can be put whole into a Bundle or an Intent extra. The outer
 * class and NewadBean are not Serializable, so the page object itself cannot be written out by
 * Java serialization.
 */
package com.telveno.android.data.commodity;

import java.io.Serializable;
import java.util.List;

/**
 * 新款同步: 头部广告与各品牌的新品
 */
public class NewStyleSyncData {
    /**
     * A paging cursor kept as a String; it is not interpreted here.
     */
    private String next_page;
    /**
     * A single ad rather than a list. NewadBean has no ad_title, unlike
     * BrandRecommendData_V2.AdBean.
     */
    private NewadBean newad;
    private List<ListBean> list;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public NewadBean getNewad() {
        return newad;
    }

    public void setNewad(NewadBean newad) {
        this.newad = newad;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static and not Serializable; it holds ad_code, ad_link and ad_name as plain strings.
     */
    public static class NewadBean {
        private String ad_code;
        private String ad_link;
        private String ad_name;

        public String getAd_code() {
            return ad_code;
        }

        public void setAd_code(String ad_code) {
            this.ad_code = ad_code;
        }

        public String getAd_link() {
            return ad_link;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

    }

    /**
     * Serializable together with its nested GoodsListBean. The nested type must stay Serializable,
     * or writing a brand entry fails.
     */
    public static class ListBean implements Serializable {
        /**
         * id and brand_id are both kept as strings; this class does not relate them.
         */
        private String id;
        private String brand_id;
        private String brand_name;
        private String thumb;
        /**
         * This brand's products; null until setGoods_list is called.
         */
        private List<GoodsListBean> goods_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * Has the same four fields as NewStyleSyncData2.ListBean but is a separate type, so values
         * must be copied field by field to move between the two.
         */
        public static class GoodsListBean implements Serializable {
            private String product_id;
            private String p_title;
            private String p_thumb;
            /**
             * A price kept as a String; parse it before any sum or comparison.
             */
            private String product_price;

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

            public String getProduct_price() {
                return product_price;
            }

            public void setProduct_price(String product_price) {
                this.product_price = product_price;
            }

        }

    }

}
