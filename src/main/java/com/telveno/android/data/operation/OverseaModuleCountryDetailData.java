/*
 * Gathers the data for a single country: one Country_info header, a list of project categories
 * that each hold their own project list, success-case and advice article entries,
 * question-and-answer pairs, and an is_liked int. Every nested type implements Serializable
 * because serializing the outer object reaches each referenced object, and a non-serializable one
 * would throw NotSerializableException. No class here declares serialVersionUID, so the runtime
 * computes one from the class shape. Adding or renaming a field therefore makes instances
 * serialized before the change unreadable.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleCountryDetailData implements Serializable {
    /**
     * Null until set, so callers must check this header before reading the name or flag from it.
     */
    private Country_info country_info;

    public Country_info getCountry_info() {
        return country_info;
    }

    public void setCountry_info(Country_info country_info) {
        this.country_info = country_info;
    }

    private List<Project_info> project_info;

    /**
     * Each list getter returns the stored reference, not a copy, so a caller that sorts or filters
     * it changes this object's data.
     */
    public List<Project_info> getProject_info() {
        return project_info;
    }

    public void setProject_info(List<Project_info> project_info) {
        this.project_info = project_info;
    }

    private List<Country_success_case> country_success_case;

    public List<Country_success_case> getCountry_success_case() {
        return country_success_case;
    }

    public void setCountry_success_case(List<Country_success_case> country_success_case) {
        this.country_success_case = country_success_case;
    }

    private List<Country_advice> country_advice;

    public List<Country_advice> getCountry_advice() {
        return country_advice;
    }

    public void setCountry_advice(List<Country_advice> country_advice) {
        this.country_advice = country_advice;
    }

    private List<Interaction_answer> interaction_answer;

    public List<Interaction_answer> getInteraction_answer() {
        return interaction_answer;
    }

    public void setInteraction_answer(List<Interaction_answer> interaction_answer) {
        this.interaction_answer = interaction_answer;
    }

    /**
     * Holds 0 when never set, since int fields default to zero; nothing in this class gives any
     * value a meaning.
     */
    private int is_liked;

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    /**
     * c_id is an int here, unlike the String c_id in
     * OverseaModuleCountryAreaData.Ovsproject_country, so an id carried from one to the other
     * needs conversion.
     */
    public static class Country_info implements Serializable {
        private String name;
        private String national_flag;
        private String banner_m;
        private String introduce;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNational_flag() {
            return national_flag;
        }

        public void setNational_flag(String national_flag) {
            this.national_flag = national_flag;
        }

        public String getBanner_m() {
            return banner_m;
        }

        public void setBanner_m(String banner_m) {
            this.banner_m = banner_m;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        /**
         * Defaults to 0 if never set, which callers cannot tell apart from a real id of 0.
         */
        private int c_id;
        /**
         * liked sits beside the outer is_liked with no link between them in code; each one is set
         * separately.
         */
        private int liked;

        public int getC_id() {
            return c_id;
        }

        public void setC_id(int c_id) {
            this.c_id = c_id;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }
    }

    /**
     * One project category with its name and id plus the projects under it, giving a two-level
     * list of categories over projects.
     */
    public static class Project_info implements Serializable {
        private String cata_name;

        public String getCata_name() {
            return cata_name;
        }

        public void setCata_name(String cata_name) {
            this.cata_name = cata_name;
        }

        private int cata_id;

        public int getCata_id() {
            return cata_id;
        }

        public void setCata_id(int cata_id) {
            this.cata_id = cata_id;
        }

        /**
         * Null until set, so a category without projects must be guarded against when iterating.
         */
        private List<Project_list> project_list;

        public List<Project_list> getProject_list() {
            return project_list;
        }

        public void setProject_list(List<Project_list> project_list) {
            this.project_list = project_list;
        }

        /**
         * One project entry with an int id, a title and an image string.
         */
        public static class Project_list implements Serializable {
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
    }

    /**
     * Has the same three fields as Country_advice but is a separate type, so one cannot be passed
     * where the other is expected without copying the fields.
     */
    public static class Country_success_case implements Serializable {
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

    public static class Country_advice implements Serializable {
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
     * Distinct from the same-named nested class in OverseaModuleImmigrationServiceData even though
     * both carry the same three fields; the two are not interchangeable.
     */
    public static class Interaction_answer implements Serializable {
        private int question_id;

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        private String question;
        private String reply_cont;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getReply_cont() {
            return reply_cont;
        }

        public void setReply_cont(String reply_cont) {
            this.reply_cont = reply_cont;
        }
    }
}
