/*
 * Generic response envelope: the status and message fields stay strings, and data holds a payload
 * of the type T chosen by the caller.
 */
package com.telveno.android.data.app;

/**
 * 接口返回的统一结构: result_code, result_msg, error_code 和 data.
 */
public class Result<T> {

	/**
	 * Kept as a String, so compare codes with equals, not numerically.
	 */
	private String result_code;
	private String result_msg;
	private String error_code;
	private T data;

	public String getResult_code() {
		return result_code;
	}

	public void setResult_code(String result_code) {
		this.result_code = result_code;
	}

	public String getResult_msg() {
		return result_msg;
	}

	public void setResult_msg(String result_msg) {
		this.result_msg = result_msg;
	}

	public String getError_code() {
		return error_code;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
