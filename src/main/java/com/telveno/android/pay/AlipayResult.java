/*
 * Splits a raw pay result on semicolons and keeps the text inside the braces of the resultStatus
 * and result parts. A null input leaves both fields null.
 */
package com.telveno.android.pay;

/**
 * 支付宝 PayTask.pay 返回的结果: resultStatus={9000};result={...};memo={...}
 */
public class AlipayResult {

	private String resultStatus;
	private String result;

	public AlipayResult(String raw) {
		if (raw == null) {
			return;
		}
		for (String part : raw.split(";")) {
			// resultStatus must be tested first because it also starts with result.
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part);
			} else if (part.startsWith("result")) {
				result = valueOf(part);
			}
		}
	}

	private static String valueOf(String part) {
		return part.substring(part.indexOf("={") + 2, part.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
