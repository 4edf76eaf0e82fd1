/*
 * Holds one page of countries, each with an id, a name and a flag string, plus a next_page string
 * kept beside the list. Both this class and the nested country type implement Serializable, so the
 * list given to the setter must itself be a serializable List such as ArrayList for the whole
 * object to serialize. Fields left unset stay null.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleCountryAreaData implements Serializable {
    private List<Ovsproject_country> ovsproject_country;

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller change this object.
     */
    public List<Ovsproject_country> getOvsproject_country() {
        return ovsproject_country;
    }

    public void setOvsproject_country(List<Ovsproject_country> ovsproject_country) {
        this.ovsproject_country = ovsproject_country;
    }

    private String next_page;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    /**
     * c_id is held as a String here.
     */
    public static class Ovsproject_country implements Serializable {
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
}
