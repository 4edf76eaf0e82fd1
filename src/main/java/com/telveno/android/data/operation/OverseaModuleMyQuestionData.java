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
    }
}
