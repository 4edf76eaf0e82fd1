/*
 * One page of users shown as avatar and username, with a count and a next_page marker, all kept as
 * strings.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityArticleLikeListData {

    /**
     * count is kept apart from the list, so it need not equal list.size(); nothing here compares
     * them.
     */
    private String count;
    private String next_page;
    private List<ListEntity> list;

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

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Each entry is only an avatar and a username; there is no id field to tell two users with the
     * same name apart.
     */
    public static class ListEntity {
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
