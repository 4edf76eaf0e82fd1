/*
 * Holds one page of UserLikedListData entries together with a count and a next_page value, stored
 * exactly as given.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityVedioLikedListData {

    /**
     * count is text, so parse it before any arithmetic; nothing ties it to the size of list.
     */
    private String count;
    private String next_page;
    private List<UserLikedListData> list;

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

    public List<UserLikedListData> getList() {
        return list;
    }

    public void setList(List<UserLikedListData> list) {
        this.list = list;
    }
}
