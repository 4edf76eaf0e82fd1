/*
 * Models a paged list of followed entries. UserFollow itself has no members and only serves as the
 * container for the static DataBean, which holds a next URL, a next-page marker and a list of
 * ListBean entries. Each ListBean carries ids (id, brand_id, user_id, page_id, pid), a title, logo
 * and image URLs, an add time, and the fletter and cactivity strings.
 */
package com.telveno.android.data.member;

import java.util.List;

public class UserFollow {

    /**
     * Static nested, so a DataBean can be created on its own without any UserFollow instance; the
     * same holds for ListBean inside it.
     */
    public static class DataBean {

        private String next_url;
        /**
         * next_url and next_page are both kept as Strings, and nothing here ties one to the other.
         * Paging code decides which one to use and how to treat null when neither was set.
         */
        private String next_page;
        private List<ListBean> list;

        public void setNext_url(String next_url) {
            this.next_url = next_url;
        }

        public void setNext_page(String next_page) {
            this.next_page = next_page;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getNext_url() {
            return next_url;
        }

        public String getNext_page() {
            return next_page;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this DataBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Entries are plain holders with no equals or hashCode override, so two entries with the
         * same id are still different objects in sets and lookups.
         */
        public static class ListBean {

            private String id;
            private String brand_id;
            private String title;
            private String page_logo;
            private String add_time;
            private String user_id;
            private String img_url;
            private String page_id;
            private String pid;
            private String fletter;
            private String cactivity;

            public void setId(String id) {
                this.id = id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPage_logo(String page_logo) {
                this.page_logo = page_logo;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setPage_id(String page_id) {
                this.page_id = page_id;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setFletter(String fletter) {
                this.fletter = fletter;
            }

            public void setCactivity(String cactivity) {
                this.cactivity = cactivity;
            }

            public String getId() {
                return id;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public String getTitle() {
                return title;
            }

            public String getPage_logo() {
                return page_logo;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getPage_id() {
                return page_id;
            }

            public String getPid() {
                return pid;
            }

            public String getFletter() {
                return fletter;
            }

            public String getCactivity() {
                return cactivity;
            }
        }
    }
}
