/*
 * Bundles four independent lists: advice articles, hot countries, overseas categories and success
 * cases. Each list is set separately and stays null until its setter is called. Advice_article and
 * Success_case have identical fields yet are distinct types, as are Hot_country and the country
 * entry in OverseaModuleCountryAreaData, so shared display code must accept each type or copy
 * fields. Every nested type is Serializable so the whole bundle can be serialized, and the
 * assigned lists must be serializable implementations too.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleHomeOtherAllData implements Serializable {
    private List<Advice_article> advice_article;

    /**
     * Returns the stored list itself, so a caller that mutates it changes what later getter calls
     * see.
     */
    public List<Advice_article> getAdvice_article() {
        return advice_article;
    }

    public void setAdvice_article(List<Advice_article> advice_article) {
        this.advice_article = advice_article;
    }

    private List<Hot_country> hot_country;

    public List<Hot_country> getHot_country() {
        return hot_country;
    }

    public void setHot_country(List<Hot_country> hot_country) {
        this.hot_country = hot_country;
    }

    private List<Overseas_cata> overseas_cata;

    public List<Overseas_cata> getOverseas_cata() {
        return overseas_cata;
    }

    public void setOverseas_cata(List<Overseas_cata> overseas_cata) {
        this.overseas_cata = overseas_cata;
    }

    private List<Success_case> success_case;

    public List<Success_case> getSuccess_case() {
        return success_case;
    }

    public void setSuccess_case(List<Success_case> success_case) {
        this.success_case = success_case;
    }

    /**
     * article_id is a String, not an int, so ids compared across these entries must use equals
     * rather than ==.
     */
    public static class Advice_article implements Serializable {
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
     * c_id is a String here, while OverseaModuleCountryDetailData.Country_info keeps its c_id as
     * an int, so passing this id there needs a parse step; Integer.parseInt throws
     * NumberFormatException on non-numeric text.
     */
    public static class Hot_country implements Serializable {
        private String c_id;
        private String name;
        private String national_flag;

        public String getC_id() {
            return c_id;
        }

        public void setC_id(String c_id) {
            this.c_id = c_id;
        }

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
    }

    /**
     * Unlike the other entry types here, its id is an int, which reads as 0 until set.
     */
    public static class Overseas_cata implements Serializable {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private String name;
        private String img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Field for field it is the same as Advice_article, but the compiler treats the two as
     * unrelated types.
     */
    public static class Success_case implements Serializable {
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
}
