/*
 * Holds a list of GoodList items, a next_page string and one ShareInfo object. GoodList carries an
 * id, brand and product names, a thumbnail, two price strings and a groups_number string, all as
 * text. ShareInfo carries four share strings. Each nested type is a static Serializable bean, and
 * the outer object keeps its list and share object by reference.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团首页商品列表
 */
public class HomeCollageFragmentListData implements Serializable {
    private String next_page;
    /**
     * Only this field is a list; share_info is one object per instance of this class, not one per
     * GoodList.
     */
    private List<GoodList> list;
    private ShareInfo share_info;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<GoodList> getList() {
        return list;
    }

    public void setList(List<GoodList> list) {
        this.list = list;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    /**
     * Static nested; all seven fields are strings and null until set.
     */
    public static class GoodList implements Serializable {
        private String id;
        private String brand_name;
        private String product_name;
        private String product_thumb;
        /**
         * Both prices are strings kept next to each other without parsing. Comparing "99.00" with
         * "129.00" as text puts "99.00" last, because the first characters '9' and '1' decide, so
         * numeric conversion must come first.
         */
        private String fightgroups_price;
        private String product_price;
        /**
         * groups_number is text, so in a string sort "10" comes before "2".
         */
        private String groups_number;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_thumb() {
            return product_thumb;
        }

        public void setProduct_thumb(String product_thumb) {
            this.product_thumb = product_thumb;
        }

        public String getFightgroups_price() {
            return fightgroups_price;
        }

        public void setFightgroups_price(String fightgroups_price) {
            this.fightgroups_price = fightgroups_price;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getGroups_number() {
            return groups_number;
        }

        public void setGroups_number(String groups_number) {
            this.groups_number = groups_number;
        }
    }

    /**
     * Four strings only, with no link to any GoodList item; all are null until set.
     */
    public static class ShareInfo implements Serializable {
        private String share_title;
        private String share_content;
        private String share_image;
        private String share_url;

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
