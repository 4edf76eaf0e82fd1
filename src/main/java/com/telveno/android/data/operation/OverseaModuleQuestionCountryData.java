/*
 * Holds a two-level tree: a list of Cata_info groups, each with a name, a string id and its own
 * list of Country_info entries that carry a name and an int id.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleQuestionCountryData implements Serializable {
    private List<Cata_info> cata_info;

    public List<Cata_info> getCata_info() {
        return cata_info;
    }

    public void setCata_info(List<Cata_info> cata_info) {
        this.cata_info = cata_info;
    }

    /**
     * Each level can be null on its own, since a group may be set while its country_info list
     * never was, so walk the tree with a null check at every level.
     */
    public static class Cata_info implements Serializable {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private List<Country_info> country_info;

        public List<Country_info> getCountry_info() {
            return country_info;
        }

        public void setCountry_info(List<Country_info> country_info) {
            this.country_info = country_info;
        }

        public static class Country_info implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Unlike the String id of Cata_info, this id is an int and reads 0 when never set, so
             * 0 cannot tell an unset id from a real one.
             */
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
