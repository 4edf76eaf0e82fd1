/*
 * Plain holder for a response's integer result code and result text, filled only through its
 * setters.
 */
package com.galtaria.model;

/**
 * 接口返回: resultCode 和 result 文字.
 */
public class ApiResponse {

	private int resultCode;
	private String result;

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
