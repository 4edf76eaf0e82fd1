/*
 * Parses a delete-from-cart JSON response into a new ShoppingAllDeleteBean holding its data and
 * result_code strings.
 */
package com.telveno.android.model.trade;

import com.telveno.android.data.trade.bean.ShoppingAllDeleteBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseDelete {

	public static ShoppingAllDeleteBean ShoppingDelete(String json){
		ShoppingAllDeleteBean shoppingAllDeleteBean = new ShoppingAllDeleteBean();
		try {
			JSONObject delete = new JSONObject(json);
			String error_code = delete.getString("error_code");
			String result_code = delete.getString("result_code");
			String result_msg = delete.getString("result_msg");
			String data = delete.getString("data");
			// All four keys are read before any setter runs. If error_code, result_code,
			// result_msg or data is missing, the bean is returned empty.
			shoppingAllDeleteBean.setData(data);
			shoppingAllDeleteBean.setResult_code(result_code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  shoppingAllDeleteBean;
	}
}
