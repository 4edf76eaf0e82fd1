/*
 * Groups a category id and a recommendation name with a list of ad entries. All fields are Strings
 * or a list of them, stored and returned without parsing or copying, so unset fields read as null.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class BrandDefaultAdData  implements Serializable {
    private String cata_id;
    private String recommend_name;
    /**
     * The getter returns the same list reference that was set, so changes made through it affect
     * this object.
     */
    private List<Ads_list> ads_list;

    public void setCata_id(String cata_id) {
        this.cata_id = cata_id;
    }

    public String getCata_id() {
        return cata_id;
    }

    public void setRecommend_name(String recommend_name) {
        this.recommend_name = recommend_name;
    }

    public String getRecommend_name() {
        return recommend_name;
    }

    public void setAds_list(List<Ads_list> ads_list) {
        this.ads_list = ads_list;
    }

    public List<Ads_list> getAds_list() {
        return ads_list;
    }

    /**
     * Non-static inner class, so an instance can only be made with new from an enclosing
     * BrandDefaultAdData.
     */
    public class Ads_list implements Serializable {
        private String ad_name;
        private String ad_title;
        private String ad_subtitle;
        private String ad_link;
        private String ad_code;
        /**
         * sort_order is a String, so sorting by it compares text unless the caller parses it: "10"
         * sorts before "9" as text.
         */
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
