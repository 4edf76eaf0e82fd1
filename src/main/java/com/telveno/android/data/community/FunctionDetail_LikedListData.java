/*
 * Holds one page of liked-by entries, each an avatar and a username string, with count and
 * next_page kept as text.
 */
package com.telveno.android.data.community;

import java.util.List;

public class FunctionDetail_LikedListData {

    /**
     * count is stored apart from list, so the two need not agree; for example, count may be "40"
     * while the page holds ten entries.
     */
    private String count;
    private String next_page;
    private List<ListBean> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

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
        private String avatar;
        private String username;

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
    }
}
