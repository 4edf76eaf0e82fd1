/*
 * Groups one background String with a list of ListEntity items, each holding three Strings. Both
 * the outer object and every item are Serializable, so the whole tree can be written out together.
 * Members are plain getters and setters with no validation.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 首页顶部导航
 */
public class HomeTopNavData implements Serializable {
    private String background;
    private List<ListEntity> list;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes show up here; it is
     * null until setList runs.
     */
    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Items must stay Serializable because serializing the parent also serializes every element of
     * list.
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
