package com.telveno.android.data.community;

import java.util.List;

public class CommunityVedioLikedListData {

    private String count;
    private List<UserLikedListData> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<UserLikedListData> getList() {
        return list;
    }

    public void setList(List<UserLikedListData> list) {
        this.list = list;
    }
}
