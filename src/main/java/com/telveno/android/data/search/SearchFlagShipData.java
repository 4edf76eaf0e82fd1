/*
 * Holds one page of a flagship-store search result: a total count, two strings for the next page,
 * and a list of entries. Each entry is a flat set of string fields about a page, its seller, its
 * brand, its images and its collect state. Data enters only through the setters and leaves through
 * the getters or toString, and nothing here validates, parses or copies values. The outer toString
 * calls the list's toString, which calls each entry's toString, so one call prints the whole tree.
 */
package com.telveno.android.data.search;

import java.util.List;

public class SearchFlagShipData {

    /**
     * Stays 0 until setCount runs, and nothing ties it to the list, so it need not equal
     * mbpage_list.size().
     */
    private int count;
    private String next_uri;
    private String next_page;
    /**
     * Null until setMbpage_list runs; the getter returns the same list object that was set, so a
     * change made through either reference is seen through the other.
     */
    private List<MbpageListBean> mbpage_list;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while count and the list are not, and a null
        // field prints as null; a fresh object prints SearchFlagShipData{count=0, next_uri='null',
        // next_page='null', mbpage_list=null}.
        return "SearchFlagShipData{" +
                "count=" + count +
                ", next_uri='" + next_uri + '\'' +
                ", next_page='" + next_page + '\'' +
                ", mbpage_list=" + mbpage_list +
                '}';
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getNext_uri() {
        return next_uri;
    }

    public void setNext_uri(String next_uri) {
        this.next_uri = next_uri;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<MbpageListBean> getMbpage_list() {
        return mbpage_list;
    }

    public void setMbpage_list(List<MbpageListBean> mbpage_list) {
        this.mbpage_list = mbpage_list;
    }

    /**
     * Static nested, so an entry can be created without an outer SearchFlagShipData instance;
     * every field is a String, including flag-like ones, so callers compare text rather than
     * booleans or numbers.
     */
    public static class MbpageListBean {

        private String pid;
        private String seller_id;
        private String brand_id;
        private String mul_store;
        private String title;
        private String title_en;
        private String fletter;
        private String page_logo;
        private String page_thumb;
        private String page_desc;
        private String img_url;
        private String activity_name;
        /**
         * Kept as text; any yes or no meaning is decided by the code that reads it, not here.
         */
        private String is_collect;
        private String brand_logo;
        private String brand_name;

        @Override
        public String toString() {
            // Prints all fifteen fields in declaration order, each in single quotes, and shows a
            // null field as 'null'.
            return "MbpageListBean{" +
                    "pid='" + pid + '\'' +
                    ", seller_id='" + seller_id + '\'' +
                    ", brand_id='" + brand_id + '\'' +
                    ", mul_store='" + mul_store + '\'' +
                    ", title='" + title + '\'' +
                    ", title_en='" + title_en + '\'' +
                    ", fletter='" + fletter + '\'' +
                    ", page_logo='" + page_logo + '\'' +
                    ", page_thumb='" + page_thumb + '\'' +
                    ", page_desc='" + page_desc + '\'' +
                    ", img_url='" + img_url + '\'' +
                    ", activity_name='" + activity_name + '\'' +
                    ", is_collect='" + is_collect + '\'' +
                    ", brand_logo='" + brand_logo + '\'' +
                    ", brand_name='" + brand_name + '\'' +
                    '}';
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getMul_store() {
            return mul_store;
        }

        public void setMul_store(String mul_store) {
            this.mul_store = mul_store;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_en() {
            return title_en;
        }

        public void setTitle_en(String title_en) {
            this.title_en = title_en;
        }

        public String getFletter() {
            return fletter;
        }

        public void setFletter(String fletter) {
            this.fletter = fletter;
        }

        public String getPage_logo() {
            return page_logo;
        }

        public void setPage_logo(String page_logo) {
            this.page_logo = page_logo;
        }

        public String getPage_thumb() {
            return page_thumb;
        }

        public void setPage_thumb(String page_thumb) {
            this.page_thumb = page_thumb;
        }

        public String getPage_desc() {
            return page_desc;
        }

        public void setPage_desc(String page_desc) {
            this.page_desc = page_desc;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public void setBrand_logo(String brand_logo) {
            this.brand_logo = brand_logo;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }
    }
}
