/*
 * Holds a four-field result made up of a code, a message, an error code and data, all kept as
 * Strings. Callers must therefore compare codes as text, and a null means the field was never set
 * or was set to null.
 */
package com.telveno.android.data.trade.bean;

public class ShoppingAllDeleteBean {

    private String result_code;
    private String result_msg;
    private String error_code;
    private String data;

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setData(String data) {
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

    public String getData() {
        return data;
    }
}
