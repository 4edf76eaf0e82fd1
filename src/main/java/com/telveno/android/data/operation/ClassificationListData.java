/*
 * Describes one second-level category with its id and cata_name, a list of Adv_info ads and a list
 * of Child_list sub-categories that each carry id, cata_name and cata_thumb. The two lists are
 * independent, and nothing ties an ad to a child. Adv_info has the same three ad fields as
 * AdBigImageData but is a separate type, so values pass between them only by copying field by
 * field.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 二级分类及其子分类
 */
public class ClassificationListData implements Serializable {
    private String id;
    private String cata_name;
    /**
     * Both lists are stored by reference and start null, so code showing them must guard against
     * null as well as empty.
     */
    private List<Adv_info> adv_info;
    private List<Child_list> child_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCata_name() {
        return cata_name;
    }

    public void setCata_name(String cata_name) {
        this.cata_name = cata_name;
    }

    public List<Adv_info> getAdv_info() {
        return adv_info;
    }

    public void setAdv_info(List<Adv_info> adv_info) {
        this.adv_info = adv_info;
    }

    public List<Child_list> getChild_list() {
        return child_list;
    }

    public void setChild_list(List<Child_list> child_list) {
        this.child_list = child_list;
    }

    public static class Adv_info implements Serializable {
        private String ad_name;
        private String ad_link;
        private String ad_code;

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public String getAd_link() {
            return ad_link;
        }

        public void setAd_link(String ad_link) {
            this.ad_link = ad_link;
        }

        public String getAd_code() {
            return ad_code;
        }

        public void setAd_code(String ad_code) {
            this.ad_code = ad_code;
        }
    }

    /**
     * Child_list reuses the outer names id and cata_name; being static, it has its own fields and
     * cannot reach the parent category's values.
     */
    public static class Child_list implements Serializable {
        private String id;
        private String cata_name;
        private String cata_thumb;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCata_name() {
            return cata_name;
        }

        public void setCata_name(String cata_name) {
            this.cata_name = cata_name;
        }

        public String getCata_thumb() {
            return cata_thumb;
        }

        public void setCata_thumb(String cata_thumb) {
            this.cata_thumb = cata_thumb;
        }
    }
}
