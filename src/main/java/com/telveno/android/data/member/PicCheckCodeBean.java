/*
 * Carries one String, check_code_m, through a getter and setter with no checks; the class is
 * Serializable.
 */
package com.telveno.android.data.member;

import java.io.Serializable;

/**
 * 图片验证码
 */
public class PicCheckCodeBean implements Serializable {
    private String check_code_m;

    public String getCheck_code_m() {
        return check_code_m;
    }

    public void setCheck_code_m(String check_code_m) {
        this.check_code_m = check_code_m;
    }
}
