/*
 * One page of videos, each with id, title, thumb, type_name and a publisher reduced to a nickname.
 * The list and next_page are stored by reference and returned as is, and both are null until set.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityArticlePublicerVideoData {

    private String next_page;
    private List<VideoBean> list;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<VideoBean> getList() {
        return list;
    }

    public void setList(List<VideoBean> list) {
        this.list = list;
    }

    /**
     * Same fields as CommunityHotVideoByTypeIdData.VlistEntity but a separate type, so a list of
     * one cannot be used as a list of the other without copying each entry.
     */
    public static class VideoBean {
        private String id;
        private String title;
        private String thumb;
        private String type_name;
        private PubliserBean publiser;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public PubliserBean getPubliser() {
            return publiser;
        }

        public void setPubliser(PubliserBean publiser) {
            this.publiser = publiser;
        }

        /**
         * The publisher holds only a nickname; code that needs a user id or avatar for a video
         * cannot get it from this type.
         */
        public static class PubliserBean {
            private String nickname;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
