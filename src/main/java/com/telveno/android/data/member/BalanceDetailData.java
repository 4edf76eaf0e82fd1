/*
 * Holds one page of balance records and a next_page marker; each record has a time, an in/out
 * type, an amount and a description, all as Strings. Both levels implement Serializable, so the
 * page can be serialized with its records.
 */
package com.telveno.android.data.member;

import java.io.Serializable;
import java.util.List;

/**
 * 余额明细
 */
public class BalanceDetailData implements Serializable {
    private List<Balance> list;
    private String next_page;

    public List<Balance> getList() {
        return list;
    }

    public void setList(List<Balance> list) {
        this.list = list;
    }

    public String getNext_page() {
        return next_page;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public static class Balance implements Serializable {
        private String the_time;
        /** "0" 支出 */
        private String in_out_type;
        /**
         * The amount is text, so sums need parsing first; in Java "12.50" + "1" concatenates to
         * "12.501" rather than adding.
         */
        private String amount;
        private String change_desc;

        public String getThe_time() {
            return the_time;
        }

        public void setThe_time(String the_time) {
            this.the_time = the_time;
        }

        /**
         * Returns the raw text; testing with "0".equals(getIn_out_type()) also copes with a null
         * type.
         */
        public String getIn_out_type() {
            return in_out_type;
        }

        public void setIn_out_type(String in_out_type) {
            this.in_out_type = in_out_type;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getChange_desc() {
            return change_desc;
        }

        public void setChange_desc(String change_desc) {
            this.change_desc = change_desc;
        }
    }
}
