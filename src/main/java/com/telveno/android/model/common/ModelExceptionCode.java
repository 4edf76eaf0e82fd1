/*
 * Error codes for model exceptions, each with an int value; NETWORK_ERROR, value 0, is the only
 * one.
 */
package com.telveno.android.model.common;

public enum ModelExceptionCode {

    /**
     * Network error.
     */
    NETWORK_ERROR(0);

    private int value;

    private ModelExceptionCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
