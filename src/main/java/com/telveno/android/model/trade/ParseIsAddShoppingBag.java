/*
 * Reads the integer canbuy from the data object of a JSON response and stores it in a new
 * IsAddShoppingBag. The bean is always returned, even when parsing fails.
 */
package com.telveno.android.model.trade;

import com.telveno.android.data.trade.bean.IsAddShoppingBag;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseIsAddShoppingBag {
        
        public static IsAddShoppingBag getIsAddShoppingBag(String json){
                IsAddShoppingBag shoppingBag = new IsAddShoppingBag();
                try {
                        JSONObject jsonObject = new JSONObject(json);
                        String error_code = jsonObject.getString("error_code");
                        String result_code = jsonObject.getString("result_code");
                        String result_msg = jsonObject.getString("result_msg");
                        // error_code, result_code and result_msg must be present, because each is
                        // read first. data must be a JSON object. If any of these is missing, or
                        // canbuy is not an integer, the exception is printed and canbuy stays
                        // unset.
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        int canbuy = jsonData.getInt("canbuy");
                        shoppingBag.setCanbuy(canbuy);
                } catch (JSONException e) {
                        
                        e.printStackTrace();
                }
                return shoppingBag;
        }

}
