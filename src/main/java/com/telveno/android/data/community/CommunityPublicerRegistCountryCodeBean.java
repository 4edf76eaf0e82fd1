/*
 * Wraps a list of name and num pairs under a single value field; nothing is validated, so the
 * list, its entries and their fields may all be null.
 */
package com.telveno.android.data.community;

import java.util.List;

public class CommunityPublicerRegistCountryCodeBean {

    /**
     * Shared by reference with callers of the getter and setter; no copy is made.
     */
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    public static class ValueBean {
        private String name;
        private String num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
