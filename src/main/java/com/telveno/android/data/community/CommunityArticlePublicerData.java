/*
 * Holds one page of a publisher's articles along with that publisher's profile: paging fields and
 * a count, one user_info record, and a list of article entries. Each entry has its own small
 * publisher record and one thumbnail record that can carry a list of ImgTagsData. Everything is
 * stored and returned unchanged, with no validation, copying or derived data, and none of these
 * classes implements Serializable. user_info is per page while each entry's publiser is per
 * article, so the same person's details can appear in both places and nothing here keeps them in
 * step.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityArticlePublicerData {

    /**
     * count, next_page and next_url are Strings, as in the activity page type, and read null until
     * set.
     */
    private String count;
    private String next_page;
    private String next_url;
    /**
     * Null until setUser_info runs; check it before reading any profile field.
     */
    private UserInfoBean user_info;
    /**
     * Null until setList runs; getList returns this same list rather than a copy.
     */
    private List<ListBean> list;

    public void setCount(String count) {
        this.count = count;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setNext_url(String next_url) {
        this.next_url = next_url;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getCount() {
        return count;
    }

    public String getNext_page() {
        return next_page;
    }

    public String getNext_url() {
        return next_url;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Publisher profile with counts split by type: collection_count and liked_count are ints
     * reading 0 when unset, while fans_count is a String reading null. Code treating them alike
     * must parse fans_count with Integer.parseInt, where "7" gives 7 but null or empty text throws
     * NumberFormatException.
     */
    public static class UserInfoBean {

        private int collection_count;
        private int liked_count;
        private String avatar;
        private String fans_count;
        /**
         * is_fans and is_self are ints; 0 stands both for unset and for an explicit 0.
         */
        private int is_fans;
        private int is_self;
        private String nickname;
        private String rank_id;
        private String sex;
        private String user_describe;
        /**
         * user_id here is a String, while ListBean.PubliserBean below holds user_id as an int, so
         * comparing the two needs a conversion, e.g. "42" parsed to 42.
         */
        private String user_id;
        private String username;
        /**
         * title_rank is separate from rank_id; nothing here derives one from the other.
         */
        private String title_rank;

        public String getTitle_rank() {
            return title_rank;
        }

        public void setTitle_rank(String title_rank) {
            this.title_rank = title_rank;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCollection_count(int collection_count) {
            this.collection_count = collection_count;
        }

        public void setFans_count(String fans_count) {
            this.fans_count = fans_count;
        }

        public void setIs_fans(int is_fans) {
            this.is_fans = is_fans;
        }

        public void setIs_self(int is_self) {
            this.is_self = is_self;
        }

        public void setLiked_count(int liked_count) {
            this.liked_count = liked_count;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRank_id(String rank_id) {
            this.rank_id = rank_id;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUser_describe(String user_describe) {
            this.user_describe = user_describe;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getCollection_count() {
            return collection_count;
        }

        public String getFans_count() {
            return fans_count;
        }

        public int getIs_fans() {
            return is_fans;
        }

        public int getIs_self() {
            return is_self;
        }

        public int getLiked_count() {
            return liked_count;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRank_id() {
            return rank_id;
        }

        public String getSex() {
            return sex;
        }

        public String getUser_describe() {
            return user_describe;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }
    }

    /**
     * One article entry. Its counts, comments_count, img_count, liked_count, tag_count and views,
     * are all Strings, unlike liked_count in UserInfoBean, which is an int; sorting them as text
     * puts "9" after "10".
     */
    public static class ListBean {

        private String add_time;
        private String comments_count;
        private String id;
        private String img_count;
        /**
         * is_liked and is_publish are text, null when unset; a flag test compares strings, not
         * numbers.
         */
        private String is_liked;
        private String is_publish;
        private String liked_count;
        /**
         * Null when absent; this is the PubliserBean nested below, not the activity page's type of
         * the same name.
         */
        private PubliserBean publiser;
        private String status;
        private String tag_count;
        /**
         * A single thumbnail record per entry, null when absent.
         */
        private ThumbInfoBean thumb_info;
        private String title;
        /**
         * type and type_name are separate strings; nothing here ties a type to its name.
         */
        private String type;
        private String type_name;
        private String update_time;
        private String user_id;
        private String views;

        /**
         * These liked_count accessors come first but, like all others here, assign and return the
         * value as given.
         */
        public String getLiked_count() {
            return liked_count;
        }

        public void setLiked_count(String liked_count) {
            this.liked_count = liked_count;
        }
        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setComments_count(String comments_count) {
            this.comments_count = comments_count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg_count(String img_count) {
            this.img_count = img_count;
        }

        public void setIs_liked(String is_liked) {
            this.is_liked = is_liked;
        }

        public void setIs_publish(String is_publish) {
            this.is_publish = is_publish;
        }

        public void setPubliser(PubliserBean publiser) {
            this.publiser = publiser;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTag_count(String tag_count) {
            this.tag_count = tag_count;
        }

        public void setThumb_info(ThumbInfoBean thumb_info) {
            this.thumb_info = thumb_info;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getComments_count() {
            return comments_count;
        }

        public String getId() {
            return id;
        }

        public String getImg_count() {
            return img_count;
        }

        public String getIs_liked() {
            return is_liked;
        }

        public String getIs_publish() {
            return is_publish;
        }

        public PubliserBean getPubliser() {
            return publiser;
        }

        public String getStatus() {
            return status;
        }

        public String getTag_count() {
            return tag_count;
        }

        public ThumbInfoBean getThumb_info() {
            return thumb_info;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getViews() {
            return views;
        }

        /**
         * Minimal publisher record for one article: nickname, url and an int user_id that reads 0
         * when unset.
         */
        public static class PubliserBean {

            private String nickname;
            private String url;
            private int user_id;

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUrl() {
                return url;
            }

            public int getUser_id() {
                return user_id;
            }
        }

        /**
         * Thumbnail record of an article. img_w and img_h are ints that read 0 when unset, so a
         * ratio computed from them needs a zero check; with width 400 and height 600, img_h /
         * img_w in int arithmetic gives 1 while floating division gives 1.5.
         */
        public static class ThumbInfoBean {

            private String article_id;
            private String content;
            private int img_h;
            private int img_w;
            /**
             * sort is stored as given; nothing in this class orders thumbnails or tags by it.
             */
            private int sort;
            private String thumb;
            /**
             * Null until setImg_tags runs, so readers must handle null as well as an empty list;
             * getImg_tags returns this same list object.
             */
            private List<ImgTagsData> img_tags;

            /**
             * Setters here store values without checks, so any combination of empty text and zero
             * sizes can be stored.
             */
            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setImg_h(int img_h) {
                this.img_h = img_h;
            }

            public void setImg_w(int img_w) {
                this.img_w = img_w;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getArticle_id() {
                return article_id;
            }

            public String getContent() {
                return content;
            }

            public int getImg_h() {
                return img_h;
            }

            public int getImg_w() {
                return img_w;
            }

            /**
             * Returns the stored list, not a copy; edits through it change this thumbnail.
             */
            public List<ImgTagsData> getImg_tags() {
                return img_tags;
            }

            public void setImg_tags(List<ImgTagsData> img_tags) {
                this.img_tags = img_tags;
            }

            public int getSort() {
                return sort;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }

}
