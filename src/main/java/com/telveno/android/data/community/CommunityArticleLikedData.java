/*
 * Holds a like list result: two counts kept as strings and a list of UserLikedListData, stored and
 * returned as given and null until set; getList returns the stored list itself, not a copy.
 */
package com.telveno.android.data.community;

import java.util.List;

/**

 * 社区文章点赞列表数据

 */

public class CommunityArticleLikedData {

    private String count;
    private String liked_count;
    private List<UserLikedListData> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLiked_count() {
        return liked_count;
    }

    public void setLiked_count(String liked_count) {
        this.liked_count = liked_count;
    }


    public List<UserLikedListData> getList() {
        return list;
    }

    public void setList(List<UserLikedListData> list) {
        this.list = list;
    }
}
