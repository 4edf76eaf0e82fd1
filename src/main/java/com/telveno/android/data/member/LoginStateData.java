/*
 * Carries one is_login flag, false until setIs_login changes it.
 */
package com.telveno.android.data.member;

/**
 * 实体    已登录即没有退出所以无需登录
 */

public class LoginStateData {

    private boolean is_login;

    public boolean getIs_login() {
        return is_login;
    }

    public void setIs_login(boolean is_login) {
        this.is_login = is_login;
    }
}
