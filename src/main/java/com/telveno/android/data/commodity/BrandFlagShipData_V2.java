/*
 * Models one page of a brand list: an int count, the next_page and next_uri strings, and a list
 * read from the JSON key "mbpage_list" into flagship_list as flat MbpageListBean entries. Each
 * field is stored by its setter and returned by its getter as it is, and the list getter returns
 * the stored reference.
 */
package com.telveno.android.data.commodity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BrandFlagShipData_V2 {

    /**
     * count is set on its own and is never checked against the list, so it may differ from the
     * size of flagship_list.
     */
    private int count;
    private String next_page;
    private String next_uri;
    /**
     * The JSON key is "mbpage_list", the same key BrandFlagShipChooseData reads, but here each
     * element is a flat brand entry rather than a group with a child list, so JSON shaped for one
     * class does not fill the other's fields in the same way.
     */
    @JSONField(name = "mbpage_list")
    private List<MbpageListBean> flagship_list;

    public void setCount(int count) {
        this.count = count;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setNext_uri(String next_uri) {
        this.next_uri = next_uri;
    }

    public void setFlagship_list(List<MbpageListBean> flagship_list) {
        this.flagship_list = flagship_list;
    }

    public int getCount() {
        return count;
    }

    public String getNext_page() {
        return next_page;
    }

    public String getNext_uri() {
        return next_uri;
    }

    public List<MbpageListBean> getFlagship_list() {
        return flagship_list;
    }

    /**
     * A flat brand entry with the same fields as ChildBean in BrandFlagShipChooseData, plus
     * is_collect and collect_count, all of them strings.
     */
    public static class MbpageListBean {

        private String brand_id;
        private String brand_name;
        private String fletter;
        private String brand_logo;
        private String activity_name;
        private String img_url;
        /**
         * is_collect is a string, not a boolean, so callers compare text, and null means the value
         * was never set.
         */
        private String is_collect;
        /**
         * collect_count is also a string, so arithmetic on it needs parsing first, and parsing
         * fails if the value is null or not numeric.
         */
        private String collect_count;
        private String page_desc;
        private String page_logo;
        private String page_thumb;
        private String pid;
        private String seller_id;
        private String title;
        private String title_en;
        /**
         * mul_store is a String here, as in ChildBean, but an int on BrandFlagShipData.
         */
        private String mul_store;

        /**
         * This getter and setter pair comes before the others but works the same way, storing and
         * returning the raw value.
         */
        public String getCollect_count() {
            return collect_count;
        }

        public void setCollect_count(String collect_count) {
            this.collect_count = collect_count;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_logo(String brand_logo) {
            this.brand_logo = brand_logo;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setFletter(String fletter) {
            this.fletter = fletter;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public void setMul_store(String mul_store) {
            this.mul_store = mul_store;
        }

        public void setPage_desc(String page_desc) {
            this.page_desc = page_desc;
        }

        public void setPage_logo(String page_logo) {
            this.page_logo = page_logo;
        }

        public void setPage_thumb(String page_thumb) {
            this.page_thumb = page_thumb;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getFletter() {
            return fletter;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public String getMul_store() {
            return mul_store;
        }

        public String getPage_desc() {
            return page_desc;
        }

        public String getPage_logo() {
            return page_logo;
        }

        public String getPage_thumb() {
            return page_thumb;
        }

        public String getPid() {
            return pid;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_en() {
            return title_en;
        }
    }
}
