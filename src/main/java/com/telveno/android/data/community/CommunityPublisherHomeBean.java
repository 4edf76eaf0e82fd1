/*
 * Holds a publisher's community home page: a like value, a nested publisher profile, a share link
 * and a list of store entries, each set and read through plain accessors with no validation or
 * conversion. The two nested static classes carry no link back to the outer instance, and toString
 * walks the whole tree by delegating to their own toString methods.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityPublisherHomeBean {

    /**
     * Kept as an int here, while PublisherBean.liked is a String, so the two values need
     * conversion before being compared; when never set it reads 0.
     */
    private int liked;
    private PublisherBean publisher;
    private String share_url;
    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * changes made by a caller show through here; it stays null until set.
     */
    private List<StoreinfoBean> storeinfo;

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public void setPublisher(PublisherBean publisher) {
        this.publisher = publisher;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setStoreinfo(List<StoreinfoBean> storeinfo) {
        this.storeinfo = storeinfo;
    }

    public int getLiked() {
        return liked;
    }

    public PublisherBean getPublisher() {
        return publisher;
    }

    public String getShare_url() {
        return share_url;
    }

    public List<StoreinfoBean> getStoreinfo() {
        return storeinfo;
    }

    @Override
    public String toString() {
        // Null fields print as the text null; string fields are wrapped in single quotes, while
        // liked, publisher and storeinfo are not, the list being printed through List.toString and
        // so through StoreinfoBean.toString.
        return "CommunityPublisherHomeBean{" +
                "liked=" + liked +
                ", publisher=" + publisher +
                ", share_url='" + share_url + '\'' +
                ", storeinfo=" + storeinfo +
                '}';
    }

    public static class PublisherBean {

        private String avatar;
        private String face_img;
        private String liked;
        private String nickname;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setFace_img(String face_img) {
            this.face_img = face_img;
        }

        public void setLiked(String liked) {
            this.liked = liked;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getFace_img() {
            return face_img;
        }

        public String getLiked() {
            return liked;
        }

        public String getNickname() {
            return nickname;
        }

        @Override
        public String toString() {
            return "PublisherBean{" +
                    "avatar='" + avatar + '\'' +
                    ", face_img='" + face_img + '\'' +
                    ", liked='" + liked + '\'' +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }
    }

    public static class StoreinfoBean {

        private String order;
        private String type;
        private String url;

        public void setOrder(String order) {
            this.order = order;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getOrder() {
            return order;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "StoreinfoBean{" +
                    "order='" + order + '\'' +
                    ", type='" + type + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
