/*
 * Holds one page of orders as a list of nested OverseaModuleOrderList entries plus a next_page
 * string, both stored and returned as given.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleOrderData implements Serializable {
    /**
     * The same list reference is stored and returned, so edits made through the getter's result
     * show in this object, and it stays null until setList runs.
     */
    private List<OverseaModuleOrderList> list;

    public List<OverseaModuleOrderList> getList() {
        return list;
    }

    public void setList(List<OverseaModuleOrderList> list) {
        this.list = list;
    }

    private String next_page;

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    /**
     * Each entry carries three strings, and being static it can be created without an outer
     * OverseaModuleOrderData instance.
     */
    public static class OverseaModuleOrderList implements Serializable {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        private String product_name;
        private String order_status_desc;

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getOrder_status_desc() {
            return order_status_desc;
        }

        public void setOrder_status_desc(String order_status_desc) {
            this.order_status_desc = order_status_desc;
        }
    }
}
