/*
 * Holds one page of video entries plus a next_page value. Each entry carries id, title, thumb,
 * type_name, remark, update_time and watch_number as strings, and a boolean check flag, which is
 * the only field in the entry that is not a String.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityMyVideoData {

    /**
     * next_page is null until set, and the class does not interpret it, so any end-of-list rule
     * belongs to whoever reads it.
     */
    private String next_page;
    /**
     * The getter and setter share this reference without copying, so edits made through either one
     * change the same list; it is null until set.
     */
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

    public static class ListBean {
        private String id;
        private String title;
        private String thumb;
        private String type_name;
        private String remark;
        private String update_time;
        /**
         * Kept as text, so any numeric use needs parsing first.
         */
        private String watch_number;
        /**
         * Primitive, so it starts as false rather than null; isCheck follows the JavaBean naming
         * for boolean getters.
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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getWatch_number() {
            return watch_number;
        }

        public void setWatch_number(String watch_number) {
            this.watch_number = watch_number;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
