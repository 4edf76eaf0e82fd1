/*
 * Holds one page of appointment entries together with a next_page string. Each AppointmentList
 * entry adds a status_name string to the id, title and image of a project entry. The status is
 * free text, so branching on it requires string comparison. Both classes are Serializable, so the
 * assigned list must be as well.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleMyAppointmentData implements Serializable {
    private List<AppointmentList> list;

    public List<AppointmentList> getList() {
        return list;
    }

    public void setList(List<AppointmentList> list) {
        this.list = list;
    }

    private String next_page;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public static class AppointmentList implements Serializable {
        /**
         * Defaults to 0 until set, which is indistinguishable from a real id of 0.
         */
        private int id;
        private String project_title;
        private String project_img;
        private String status_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }
    }
}
