/*
 * Holds one question with its reply text and reply time, all three as Strings that are stored
 * unchanged and null until set. Unlike the Interaction_answer list entries elsewhere, it has no
 * question id.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

public class OverseaModuleInteractionAnswerDetailData implements Serializable {
    private String question;
    private String reply_time;
    private String reply_cont;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    public String getReply_cont() {
        return reply_cont;
    }

    public void setReply_cont(String reply_cont) {
        this.reply_cont = reply_cont;
    }
}
