/*
 * One page of videos for a type: a vcount string, a next_page string and vlist, whose entries
 * carry id, title, thumb, type_name and a publisher nickname.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityHotVideoByTypeIdData {

    /**
     * vcount is stored separately from vlist, so it need not match vlist.size(); nothing here
     * checks the two.
     */
    private String vcount;
    private String next_page;
    private List<VlistEntity> vlist;

    public String getVcount() {
        return vcount;
    }

    public void setVcount(String vcount) {
        this.vcount = vcount;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    /**
     * Returns the stored list itself, which is null until setVlist is called, so callers must
     * check before iterating.
     */
    public List<VlistEntity> getVlist() {
        return vlist;
    }

    public void setVlist(List<VlistEntity> vlist) {
        this.vlist = vlist;
    }

    public static class VlistEntity {
        private String id;
        private String title;
        private String thumb;
        private String type_name;
        private PubliserEntity publiser;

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

        public PubliserEntity getPubliser() {
            return publiser;
        }

        public void setPubliser(PubliserEntity publiser) {
            this.publiser = publiser;
        }

        /**
         * This nested PubliserEntity is its own type holding only a nickname. It shares a simple
         * name with the operation package PubliserEntity and the one in CommunityArticleDetailData
         * but is separate from both.
         */
        public static class PubliserEntity {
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
