/*
 * Holds login credentials, a token string and a captcha flag, and reports login state from stored
 * preferences rather than from its own fields.
 */
package com.telveno.android.data.member;

import com.telveno.android.presenter.activity.app.FifthAveApplication;
import com.telveno.android.util.PrefUtil;

public class LoginBean {

    private String password;
    private String username;
    private String mtoken;
    private boolean captcha_enabled;
    private boolean isLogin = false;

    public boolean isCaptcha_enabled() {
        return captcha_enabled;
    }

    public void setCaptcha_enabled(boolean captcha_enabled) {
        this.captcha_enabled = captcha_enabled;
    }

    /**
     * Reads the "mtoken" preference through PrefUtil with FifthAveApplication's context, passing
     * null as the fallback, and returns true only when a non-null value comes back. The result
     * overwrites the isLogin field, so a value from setIsLogin lasts only until the next call
     * here. The mtoken field is never consulted.
     */
    public boolean isLogin() {
        if(PrefUtil.getString(FifthAveApplication.getContext(),"mtoken",null)!= null){
            isLogin =true;
        }else {
            isLogin=false;
        }
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMtoken() {
        return mtoken;
    }

    public void setMtoken(String mtoken) {
        this.mtoken = mtoken;
    }

    @Override
    public String toString() {
        return "LoginBean{" +
                "password='" + password + '\'' +
                ", username='" + username + '\'' +
                ", mtoken='" + mtoken + '\'' +
                ", captcha_enabled='"+captcha_enabled+ '\'' +
                '}';
    }


}
