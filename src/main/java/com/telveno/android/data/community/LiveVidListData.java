/*
 * Holds one page of entries, each with id, vid, status, created and duration strings, plus an
 * is_public value and a next_page value for the page as a whole.
 */
package com.telveno.android.data.community;

import java.util.List;

public class LiveVidListData {

    /**
     * is_public sits on the page, not on each entry, so it holds one value for the whole list as
     * delivered.
     */
    private String is_public;
    private String next_page;
    private List<ListEntity> list;

    public String getIs_public() {
        return is_public;
    }

    public void setIs_public(String is_public) {
        this.is_public = is_public;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Nothing is derived, so created and duration stay as the given text; adding up durations
     * means parsing each one first.
     */
    public static class ListEntity {
        private String id;
        private String vid;
        private String status;
        private String created;
        private String duration;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
