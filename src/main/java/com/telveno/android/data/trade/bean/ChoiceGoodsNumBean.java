/*
 * Holds a response with a data string, error and result codes as strings, and an integer
 * result_msg, each set and read through plain accessors with no checks.
 */
package com.telveno.android.data.trade.bean;

public class ChoiceGoodsNumBean {

	private String data;
	private String error_code;
	private String result_code;
	/**
	 * An int, unlike the string codes, so it reads 0 until set.
	 */
	private int result_msg;

	public void setData(String data) {
		this.data = data;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public void setResult_code(String result_code) {
		this.result_code = result_code;
	}

	public void setResult_msg(int result_msg) {
		this.result_msg = result_msg;
	}

	public String getData() {
		return data;
	}

	public String getError_code() {
		return error_code;
	}

	public String getResult_code() {
		return result_code;
	}

	public int getResult_msg() {
		return result_msg;
	}
}
