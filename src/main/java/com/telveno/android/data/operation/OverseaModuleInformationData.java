/*
 * Holds one page of advice articles together with a next_page string. The nested Ovsadvice_advice
 * is also the element type of OverseaModuleInformationCollectionData, so adding, removing or
 * renaming a field here alters both classes. Because no serialVersionUID is declared, such a
 * change also breaks reading of instances serialized before it.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleInformationData implements Serializable {
    private List<Ovsadvice_advice> ovsadvice_advice;

    public List<Ovsadvice_advice> getOvsadvice_advice() {
        return ovsadvice_advice;
    }

    public void setOvsadvice_advice(List<Ovsadvice_advice> ovsadvice_advice) {
        this.ovsadvice_advice = ovsadvice_advice;
    }

    private String next_page;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    /**
     * All five fields are Strings, add_time and type included, so any ordering or filtering by
     * them must parse the text first; no parsing happens here.
     */
    public static class Ovsadvice_advice implements Serializable {
        private String article_id;
        private String title;
        private String thumb;
        private String add_time;
        private String type;

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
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

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
