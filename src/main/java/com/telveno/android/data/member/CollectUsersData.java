/*
 * Holds a list of followed-user entries, each with an id, avatar, nickname and an int follow flag;
 * both classes implement Serializable. Unlike the paged list beans here, it has no next_page
 * field.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

/**
 * 关注的用户
 */
public class CollectUsersData implements Serializable {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity implements Serializable {
        private String fans_id;
        private String avatar;
        private String nickname;
        /** 1 已关注 */
        private int is_fans;

        public String getFans_id() {
            return fans_id;
        }

        public void setFans_id(String fans_id) {
            this.fans_id = fans_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getIs_fans() {
            return is_fans;
        }

        public void setIs_fans(int is_fans) {
            this.is_fans = is_fans;
        }
    }
}
