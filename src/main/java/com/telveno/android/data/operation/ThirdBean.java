/*
 * Holds one String, mtoken, null until set; accessors do no checks.
 */
package com.telveno.android.data.operation;

public class ThirdBean {
private String mtoken;

public String getMtoken() {
	return mtoken;
}

public void setMtoken(String mtoken) {
	this.mtoken = mtoken;
}
}
