/*
 * Holds one page of after-sales orders with an instructions address and a next_page marker; each
 * order carries an id, a serial number, a status, a creation time and its goods as GoodsInfo
 * items. The outer class, its entries and GoodsInfo all implement Serializable, so a whole page,
 * goods included, can be serialized together.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

/**
 * 售后服务单列表
 */
public class AfterSalesData implements Serializable {
    private String instructions_url;
    private List<ListEntity> list;
    private String next_page;

    public String getInstructions_url() {
        return instructions_url;
    }

    public void setInstructions_url(String instructions_url) {
        this.instructions_url = instructions_url;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public static class ListEntity implements Serializable {
        private String order_id;
        private String order_sn;
        /**
         * Status is plain text with no parsing here; compare it with equals, not ==.
         */
        private String status;
        private String add_time;
        /**
         * Goods of this order as shared GoodsInfo objects; the list reference is stored as given
         * and is null until set.
         */
        private List<GoodsInfo> proinfo;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public List<GoodsInfo> getProinfo() {
            return proinfo;
        }

        public void setProinfo(List<GoodsInfo> proinfo) {
            this.proinfo = proinfo;
        }
    }
}
