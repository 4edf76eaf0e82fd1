/*
 * Pairs an image URL string with a list of Type entries, each holding an id, a name and a checked
 * flag that can be changed in place through setIs_checked.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈类型
 */
public class FeedBackData implements Serializable {
    private String img_url;
    private List<Type> type;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public List<Type> getType() {
        return type;
    }

    public void setType(List<Type> type) {
        this.type = type;
    }

    public static class Type implements Serializable {
        private String type_id;
        private String type_name;
        /**
         * The only non-String field of Type, false until set; getType hands out the live list, so
         * toggling this flag on an element changes the entry held here.
         */
        private boolean is_checked;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public boolean isIs_checked() {
            return is_checked;
        }

        public void setIs_checked(boolean is_checked) {
            this.is_checked = is_checked;
        }
    }
}
