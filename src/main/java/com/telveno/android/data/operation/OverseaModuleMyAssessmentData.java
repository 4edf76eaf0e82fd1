/*
 * Holds one page of assessment entries, each with an int id, a title and an add_time string, plus
 * a next_page string. add_time stays text, so sorting by it relies on the string format. Both
 * classes are Serializable, and the assigned list must be a serializable implementation for the
 * page to serialize.
 */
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
        private int id;
        private String title;
        private String add_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
