/*
 * Two location outcomes, each with an int code: None (0) means success, Error (1) means failure.
 */
package com.telveno.android.model.common;

public enum LocationErrorType {
	
	/**
	 * Location success.
	 */
	None(0),

	/**
	 * Location error.
	 */
	Error(1);

    private int value;

    private LocationErrorType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
