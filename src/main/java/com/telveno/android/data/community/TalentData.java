/*
 * Holds one page of user entries plus a next_page marker; each entry has an id, nickname, avatar,
 * rank title, two like counts, a follow flag and a list of articles. Each article pairs an id with
 * a thumbnail object whose type is reused from ArticleListData.ListBean rather than defined here.
 * None of these classes implement Serializable, and accessors only store and return values.
 */
package com.telveno.android.data.community;

import java.util.List;

public class TalentData {

    private String next_page;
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

    /**
     * One user entry in the page.
     */
    public static class ListBean {
        private String suid;
        private String nickname;
        private String avatar;
        private String title_rank;
        /**
         * Two separate like counts, liked and article_liked, both kept as Strings with no relation
         * enforced between them.
         */
        private String liked;
        private String article_liked;
        /**
         * An int, so it reads 0 when never set; compare it numerically, not as text as with the
         * String is_fans in MyFunctionDetailData.
         */
        private int is_fans;
        private List<ArticleListBean> article_list;

        public String getSuid() {
            return suid;
        }

        public void setSuid(String suid) {
            this.suid = suid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTitle_rank() {
            return title_rank;
        }

        public void setTitle_rank(String title_rank) {
            this.title_rank = title_rank;
        }

        public String getLiked() {
            return liked;
        }

        public void setLiked(String liked) {
            this.liked = liked;
        }

        public String getArticle_liked() {
            return article_liked;
        }

        public void setArticle_liked(String article_liked) {
            this.article_liked = article_liked;
        }

        public int getIs_fans() {
            return is_fans;
        }

        public void setIs_fans(int is_fans) {
            this.is_fans = is_fans;
        }

        public List<ArticleListBean> getArticle_list() {
            return article_list;
        }

        public void setArticle_list(List<ArticleListBean> article_list) {
            this.article_list = article_list;
        }

        /**
         * One article preview; thumb_info stays null until setThumb_info runs.
         */
        public static class ArticleListBean {
            private String id;
            /**
             * Typed with ArticleListData's nested bean, so changing that class changes what this
             * field can hold.
             */
            private ArticleListData.ListBean.ThumbInfoBean thumb_info;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public ArticleListData.ListBean.ThumbInfoBean getThumb_info() {
                return thumb_info;
            }

            public void setThumb_info(ArticleListData.ListBean.ThumbInfoBean thumb_info) {
                this.thumb_info = thumb_info;
            }
        }
    }
}
