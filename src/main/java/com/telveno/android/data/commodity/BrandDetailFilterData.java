/*
 * Describes one filter attribute: an id and a name plus a list of value entries. Each AttrListBean
 * holds its value text and id, a nested CheckResultNumBean, an int selected, a url and a boolean
 * isChecked. The getters return the stored list references, so changes made through them reach
 * this object.
 */
package com.telveno.android.data.commodity;

import java.util.List;

public class BrandDetailFilterData {

    private String attr_id;
    private String attr_name;
    /**
     * attr_list stays null until setAttr_list is called, so code that iterates it must handle null
     * as well as an empty list.
     */
    private List<AttrListBean> attr_list;

    public void setAttr_id(String attr_id) {
        this.attr_id = attr_id;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public void setAttr_list(List<AttrListBean> attr_list) {
        this.attr_list = attr_list;
    }

    public String getAttr_id() {
        return attr_id;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public List<AttrListBean> getAttr_list() {
        return attr_list;
    }

    /**
     * Value entries are filled only through setters; any field left unset stays null, 0 or false.
     */
    public static class AttrListBean {
        private String attr_value;
        private CheckResultNumBean check_result_num;
        private int i;
        private int selected;
        private String attr_value_id;
        private String url;

        /**
         * isChecked starts false and changes only through setIsChecked; it is separate from the
         * int selected field, and setting one does not update the other.
         */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public String getAttr_value_id() {
            return attr_value_id;
        }

        public void setAttr_value_id(String attr_value_id) {
            this.attr_value_id = attr_value_id;
        }

        public void setAttr_value(String attr_value) {
            this.attr_value = attr_value;
        }

        public void setCheck_result_num(CheckResultNumBean check_result_num) {
            this.check_result_num = check_result_num;
        }

        public void setI(int i) {
            this.i = i;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAttr_value() {
            return attr_value;
        }

        public CheckResultNumBean getCheck_result_num() {
            return check_result_num;
        }

        public int getI() {
            return i;
        }

        public int getSelected() {
            return selected;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Holds brand_id and price as strings, plus a list of string children and a list of
         * integer filter_attr values; price is kept as text, so callers must parse it before doing
         * any arithmetic.
         */
        public static class CheckResultNumBean {
            private String brand_id;
            private String price;
            private List<String> children;
            private List<Integer> filter_attr;

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setChildren(List<String> children) {
                this.children = children;
            }

            public void setFilter_attr(List<Integer> filter_attr) {
                this.filter_attr = filter_attr;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public String getPrice() {
                return price;
            }

            public List<String> getChildren() {
                return children;
            }

            public List<Integer> getFilter_attr() {
                return filter_attr;
            }
        }
    }
}
