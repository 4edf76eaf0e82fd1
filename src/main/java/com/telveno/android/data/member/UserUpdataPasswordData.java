/*
 * Holds a result code, a message, an error code and an untyped data payload, each stored and
 * returned as given.
 */
package com.telveno.android.data.member;

public class UserUpdataPasswordData {

    private String result_code;
    private String result_msg;
    private String error_code;
    /**
     * Typed as Object, so callers must check its runtime type with instanceof before casting, and
     * must handle null when nothing was set.
     */
    private Object data;

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public String getError_code() {
        return error_code;
    }

    public Object getData() {
        return data;
    }
}
