/*
 * Returns the integer ishave from a cart response's data object, reading it only when result_code
 * is exactly "ok".
 */
package com.telveno.android.model.trade;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：判断购物车是否为空解析bean
 */

public class ShoppingCarGoodsNumParser {

    public static int shoppingCarIsEmpty(String json){
        int ishave = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String result_code = jsonObject.getString("result_code");
            if (result_code.equals("ok")) {
                JSONObject jsonData = jsonObject.getJSONObject("data");
                ishave = jsonData.getInt("ishave");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stays 0 for any other result_code, a missing key or malformed JSON, so 0 also stands for
        // "could not read".
        return ishave;
    }
}
