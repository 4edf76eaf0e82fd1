package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleMyAssessmentData implements Serializable {
    private List<AssessmentList> list;

    public List<AssessmentList> getList() {
        return list;
    }

    public void setList(List<AssessmentList> list) {
        this.list = list;
    }

    private String next_page;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public static class AssessmentList implements Serializable {
    }
}
