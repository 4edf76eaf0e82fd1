/*
 * Carries the mall home top area: a list of buttons, a background string and a list of ads.
 * Button_list and Ads_list are separate non-static inner classes with no shared supertype.
 * Ads_list has the same four ad fields plus a subtitle and sort_order, so code must read each type
 * on its own. Values pass through plain accessors unchanged.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 商城首页顶部导航的数据类
 *
 */
public class ShopMallHomeTopNavData implements Serializable {

    private List<Button_list> button_list;

    /**
     * The background string is stored without any format check and stays null if never set.
     */
    private String background;
    private List<Ads_list> ads_list;

    /**
     * Stores the given list reference, so its entries keep the order and contents the caller gave,
     * and later changes by the caller show through.
     */
    public void setButton_list(List<Button_list> button_list) {
        this.button_list = button_list;
    }

    public List<Button_list> getButton_list() {
        return button_list;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBackground() {
        return background;
    }

    public void setAds_list(List<Ads_list> ads_list) {
        this.ads_list = ads_list;
    }

    public List<Ads_list> getAds_list() {
        return ads_list;
    }

    /**
     * Each button must be created through an enclosing ShopMallHomeTopNavData instance, because
     * the class is not static.
     */
    public class Button_list implements Serializable {
        private String ad_name;
        private String ad_title;
        private String ad_code;
        private String ad_link;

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

        public void setAd_code(String ad_code) {
            this.ad_code = ad_code;
        }

        public String getAd_code() {
            return ad_code;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }

        public String getAd_link() {
            return ad_link;
        }
    }

    public class Ads_list implements Serializable {
        private String ad_name;
        private String ad_title;
        private String ad_subtitle;
        private String ad_link;
        private String ad_code;
        /**
         * sort_order is text, and nothing here sorts ads_list. A caller comparing it as strings
         * would place "10" before "2", so it should parse before ordering.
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
