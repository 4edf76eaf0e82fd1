/*
 * Reads a collected-goods JSON response into CollectionGoodsBean objects with org.json, copying
 * eleven string fields from each entry of data.list. It returns null when the text is not valid
 * JSON, when result_code is missing or not "ok", or when data or data.list is missing. Otherwise
 * it returns a list, which is empty when data.list has no entries.
 */
package com.telveno.android.model.member;

import com.telveno.android.data.member.CollectionGoodsBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCollectionGoodsParser {

    public static List<CollectionGoodsBean> getCollectionGoodsData(String content) {
        List<CollectionGoodsBean> list = null;
        try {
            JSONObject rootObject = new JSONObject(content);
            String result_code = rootObject.getString("result_code");
            if(result_code.equals("ok")) {
                JSONObject dataObject = rootObject.getJSONObject("data");
                JSONArray listJSONArray = dataObject.getJSONArray("list");
                int length = listJSONArray.length();
                // The list is created only on the "ok" path, so any other result_code leaves the
                // method returning null.
                list = new ArrayList<>();
                if(listJSONArray != null && length > 0) {
                    for(int i = 0; i < length; i++) {
                        JSONObject obj = listJSONArray.getJSONObject(i);
                        CollectionGoodsBean bean = new CollectionGoodsBean();
                        // getString throws JSONException when any of these keys is absent, which
                        // stops the loop at that entry.
                        String product_id = obj.getString("product_id");
                        String thumb = obj.getString("thumb");
                        String goods_id = obj.getString("goods_id");
                        String sku_title = obj.getString("sku_title");
                        String product_sn = obj.getString("product_sn");
                        String market_price = obj.getString("market_price");
                        String product_price = obj.getString("product_price");
                        String status = obj.getString("status");
                        String catas_id = obj.getString("catas_id");
                        String brands_id = obj.getString("brands_id");
                        String add_time = obj.getString("add_time");
                        bean.setProduct_id(product_id);
                        bean.setGoods_id(goods_id);
                        bean.setSku_title(sku_title);
                        bean.setThumb(thumb);
                        bean.setProduct_sn(product_sn);
                        bean.setMarket_price(market_price);
                        bean.setProduct_price(product_price);
                        bean.setStatus(status);
                        bean.setCatas_id(catas_id);
                        bean.setBrands_id(brands_id);
                        bean.setAdd_time(add_time);
                        list.add(bean);
                    }
                }
            }
        } catch (JSONException e) {
            // The list is not reset to null here. If entry 3 of 5 fails, the two beans already
            // added are returned; a failure before the list exists returns null.
            e.printStackTrace();
        }
        return list;
    }
}
