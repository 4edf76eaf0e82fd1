/*
 * Holds the withdrawal home screen: an income_total string, a rule_link string and a list of
 * Cash_style_list options, each with type, title, subtitle and ratio strings. The outer object
 * only groups these values; choosing among options or using ratio happens outside this class.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

/**
 * 提现首页
 */
public class CashIndexData implements Serializable {
    private String income_total;
    private String rule_link;
    /**
     * The options list is kept by reference and is null rather than empty until setCash_style_list
     * runs.
     */
    private List<Cash_style_list> cash_style_list;

    public String getIncome_total() {
        return income_total;
    }

    public void setIncome_total(String income_total) {
        this.income_total = income_total;
    }

    public String getRule_link() {
        return rule_link;
    }

    public void setRule_link(String rule_link) {
        this.rule_link = rule_link;
    }

    public List<Cash_style_list> getCash_style_list() {
        return cash_style_list;
    }

    public void setCash_style_list(List<Cash_style_list> cash_style_list) {
        this.cash_style_list = cash_style_list;
    }

    public static class Cash_style_list implements Serializable {
        private String type;
        private String title;
        private String subtitle;
        /**
         * ratio is a string, so any rate arithmetic must parse it first, and a malformed value
         * only fails at that parse, not when it is set here.
         */
        private String ratio;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }
    }
}
