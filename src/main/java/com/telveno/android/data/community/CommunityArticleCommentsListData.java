/*
 * A page of CommentData entries plus a next_page string; the getter hands back the stored list
 * itself, so edits made through it change this object.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityArticleCommentsListData {

    private String next_page;
    private List<CommentData> list;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<CommentData> getList() {
        return list;
    }

    public void setList(List<CommentData> list) {
        this.list = list;
    }
}
