/*
 * Holds one page of entries: two int page counters and a list of entries, each a set of nine
 * String fields with plain accessors. Both levels have toString, so printing the page prints every
 * entry. The outer shape matches CommunityFollowListBean, but the nested VlistBean here is a
 * separate type with more fields, so entries of one cannot go into the other's list.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityPublisherGetvListByPidBean {

    /**
     * Ints read 0 when never set, so an unset page counter and a stored 0 look the same.
     */
    private int next_page;
    private int vcount;
    /**
     * The same List reference goes in and out, with no copy. It is null until setVlist is called.
     */
    private List<VlistBean> vlist;

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    public void setVcount(int vcount) {
        this.vcount = vcount;
    }

    public void setVlist(List<VlistBean> vlist) {
        this.vlist = vlist;
    }

    public int getNext_page() {
        return next_page;
    }

    public int getVcount() {
        return vcount;
    }

    public List<VlistBean> getVlist() {
        return vlist;
    }

    /**
     * Concatenation calls the list's toString, which calls VlistBean.toString per entry. With
     * vcount 1 and one entry holding only id "7", it prints vcount=1, vlist=[VlistBean{id='7',
     * remark='null', ...}].
     */
    @Override
    public String toString() {
        return "CommunityPublisherGetvListByPidBean{" +
                "next_page=" + next_page +
                ", vcount=" + vcount +
                ", vlist=" + vlist +
                '}';
    }

    /**
     * A distinct type from CommunityFollowListBean.VlistBean despite the same simple name. The
     * import or qualified name decides which one a caller gets.
     */
    public static class VlistBean {

        private String id;
        private String remark;
        private String suid;
        private String thumb;
        private String title;
        private String type_name;
        private String update_time;
        private String url;
        private String user_id;

        public void setId(String id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSuid(String suid) {
            this.suid = suid;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public String getSuid() {
            return suid;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getType_name() {
            return type_name;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUrl() {
            return url;
        }

        public String getUser_id() {
            return user_id;
        }

        /**
         * Every field is wrapped in quotes, so an unset field prints as 'null' and cannot be told
         * apart from the stored text "null".
         */
        @Override
        public String toString() {
            return "VlistBean{" +
                    "id='" + id + '\'' +
                    ", remark='" + remark + '\'' +
                    ", suid='" + suid + '\'' +
                    ", thumb='" + thumb + '\'' +
                    ", title='" + title + '\'' +
                    ", type_name='" + type_name + '\'' +
                    ", update_time='" + update_time + '\'' +
                    ", url='" + url + '\'' +
                    ", user_id='" + user_id + '\'' +
                    '}';
        }
    }
}
