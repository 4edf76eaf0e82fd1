/*
 * Holds a project listing page: filter groups with their options, a list of project entries, a
 * list of Overseas_cata items, a next_page string and three int ids. Filter_value_name keeps a
 * boolean checked flag beside its name and id, and it is the only boolean in the class.
 * Ovsproject_project is reused by OverseaModuleProjectCollectionData, so changes to it reach that
 * class. Lists start null and the int ids start at 0 until set.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleServiceProjectData implements Serializable {
    private List<Filter_data> filter_data;

    public List<Filter_data> getFilter_data() {
        return filter_data;
    }

    public void setFilter_data(List<Filter_data> filter_data) {
        this.filter_data = filter_data;
    }

    /**
     * Its element type is also the element type of the list in OverseaModuleProjectCollectionData,
     * so entries from either source share one shape.
     */
    private List<Ovsproject_project> ovsproject_project;

    public List<Ovsproject_project> getOvsproject_project() {
        return ovsproject_project;
    }

    public void setOvsproject_project(List<Ovsproject_project> ovsproject_project) {
        this.ovsproject_project = ovsproject_project;
    }

    private List<Overseas_cata> overseas_cata;

    public List<Overseas_cata> getOverseas_cata() {
        return overseas_cata;
    }

    public void setOverseas_cata(List<Overseas_cata> overseas_cata) {
        this.overseas_cata = overseas_cata;
    }

    private String next_page;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    /**
     * These three ids are ints that read 0 before any set, so 0 cannot tell an unset id from a
     * real one, while OverseaModuleQuestionListData keeps country_id and cata_id as strings.
     */
    private int country_id;
    private int parent_id;
    private int cata_id;

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getCata_id() {
        return cata_id;
    }

    public void setCata_id(int cata_id) {
        this.cata_id = cata_id;
    }

    /**
     * Pairs one filter_name with its list of options, and that list is null until
     * setFilter_value_name runs.
     */
    public static class Filter_data implements Serializable {
        private String filter_name;

        public String getFilter_name() {
            return filter_name;
        }

        public void setFilter_name(String filter_name) {
            this.filter_name = filter_name;
        }

        private List<Filter_value_name> filter_value_name;

        public List<Filter_value_name> getFilter_value_name() {
            return filter_value_name;
        }

        public void setFilter_value_name(List<Filter_value_name> filter_value_name) {
            this.filter_value_name = filter_value_name;
        }

        public static class Filter_value_name implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * A mutable flag that starts false and lives on the option object, so setting it
             * changes that option wherever the same instance is held.
             */
            private boolean checked;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }

    /**
     * Each entry carries an int id, 0 when unset, plus a title string and an image string.
     */
    public static class Ovsproject_project implements Serializable {
        private int id;
        private String project_title;
        private String project_img;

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
    }

    /**
     * Same int id and string name shape as Filter_value_name, but without the checked flag.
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
