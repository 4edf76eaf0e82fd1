/*
 * Parses JSON strings with org.json into model objects. parseItemList reads the result array of a
 * response that reports success into TidKeyInfo items. parseResponse copies resultCode and result
 * into an ApiResponse.
 */
package com.galtaria.util;

import com.galtaria.model.ApiResponse;
import com.galtaria.model.TidKeyInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseParser {
   public static List<TidKeyInfo> parseItemList(String json) {
      ArrayList<TidKeyInfo> items = new ArrayList<>();
      try {
         JSONObject root = new JSONObject(json);
         // If success is missing, null or false, or result is null, the method falls through and
         // returns the empty list rather than null.
         if(!root.isNull("success") && root.optBoolean("success") && !root.isNull("result")) {
            JSONArray results = root.getJSONArray("result");
            int index = 0;

            while(true) {
               if(index >= results.length()) {
                  return items;
               }

               JSONObject entry = results.getJSONObject(index);
               TidKeyInfo info = new TidKeyInfo();
               info.setTid(entry.optString("tid"));
               // tid falls back to an empty string when absent, but a missing key_index or key_tid
               // throws, and any exception makes the method return null instead of a partial list.
               info.setKey_index(entry.getString("key_index"));
               info.setKey_tid(entry.getString("key_tid"));
               items.add(info);
               ++index;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }

      return items;
   }

   public static ApiResponse parseResponse(String json) {
      ApiResponse response = null;

      try {
         // Missing fields become optInt's 0 and optString's empty string, so only unparsable JSON
         // leaves the response null.
         JSONObject root = new JSONObject(json);
         response = new ApiResponse();
         int resultCode = root.optInt("resultCode");
         response.setResultCode(resultCode);
         String result = root.optString("result");
         response.setResult(result);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return response;
   }
}
