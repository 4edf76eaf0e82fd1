/*
 * Builds the JSON replies for the web handlers. ok and error both go through of, which always sets
 * "code" and adds one extra key only when that key is not null.
 */
package com.telveno.android.webhandler;

import com.telveno.android.webhandler.common.WebHandlerErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回给网页的结果: {"code":0, key:value} 成功; 出错时 code 为 WebHandlerErrorCode 的值.
 */
class WebResult {

	static JSONObject ok(String key, Object value) {
		return of(0, key, value);
	}

	static JSONObject error(WebHandlerErrorCode code) {
		return of(code.getValue(), null, null);
	}

	private static JSONObject of(int code, String key, Object value) {
		JSONObject result = new JSONObject();
		try {
			result.put("code", code);
			// With a null key, as in ok(null, null), the reply is just {"code":0}.
			if (key != null) {
				result.put(key, value);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return result;
	}
}
