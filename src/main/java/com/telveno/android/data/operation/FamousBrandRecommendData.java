/*
 * Holds a title, a more_url string and a list of ListEntity entries, each made of five strings.
 * The outer object and every entry are mutable Serializable beans, so an instance can be passed
 * whole as long as its list is of a Serializable type.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 名品推荐
 */
public class FamousBrandRecommendData implements Serializable {
    private String title;
    private String more_url;
    /**
     * Declared as List, which does not extend Serializable, so a non-null list must be of a
     * Serializable class such as ArrayList or writing this object throws NotSerializableException.
     */
    private List<ListEntity> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
     * Static nested, so it carries no reference to an outer instance and can be serialized on its
     * own.
     */
    public static class ListEntity implements Serializable {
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
