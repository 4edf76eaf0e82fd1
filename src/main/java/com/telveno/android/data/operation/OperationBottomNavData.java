/*
 * Holds a background String and a list of ListEntity entries, each pairing a normal_img String
 * with a select_img String. The outer object and every entry are Serializable.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 底部导航图标
 */
public class OperationBottomNavData implements Serializable {
    private String background;
    private List<ListEntity> list;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * Returns the stored list reference itself, so changes to it change this object; it is null
     * until setList is called.
     */
    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Each entry keeps its two images side by side; nothing here checks that both are set.
     */
    public static class ListEntity implements Serializable {
        private String normal_img;
        private String select_img;

        public String getNormal_img() {
            return normal_img;
        }

        public void setNormal_img(String normal_img) {
            this.normal_img = normal_img;
        }

        public String getSelect_img() {
            return select_img;
        }

        public void setSelect_img(String select_img) {
            this.select_img = select_img;
        }
    }
}
