/*
 * Defines error codes as enum constants, each holding a fixed integer set by its constructor.
 */
package com.telveno.android.webhandler.common;

/**
 * 带有javascript交互的WebView页面错误码类
 *
 */
public enum WebHandlerErrorCode {

    /**
     * 处理错误
     */
    ProcessError(1);

    WebHandlerErrorCode(int value) {
        this.value = value;
    }

    private int value;

    /**
     * Returns the constant's integer code, for example 1 for ProcessError.
     */
    public int getValue() {
        return value;
    }

}
