/*
 * One page of articles with next_page and a list of ListBean entries. Each entry mixes string
 * fields set from outside with a boolean check flag that defaults to false.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityMyArticleListData {

    private String next_page;
    private List<ListBean> list;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A different type from ArticleListData.ListBean despite the same simple name. It has no
     * publisher or thumbnail and adds img_count, img_list and tag_count.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String add_time;
        private String img_count;
        /**
         * img_list is a single string, not a list, so any split into separate images is left to
         * the caller; img_count is kept apart and is not checked against it.
         */
        private String img_list;
        private String tag_count;
        /**
         * A primitive boolean, so a new entry starts as false.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getImg_count() {
            return img_count;
        }

        public void setImg_count(String img_count) {
            this.img_count = img_count;
        }

        public String getImg_list() {
            return img_list;
        }

        public void setImg_list(String img_list) {
            this.img_list = img_list;
        }

        public String getTag_count() {
            return tag_count;
        }

        public void setTag_count(String tag_count) {
            this.tag_count = tag_count;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
