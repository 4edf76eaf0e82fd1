/*
 * Holds everything for one project's detail: a Project_info object, five lists of nested parts,
 * two title and content objects, a Share_info object, two URL strings and an int is_collect. Each
 * nested type is a small serializable bean of strings, except that Project_info and Hot_project
 * also hold an int. Every reference field starts null and every int starts at 0, so readers must
 * null-check each part before use.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleServiceProjectDetaiData implements Serializable {
    /**
     * A single object rather than a list, and null until setProject_info runs, so reading its
     * fields needs a null check first.
     */
    private Project_info project_info;

    public Project_info getProject_info() {
        return project_info;
    }

    public void setProject_info(Project_info project_info) {
        this.project_info = project_info;
    }

    /**
     * An ordered list of name and value string pairs, and nothing here stops duplicate names or
     * null values.
     */
    private List<Project_attr> project_attr;

    public List<Project_attr> getProject_attr() {
        return project_attr;
    }

    public void setProject_attr(List<Project_attr> project_attr) {
        this.project_attr = project_attr;
    }

    /**
     * Each element wraps one img string instead of holding the string directly, so a list of
     * strings must be mapped into Project_images objects before it is set.
     */
    private List<Project_images> project_images;

    public List<Project_images> getProject_images() {
        return project_images;
    }

    public void setProject_images(List<Project_images> project_images) {
        this.project_images = project_images;
    }

    private List<Project_content> project_content;

    public List<Project_content> getProject_content() {
        return project_content;
    }

    public void setProject_content(List<Project_content> project_content) {
        this.project_content = project_content;
    }

    /**
     * Hot_project has the same three fields as OverseaModuleServiceProjectData.Ovsproject_project
     * but is a separate type, so elements cannot move between the two lists without copying
     * fields.
     */
    private List<Hot_project> hot_project;

    public List<Hot_project> getHot_project() {
        return hot_project;
    }

    public void setHot_project(List<Hot_project> hot_project) {
        this.hot_project = hot_project;
    }

    /**
     * Its article_id is a String, while the ids in Hot_project are ints.
     */
    private List<Project_advice> project_advice;

    public List<Project_advice> getProject_advice() {
        return project_advice;
    }

    public void setProject_advice(List<Project_advice> project_advice) {
        this.project_advice = project_advice;
    }

    /**
     * A single object, null until set, holding one title and content pair unlike the lists above.
     */
    private Bespeak_info bespeak_info;

    public Bespeak_info getBespeak_info() {
        return bespeak_info;
    }

    public void setBespeak_info(Bespeak_info bespeak_info) {
        this.bespeak_info = bespeak_info;
    }

    private Project_advantage project_advantage;

    public Project_advantage getProject_advantage() {
        return project_advantage;
    }

    public void setProject_advantage(Project_advantage project_advantage) {
        this.project_advantage = project_advantage;
    }

    /**
     * Holds four strings and is null until set, so any use of its fields must check the object
     * first.
     */
    private Share_info share_info;

    public Share_info getShare_info() {
        return share_info;
    }

    public void setShare_info(Share_info share_info) {
        this.share_info = share_info;
    }

    /**
     * Both values are plain strings with no check on their form.
     */
    private String project_introduce_url;
    private String appoint_url;

    public String getProject_introduce_url() {
        return project_introduce_url;
    }

    public void setProject_introduce_url(String project_introduce_url) {
        this.project_introduce_url = project_introduce_url;
    }

    public String getAppoint_url() {
        return appoint_url;
    }

    public void setAppoint_url(String appoint_url) {
        this.appoint_url = appoint_url;
    }

    /**
     * An int that reads 0 before any set, and this class places no limit on which values it may
     * take.
     */
    private int is_collect;

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public static class Project_info implements Serializable {
        /**
         * Another int defaulting to 0, with no validation of its value.
         */
        private int is_fund;

        public int getIs_fund() {
            return is_fund;
        }

        public void setIs_fund(int is_fund) {
            this.is_fund = is_fund;
        }

        /**
         * The three agreement strings are independent, so any one may be null even when the others
         * are set.
         */
        private String agreement_name;
        private String agreement_content;
        private String agreement_notice;
        private String project_title;
        /**
         * project_price is a String, so arithmetic or sorting on it needs parsing and must handle
         * null or non-numeric text.
         */
        private String project_price;
        private String project_desc;

        public String getAgreement_name() {
            return agreement_name;
        }

        public void setAgreement_name(String agreement_name) {
            this.agreement_name = agreement_name;
        }

        public String getAgreement_content() {
            return agreement_content;
        }

        public void setAgreement_content(String agreement_content) {
            this.agreement_content = agreement_content;
        }

        public String getAgreement_notice() {
            return agreement_notice;
        }

        public void setAgreement_notice(String agreement_notice) {
            this.agreement_notice = agreement_notice;
        }

        public String getProject_title() {
            return project_title;
        }

        public void setProject_title(String project_title) {
            this.project_title = project_title;
        }

        public String getProject_price() {
            return project_price;
        }

        public void setProject_price(String project_price) {
            this.project_price = project_price;
        }

        public String getProject_desc() {
            return project_desc;
        }

        public void setProject_desc(String project_desc) {
            this.project_desc = project_desc;
        }
    }

    /**
     * Both fields are strings and may each be null independently.
     */
    public static class Project_attr implements Serializable {
        private String attr_name;
        private String attr_value;

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public String getAttr_value() {
            return attr_value;
        }

        public void setAttr_value(String attr_value) {
            this.attr_value = attr_value;
        }
    }

    public static class Project_images implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Pairs a name with a content string, and neither one is required to be set.
     */
    public static class Project_content implements Serializable {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Has the same fields as Ovsproject_project, with an int id that reads 0 when unset.
     */
    public static class Hot_project implements Serializable {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private String project_title;
        private String project_img;

        public String getProject_title() {
            return project_title;
        }

        public void setProject_title(String project_title) {
            this.project_title = project_title;
        }

        public String getProject_img() {
            return project_img;
        }

        public void setProject_img(String project_img) {
            this.project_img = project_img;
        }
    }

    /**
     * Three strings, with article_id kept as text rather than an int.
     */
    public static class Project_advice implements Serializable {
        private String article_id;
        private String title;
        private String thumb;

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
    }

    /**
     * Same title and content layout as Project_advantage but a distinct class, so code written for
     * one does not accept the other.
     */
    public static class Bespeak_info implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class Project_advantage implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * All four values are strings, and share_images is a single String, not a list.
     */
    public static class Share_info implements Serializable {
        private String share_title;
        private String share_content;
        private String share_images;
        private String share_url;

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_images() {
            return share_images;
        }

        public void setShare_images(String share_images) {
            this.share_images = share_images;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
