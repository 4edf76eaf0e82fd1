/*
 * Holds a rule link and a list of expected commission rows. Each row has an order id, an order
 * number, an int estimate_time and a text amount. The row type is a non-static inner class, so
 * every row is tied to an enclosing instance.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * CPS-返回预计可提现的佣金的数据类
 *
 */
public class ShareProfitListData implements Serializable {

    private String rule_link;
    private List<ShareProfitList> list;

    public void setList(List<ShareProfitList> list) {
        this.list = list;
    }

    public List<ShareProfitList> getList() {
        return list;
    }

    public void setRule_link(String rule_link) {
        this.rule_link = rule_link;
    }

    public String getRule_link() {
        return rule_link;
    }

    public class ShareProfitList implements Serializable {

        private String order_id;
        private String order_sn;
        /**
         * An int that reads 0 when unset. No unit conversion happens here.
         */
        private int estimate_time;
        /**
         * ratio_price is text, so summing rows needs parsing and handling of null.
         */
        private String ratio_price;

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setEstimate_time(int estimate_time) {
            this.estimate_time = estimate_time;
        }

        public int getEstimate_time() {
            return estimate_time;
        }

        public void setRatio_price(String ratio_price) {
            this.ratio_price = ratio_price;
        }

        public String getRatio_price() {
            return ratio_price;
        }
    }
}
