/*
 * Groups four independent lists (ads, reports, rights and slides), each element a nested static
 * bean of String fields with getters and setters. Nothing links the lists or checks them, and a
 * list that was never set stays null, so callers need null checks before iterating. Getters hand
 * back the stored list, not a copy.
 */
package com.telveno.android.data.member;

import java.util.List;

public class MemberHomeAllData {

    /**
     * Its elements are AdsBean, which shares ad_code, ad_link, ad_name, ad_title, enabled,
     * media_type and the time fields with SlideBean but adds ids, contact, count and sort fields;
     * the two types are unrelated, so one cannot be passed where the other is expected.
     */
    private List<AdsBean> ads;
    /**
     * Holds this file's ReportBean, a different class from MemberReportListData.ReportBean despite
     * the shared simple name; code using both must qualify one of them, e.g.
     * MemberHomeAllData.ReportBean.
     */
    private List<ReportBean> report;
    private List<RightsBean> rights;
    private List<SlideBean> slide;

    /**
     * Setters replace the whole list reference and there is no add method, so appending means
     * getting the list and changing it, which only works if the stored list is mutable.
     */
    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    public List<ReportBean> getReport() {
        return report;
    }

    public void setReport(List<ReportBean> report) {
        this.report = report;
    }

    public void setRights(List<RightsBean> rights) {
        this.rights = rights;
    }

    public void setSlide(List<SlideBean> slide) {
        this.slide = slide;
    }

    /**
     * Returns null, not an empty list, when setAds was never called.
     */
    public List<AdsBean> getAds() {
        return ads;
    }

    public List<RightsBean> getRights() {
        return rights;
    }

    public List<SlideBean> getSlide() {
        return slide;
    }

    /**
     * Slide entries keep start_time, end_time and enabled as raw Strings; no parsing or date
     * comparison happens here, so any check whether a slide is current must be done by the caller.
     */
    public static class SlideBean {

        private String ad_code;
        private String ad_link;
        private String ad_name;
        private String ad_title;
        /**
         * A String, not a boolean, so callers compare its text; it is null when never set.
         */
        private String enabled;
        private String end_time;
        private String media_type;
        private String start_time;

        public void setAd_code(String ad_code) {
            this.ad_code = ad_code;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getAd_code() {
            return ad_code;
        }

        public String getAd_link() {
            return ad_link;
        }

        public String getAd_name() {
            return ad_name;
        }

        public String getAd_title() {
            return ad_title;
        }

        public String getEnabled() {
            return enabled;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getMedia_type() {
            return media_type;
        }

        public String getStart_time() {
            return start_time;
        }
    }

    /**
     * Report summary with like_number and is_like as Strings, so showing a new count after a local
     * like means parsing like_number, changing it and writing it back through setLike_number.
     */
    public static class ReportBean {
        private String like_number;
        private String report_id;
        private String thumb;
        private String report_detail;
        private String avatar;
        private String username;
        private String is_like;

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getReport_id() {
            return report_id;
        }

        public void setReport_id(String report_id) {
            this.report_id = report_id;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getReport_detail() {
            return report_detail;
        }

        public void setReport_detail(String report_detail) {
            this.report_detail = report_detail;
        }


        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getLike_number() {
            return like_number;
        }

        public void setLike_number(String like_number) {
            this.like_number = like_number;
        }
    }

    /**
     * Advertisement with sixteen String fields, including click_count and sort_order. Both are
     * text, so sorting by getSort_order with String comparison puts "10" before "9"; numeric order
     * needs Integer parsing first.
     */
    public static class AdsBean {

        private String ad_code;
        private String ad_id;
        private String ad_link;
        private String ad_name;
        private String ad_subtitle;
        private String ad_title;
        /**
         * Text count; Integer.parseInt on null or non-numeric text throws, so guard before
         * converting.
         */
        private String click_count;
        private String enabled;
        private String end_time;
        private String link_email;
        private String link_man;
        private String link_phone;
        private String media_type;
        private String position_id;
        private String sort_order;
        private String start_time;

        public void setAd_code(String ad_code) {
            this.ad_code = ad_code;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public void setAd_subtitle(String ad_subtitle) {
            this.ad_subtitle = ad_subtitle;
        }

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setLink_email(String link_email) {
            this.link_email = link_email;
        }

        public void setLink_man(String link_man) {
            this.link_man = link_man;
        }

        public void setLink_phone(String link_phone) {
            this.link_phone = link_phone;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public void setPosition_id(String position_id) {
            this.position_id = position_id;
        }

        public void setSort_order(String sort_order) {
            this.sort_order = sort_order;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getAd_code() {
            return ad_code;
        }

        public String getAd_id() {
            return ad_id;
        }

        public String getAd_link() {
            return ad_link;
        }

        public String getAd_name() {
            return ad_name;
        }

        public String getAd_subtitle() {
            return ad_subtitle;
        }

        public String getAd_title() {
            return ad_title;
        }

        public String getClick_count() {
            return click_count;
        }

        public String getEnabled() {
            return enabled;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getLink_email() {
            return link_email;
        }

        public String getLink_man() {
            return link_man;
        }

        public String getLink_phone() {
            return link_phone;
        }

        public String getMedia_type() {
            return media_type;
        }

        public String getPosition_id() {
            return position_id;
        }

        public String getSort_order() {
            return sort_order;
        }

        public String getStart_time() {
            return start_time;
        }
    }

    /**
     * A rights entry with r_id, title, detail, logo and url, all Strings; none are validated, so
     * an empty url or logo reaches the caller as is.
     */
    public static class RightsBean {

        /**
         * Identifier kept as a String, so comparisons must use equals rather than ==.
         */
        private String r_id;
        private String rights_detail;
        private String rights_logo;
        private String rights_title;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setR_id(String r_id) {
            this.r_id = r_id;
        }

        public void setRights_detail(String rights_detail) {
            this.rights_detail = rights_detail;
        }

        public void setRights_logo(String rights_logo) {
            this.rights_logo = rights_logo;
        }

        public void setRights_title(String rights_title) {
            this.rights_title = rights_title;
        }

        public String getR_id() {
            return r_id;
        }

        public String getRights_detail() {
            return rights_detail;
        }

        public String getRights_logo() {
            return rights_logo;
        }

        public String getRights_title() {
            return rights_title;
        }
    }
}
