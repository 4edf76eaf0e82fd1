/*
 * Models all brands as two levels: an outer list of BrandList groups, each holding a list of Child
 * entries with brand_id and brand_name. BrandList has no field besides child, so a group is
 * identified only by its position in the outer list.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 全部品牌, 按字母分组
 */
public class BrandAllData implements Serializable {
    private List<BrandList> list;

    public List<BrandList> getList() {
        return list;
    }

    public void setList(List<BrandList> list) {
        this.list = list;
    }

    public static class BrandList implements Serializable {
        private List<Child> child;

        public List<Child> getChild() {
            return child;
        }

        public void setChild(List<Child> child) {
            this.child = child;
        }

        /**
         * brand_id is a string, so equality checks on it must use equals rather than ==.
         */
        public static class Child implements Serializable {
            private String brand_id;
            private String brand_name;

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }
        }
    }
}
