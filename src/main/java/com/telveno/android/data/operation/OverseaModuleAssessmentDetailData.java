/*
 * Pairs one Evaluate_info status record with a list of Evaluate_cont title and content entries.
 * Both nested types are Serializable, so the whole detail travels as one object. Fields are set
 * and read only through plain accessors, and nothing links the two parts or checks them.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;
import java.util.List;

public class OverseaModuleAssessmentDetailData implements Serializable {
    private Evaluate_info evaluate_info;

    public Evaluate_info getEvaluate_info() {
        return evaluate_info;
    }

    public void setEvaluate_info(Evaluate_info evaluate_info) {
        this.evaluate_info = evaluate_info;
    }

    /**
     * The list is stored and returned by reference and stays null until setEvaluate_cont runs.
     */
    private List<Evaluate_cont> evaluate_cont;

    public List<Evaluate_cont> getEvaluate_cont() {
        return evaluate_cont;
    }

    public void setEvaluate_cont(List<Evaluate_cont> evaluate_cont) {
        this.evaluate_cont = evaluate_cont;
    }

    /**
     * Its String evaluate_cont shares a name with the outer List evaluate_cont but is a separate
     * field of a different type; the accessors in this class touch only the String.
     */
    public static class Evaluate_info implements Serializable {
        /**
         * As a primitive int it starts at 0 and cannot be null, so an unset status reads the same
         * as a status of 0.
         */
        private int evaluate_status;

        public int getEvaluate_status() {
            return evaluate_status;
        }

        public void setEvaluate_status(int evaluate_status) {
            this.evaluate_status = evaluate_status;
        }

        private String evaluate_cont;
        /**
         * reply_time is kept as a String; no date parsing or format check happens here.
         */
        private String reply_time;

        public String getEvaluate_cont() {
            return evaluate_cont;
        }

        public void setEvaluate_cont(String evaluate_cont) {
            this.evaluate_cont = evaluate_cont;
        }

        public String getReply_time() {
            return reply_time;
        }

        public void setReply_time(String reply_time) {
            this.reply_time = reply_time;
        }
    }

    public static class Evaluate_cont implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
