/*
 * Holds one page of question entries, each an int id with question text and an add_time string,
 * plus a next_page string. QuestionList is a separate type from
 * OverseaModuleInteractionAnswerDetailData, which carries the reply, so the reply text is not held
 * here. Both classes are Serializable and need a serializable list implementation.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleMyQuestionData implements Serializable {
    private List<QuestionList> list;

    public List<QuestionList> getList() {
        return list;
    }

    public void setList(List<QuestionList> list) {
        this.list = list;
    }

    private String next_page;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public static class QuestionList implements Serializable {
        private int id;
        private String question;
        private String add_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
