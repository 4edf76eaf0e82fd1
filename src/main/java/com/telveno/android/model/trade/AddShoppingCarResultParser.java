/*
 * Reads result_code from an add-to-cart JSON response and reports success only when it is exactly
 * "ok", matched case-sensitively. A missing key or malformed JSON is printed and gives false.
 */
package com.telveno.android.model.trade;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:解析添加购物车接口
*/

public class AddShoppingCarResultParser {

	public static boolean getAddResult(String json) {
		boolean isAddSuccess = false;
		try {
			JSONObject jsonObject = new JSONObject(json);
			String result_code = jsonObject.getString("result_code");
			if (result_code.equals("ok")) {
				isAddSuccess = true;
			} else {
				isAddSuccess = false;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isAddSuccess;
	}
}
