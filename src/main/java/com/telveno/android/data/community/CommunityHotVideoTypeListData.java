/*
 * Wraps a single list of video types, each an id and type_name pair kept as strings; the getter
 * returns the stored list, which is null until set.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityHotVideoTypeListData {

    private List<VideotypeEntity> videotype;

    public List<VideotypeEntity> getVideotype() {
        return videotype;
    }

    public void setVideotype(List<VideotypeEntity> videotype) {
        this.videotype = videotype;
    }

    /**
     * Entries are plain pairs; nothing here stops two entries from sharing an id.
     */
    public static class VideotypeEntity {
        private String id;
        private String type_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
