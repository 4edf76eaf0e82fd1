/*
 * Holds one page of followed stores with a next-page marker and a next-page URL, all kept as
 * given. Neither this class nor its item type implements Serializable.
 */
package com.telveno.android.data.operation;

import java.util.List;

public class FollowBrandFragshipStoresData {
    /**
     * Null until setList is called. getList returns the stored reference itself.
     */
    private List<FollowBrandFragshipStore> list;
    /**
     * next_page is a String here, while CashBrandCardListData uses an int for a field of the same
     * name, so code shared between the two must convert.
     */
    private String next_page;
    private String next_url;

    public List<FollowBrandFragshipStore> getList() {
        return list;
    }

    public void setList(List<FollowBrandFragshipStore> list) {
        this.list = list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public String getNext_url() {
        return next_url;
    }

    public void setNext_url(String next_url) {
        this.next_url = next_url;
    }

    /**
     * Inner (non-static) class, so an item can only be created with new from an enclosing
     * FollowBrandFragshipStoresData instance.
     */
    public class FollowBrandFragshipStore {
        private String add_time;
        /**
         * fletter is one String, and no length or case is enforced here.
         */
        private String fletter;
        private String brand_id;
        private String page_logo;
        private String title;
        private String page_id;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getFletter() {
            return fletter;
        }

        public void setFletter(String fletter) {
            this.fletter = fletter;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getPage_logo() {
            return page_logo;
        }

        public void setPage_logo(String page_logo) {
            this.page_logo = page_logo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public String getPage_id() {
            return page_id;
        }

        public void setPage_id(String page_id) {
            this.page_id = page_id;
        }
    }
}
