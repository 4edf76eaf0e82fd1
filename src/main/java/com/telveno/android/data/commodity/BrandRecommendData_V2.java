/*
 * Holds the parsed brand recommendation payload. list is a list of groups, and each group is a
 * list of ads, so list.get(1).get(0) is the first ad of the second group.
 */
package com.telveno.android.data.commodity;

import java.util.List;

/**
 * 品牌推荐: 每组一列广告
 */
public class BrandRecommendData_V2 {
    /**
     * The outer list holds the groups and each inner list the ads of one group. It is null until
     * setList is called.
     */
    private List<List<AdBean>> list;

    public List<List<AdBean>> getList() {
        return list;
    }

    public void setList(List<List<AdBean>> list) {
        this.list = list;
    }

    /**
     * Static, so instances need no enclosing BrandRecommendData_V2; each of its four fields is a
     * plain String.
     */
    public static class AdBean {
        private String ad_code;
        private String ad_link;
        private String ad_name;
        private String ad_title;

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

        public String getAd_title() {
            return ad_title;
        }

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }

    }

}
