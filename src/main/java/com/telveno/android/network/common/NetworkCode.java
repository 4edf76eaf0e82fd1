package com.telveno.android.network.common;

public enum NetworkCode {

    /**
     * HTTP error.
     */
    HTTP_ERROR,

    /**
     * Parse error.
     */
    PARSE_ERROR,

    STATUS_ERROR
}
