/*
 * Reads a collected-stores JSON response into CollectionStoresBean objects with org.json, copying
 * nine string fields from each entry of data.list. It returns null for invalid JSON, for a missing
 * or non-"ok" result_code, or when data or data.list is missing. Otherwise it returns a list,
 * which is empty when data.list has no entries.
 */
package com.telveno.android.model.member;

import com.telveno.android.data.member.CollectionStoresBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCollectionStoresParser {

    public static List<CollectionStoresBean> getCollectionStoresData(String content) {
        List<CollectionStoresBean> list = null;
        try {
            JSONObject rootObject = new JSONObject(content);
            String result_code = rootObject.getString("result_code");
            if(result_code.equals("ok")) {
                JSONObject dataObject = rootObject.getJSONObject("data");
                JSONArray listJSONArray = dataObject.getJSONArray("list");
                int length = listJSONArray.length();
                // The list exists only once result_code is "ok", so every other outcome before
                // this point returns null.
                list = new ArrayList<>();
                if(listJSONArray != null && length > 0) {
                    for(int i = 0; i < length; i++) {
                        JSONObject obj = listJSONArray.getJSONObject(i);
                        CollectionStoresBean bean = new CollectionStoresBean();
                        // Each of these nine keys must be present; a missing one throws
                        // JSONException and ends parsing.
                        String add_time = obj.getString("add_time");
                        String address = obj.getString("address");
                        String brand_info = obj.getString("brand_info");
                        String business_hours = obj.getString("business_hours");
                        String title = obj.getString("title");
                        String store_thumb = obj.getString("store_thumb");
                        String store_id = obj.getString("store_id");
                        String location_lag = obj.getString("location_lag");
                        String location_lng = obj.getString("location_lng");
                        bean.setAdd_time(add_time);
                        bean.setAddress(address);
                        bean.setBrand_info(brand_info);
                        bean.setBusiness_hours(business_hours);
                        bean.setTitle(title);
                        bean.setStore_thumb(store_thumb);
                        bean.setStore_id(store_id);
                        bean.setLocation_lag(location_lag);
                        bean.setLocation_lng(location_lng);
                        list.add(bean);
                    }
                }
            }
        } catch (JSONException e) {
            // The list keeps the entries parsed before the failure. For example, if entry 2 of 4
            // fails, one bean is returned.
            e.printStackTrace();
        }
        return list;
    }

}
