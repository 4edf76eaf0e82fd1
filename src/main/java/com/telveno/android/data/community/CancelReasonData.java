/*
 * Pairs a reason id with its display name, both kept as strings and null until set; no check ties
 * one to the other.
 */
package com.telveno.android.data.community;

public class CancelReasonData {

    private String reason_id;
    private String reason_name;

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public String getReason_name() {
        return reason_name;
    }

    public void setReason_name(String reason_name) {
        this.reason_name = reason_name;
    }
}
