/*
 * Models a grouped brand list: the top level holds MbpageListBean groups, and each group has a
 * first_name label and a child list of ChildBean brand entries. Data goes in through the setters
 * and comes back out through the getters unchanged. The getters return the stored list references,
 * so a caller that edits a returned list edits this object.
 */
package com.telveno.android.data.commodity;

import java.util.List;

public class BrandFlagShipChooseData {

    /**
     * Stays null until setMbpage_list is called, so callers must treat a null list and an empty
     * list as different cases.
     */
    private List<MbpageListBean> mbpage_list;

    public void setMbpage_list(List<MbpageListBean> mbpage_list) {
        this.mbpage_list = mbpage_list;
    }

    public List<MbpageListBean> getMbpage_list() {
        return mbpage_list;
    }

    /**
     * One group; its first_name and its child list are set separately, so nothing ties the label
     * to the fletter values of its entries.
     */
    public static class MbpageListBean {
        private String first_name;

        private List<ChildBean> child;

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public String getFirst_name() {
            return first_name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * One brand entry in a group; all fourteen fields, ids and mul_store included, are
         * strings, so any number in them must be parsed by the caller.
         */
        public static class ChildBean {
            private String brand_id;
            private String brand_name;
            private String fletter;
            private String brand_logo;
            private String activity_name;
            private String pid;
            private String page_desc;
            private String img_url;
            private String page_logo;
            private String seller_id;
            private String page_thumb;
            /**
             * mul_store is a String here, while BrandFlagShipData declares its top-level mul_store
             * as an int, so values moved between these classes need converting.
             */
            private String mul_store;
            private String title;
            /**
             * title and title_en are stored apart, and neither getter falls back to the other when
             * one of them is null.
             */
            private String title_en;

            /**
             * Each setter writes only the field of the same name; their order has no effect.
             */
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
}
