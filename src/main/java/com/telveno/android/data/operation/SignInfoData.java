/*
 * Holds two ints, is_sign and continuity_num, which both read 0 until set, so a fresh instance
 * looks the same as one explicitly set to zeros.
 */
package com.telveno.android.data.operation;

import java.io.Serializable;

/**
 * 签到信息
 */
public class SignInfoData implements Serializable {
    private int is_sign;
    private int continuity_num;

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public int getContinuity_num() {
        return continuity_num;
    }

    public void setContinuity_num(int continuity_num) {
        this.continuity_num = continuity_num;
    }
}
