/*
 * Returns the is_login string from the data object of a login-state JSON response. A null input,
 * malformed JSON, or a missing data or is_login key returns null, and the exception is printed.
 */
package com.telveno.android.model.trade;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：获取用户登录信息
*/

public class GetLoginStateParser {

	public static String getUserLoginState(String json) {
		String isLogin = null;
		JSONObject jsonObject;
		try {
			if(json != null){
				jsonObject =  new JSONObject(json);
				if(jsonObject != null){
					JSONObject jsonData = jsonObject.getJSONObject("data");
					if(jsonData != null){
						isLogin = jsonData.getString("is_login");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return isLogin;
	}
}
