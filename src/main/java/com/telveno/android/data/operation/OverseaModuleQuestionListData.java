/*
 * Holds one page of a question listing: two string filter ids, a next_page string and three lists
 * of nested types. Country and Catas_top are also used by
 * OverseaModuleQuestionListScreenCountryListData, so changing either one changes that class too.
 * Every field starts null and is filled only through setters.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleQuestionListData implements Serializable {
    /**
     * country_id is a String here, while OverseaModuleServiceProjectData keeps its country_id as
     * an int, so values moved between them need converting.
     */
    private String country_id;
    private String cata_id;
    /**
     * Kept as a string, so any test for a further page compares text, and null means it was never
     * set.
     */
    private String next_page;

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getCata_id() {
        return cata_id;
    }

    public void setCata_id(String cata_id) {
        this.cata_id = cata_id;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    private List<Country> country;

    public List<Country> getCountry() {
        return country;
    }

    public void setCountry(List<Country> country) {
        this.country = country;
    }

    private List<Catas_top> catas_top;

    public List<Catas_top> getCatas_top() {
        return catas_top;
    }

    public void setCatas_top(List<Catas_top> catas_top) {
        this.catas_top = catas_top;
    }

    private List<Question_list> question_list;

    public List<Question_list> getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(List<Question_list> question_list) {
        this.question_list = question_list;
    }

    /**
     * Shared with OverseaModuleQuestionListScreenCountryListData, so renaming or retyping a field
     * here affects both classes.
     */
    public static class Country implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Has the same id and name shape as Country but is a separate type, so a list of one cannot be
     * passed where the other is expected.
     */
    public static class Catas_top implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The int question_id reads 0 when unset, while the question and reply_cont strings read null.
     */
    public static class Question_list implements Serializable {
        private int question_id;
        private String question;
        private String reply_cont;

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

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
