/*
 * Holds self-pickup point explanations as a list of name/desc entries under data.
 */
package com.telveno.android.data.commodity;

import java.util.List;

/**
 * 自提点说明
 */
public class SelfToStoreData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry: a name with its desc text, both plain strings, with no checks on either.
     */
    public static class DataBean {
        private String name;
        private String desc;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

    }

}
