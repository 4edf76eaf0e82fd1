/*
 * Holds one int question_status and three strings, question, reply_cont and add_time, set and read
 * without checks.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

public class OverseaModuleQuestionDetailData implements Serializable {
    /**
     * Starts at 0 before any set, so readers cannot tell an unset status from a real status of 0.
     */
    private int question_status;

    public int getQuestion_status() {
        return question_status;
    }

    public void setQuestion_status(int question_status) {
        this.question_status = question_status;
    }

    private String question;
    private String reply_cont;
    private String add_time;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getReply_cont() {
        return reply_cont;
    }

    public void setReply_cont(String reply_cont) {
        this.reply_cont = reply_cont;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
