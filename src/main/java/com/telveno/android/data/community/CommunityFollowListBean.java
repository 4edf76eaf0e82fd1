/*
 * Holds one page of a followed-user list: two int page counters and a list of small user entries.
 * Both levels have plain accessors and a toString, so printing the page prints every entry too.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityFollowListBean {

    /**
     * Both ints read 0 when never set, which cannot be told apart from a stored 0.
     */
    private int next_page;
    private int vcount;

    /**
     * Stored and returned as the same List reference, with no copy. It is null until setVlist is
     * called.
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
     * Concatenation calls the list's toString, which calls VlistBean.toString on each entry. A
     * null list prints as null, for example CommunityFollowListBean{next_page=2, vcount=0,
     * vlist=null}.
     */
    @Override
    public String toString() {
        return "CommunityFollowListBean{" +
                "next_page=" + next_page +
                ", vcount=" + vcount +
                ", vlist=" + vlist +
                '}';
    }

    public static class VlistBean {
        private String nickname;
        private String url;
        private String user_id;

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUrl() {
            return url;
        }

        public String getUser_id() {
            return user_id;
        }

        @Override
        public String toString() {
            return "VlistBean{" +
                    "nickname='" + nickname + '\'' +
                    ", url='" + url + '\'' +
                    ", user_id='" + user_id + '\'' +
                    '}';
        }
    }
}
