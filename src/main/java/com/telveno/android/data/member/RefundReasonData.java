/*
 * Holds one refund reason as an int reason_id and a String reason_name; the id reads 0 until set,
 * so an unset reason looks like id 0.
 */
package com.telveno.android.data.member;

import java.io.Serializable;

/**
 * 退款原因
 */
public class RefundReasonData implements Serializable {
    private int reason_id;
    private String reason_name;

    public int getReason_id() {
        return reason_id;
    }

    public void setReason_id(int reason_id) {
        this.reason_id = reason_id;
    }

    public String getReason_name() {
        return reason_name;
    }

    public void setReason_name(String reason_name) {
        this.reason_name = reason_name;
    }
}
