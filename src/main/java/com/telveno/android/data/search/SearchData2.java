/*
 * Groups four independent lists for the search page: hot words, plain keyword strings, recommended
 * ads and recommended products. Nothing links the lists to each other. Each field stays null until
 * its setter runs, so a missing part reads back as null rather than as an empty list. Accessor
 * names keep the snake_case keys unchanged, for example getHot_search for hot_search, which is how
 * a bean-mapping JSON reader pairs them with keys of the same spelling.
 */
package com.telveno.android.data.search;

import java.util.List;

/**
 * 搜索页: 热词, 输入提示, 推荐广告与商品
 */
public class SearchData2 {
    private List<HotSearchBean> hot_search;
    /**
     * Plain strings with no uri, unlike hot_search entries, so such a keyword carries nothing but
     * its text.
     */
    private List<String> search_keyword;
    private List<RecommendAdsBean> recommend_ads;
    private List<RecommendProductsBean> recommend_products;

    public List<HotSearchBean> getHot_search() {
        return hot_search;
    }

    public void setHot_search(List<HotSearchBean> hot_search) {
        this.hot_search = hot_search;
    }

    public List<String> getSearch_keyword() {
        return search_keyword;
    }

    public void setSearch_keyword(List<String> search_keyword) {
        this.search_keyword = search_keyword;
    }

    public List<RecommendAdsBean> getRecommend_ads() {
        return recommend_ads;
    }

    public void setRecommend_ads(List<RecommendAdsBean> recommend_ads) {
        this.recommend_ads = recommend_ads;
    }

    public List<RecommendProductsBean> getRecommend_products() {
        return recommend_products;
    }

    public void setRecommend_products(List<RecommendProductsBean> recommend_products) {
        this.recommend_products = recommend_products;
    }

    /**
     * Same shape as HotSearchData.HotSearchWord but a separate type, so a list of one can't be
     * assigned to the other without copying each entry.
     */
    public static class HotSearchBean {
        private String keyword;
        private String uri;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

    }

    /**
     * All three ad values are kept as raw strings, and nothing here checks that ad_link is a
     * well-formed address.
     */
    public static class RecommendAdsBean {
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

    public static class RecommendProductsBean {
        private String product_id;
        private String product_name;
        /**
         * The price stays a string, so sorting or totalling prices needs parsing first, and a
         * non-numeric value fails at that step, not here.
         */
        private String product_price;
        private String product_thumb;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getProduct_thumb() {
            return product_thumb;
        }

        public void setProduct_thumb(String product_thumb) {
            this.product_thumb = product_thumb;
        }

    }

}
