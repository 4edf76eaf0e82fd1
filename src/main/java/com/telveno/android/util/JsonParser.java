/*
 * Parses the shopping-bag JSON into a GoodsShoppingData by reflection. fill copies each key of a
 * JSON object into the bean field named prefix plus key, and parseShoppingData and parseGroup walk
 * the nested arrays, building a fresh bean per element and attaching each list with its setter.
 * Keys without a matching int or String field are skipped silently. Any JSONException stops
 * parsing and the partly filled result is returned, so callers never get null.
 */
package com.telveno.android.util;

import com.telveno.android.data.trade.bean.GoodsShoppingData;
import com.telveno.android.data.trade.bean.GoodsShoppingData.GroupGoodlistBean;
import com.telveno.android.data.trade.bean.GoodsShoppingData.GroupGoodlistBean.ChildGoodListBean;
import com.telveno.android.data.trade.bean.GoodsShoppingData.GroupGoodlistBean.ChildGoodListBean.ChildPromoteBean;
import com.telveno.android.data.trade.bean.GoodsShoppingData.GroupGoodlistBean.ShipInfoBean;
import com.telveno.android.data.trade.bean.GoodsShoppingData.PromoteInfoBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 购物袋接口的解析. GoodsShoppingData 的字段名是 JSON 路径的前缀加键名:
 * data 下的键为 data_xxx, data.goodlists[] 的键为 goodlists_xxx(其中 goodlist[] 为商品, ship_info[] 为配送方式
 * ship_info_xxx, 商品的 promotelist[] 为 ChildPromoteBean_xxx), data.promote_info[] 的键不带前缀.
 */
public class JsonParser {

	/**
	 * Root keys use no prefix and keys of data use data_. If data is missing, only the root fields
	 * are set and the lists stay unset.
	 */
	public static GoodsShoppingData parseShoppingData(String json) {
		GoodsShoppingData result = new GoodsShoppingData();
		try {
			JSONObject root = new JSONObject(json);
			fill(result, root, "");
			JSONObject data = root.optJSONObject("data");
			if (data == null) {
				return result;
			}
			fill(result, data, "data_");
			List<PromoteInfoBean> promotes = new ArrayList<PromoteInfoBean>();
			JSONArray promoteArray = data.optJSONArray("promote_info");
			for (int i = 0; promoteArray != null && i < promoteArray.length(); i++) {
				promotes.add(fill(new PromoteInfoBean(), promoteArray.getJSONObject(i), ""));
			}
			result.setPromote_info(promotes);
			List<GroupGoodlistBean> groups = new ArrayList<GroupGoodlistBean>();
			JSONArray groupArray = data.optJSONArray("goodlists");
			for (int i = 0; groupArray != null && i < groupArray.length(); i++) {
				groups.add(parseGroup(groupArray.getJSONObject(i)));
			}
			result.setGroupGoodlist(groups);
		} catch (JSONException e) {
			// Also reached when an array element is not an object; lists set before the failure
			// stay, and later ones are never set.
			e.printStackTrace();
		}
		return result;
	}

	public static GoodsShoppingData parse(String json) {
		return parseShoppingData(json);
	}

	/**
	 * Handles one goodlists element: its own keys go to goodlists_ fields, each goodlist item gets
	 * its promotelist (ChildPromoteBean_ prefix) and its cata_string strings, and ship_info
	 * entries use the ship_info_ prefix.
	 */
	private static GroupGoodlistBean parseGroup(JSONObject object) throws JSONException {
		GroupGoodlistBean group = fill(new GroupGoodlistBean(), object, "goodlists_");
		List<ChildGoodListBean> goods = new ArrayList<ChildGoodListBean>();
		JSONArray goodArray = object.optJSONArray("goodlist");
		for (int i = 0; goodArray != null && i < goodArray.length(); i++) {
			JSONObject goodObject = goodArray.getJSONObject(i);
			ChildGoodListBean good = fill(new ChildGoodListBean(), goodObject, "");
			List<ChildPromoteBean> promotes = new ArrayList<ChildPromoteBean>();
			JSONArray promoteArray = goodObject.optJSONArray("promotelist");
			for (int j = 0; promoteArray != null && j < promoteArray.length(); j++) {
				promotes.add(fill(new ChildPromoteBean(), promoteArray.getJSONObject(j), "ChildPromoteBean_"));
			}
			good.setPromotelist(promotes);
			List<String> catas = new ArrayList<String>();
			JSONArray cataArray = goodObject.optJSONArray("cata_string");
			for (int j = 0; cataArray != null && j < cataArray.length(); j++) {
				catas.add(cataArray.getString(j));
			}
			good.setCata_string(catas);
			goods.add(good);
		}
		group.setChildGoodlist(goods);
		List<ShipInfoBean> ships = new ArrayList<ShipInfoBean>();
		JSONArray shipArray = object.optJSONArray("ship_info");
		for (int i = 0; shipArray != null && i < shipArray.length(); i++) {
			ships.add(fill(new ShipInfoBean(), shipArray.getJSONObject(i), "ship_info_"));
		}
		group.setShipInfoBeanlist(ships);
		return group;
	}

	/**
	 * 把 object 的每个键写进 bean 里名为 prefix+键 的 int 或 String 字段; 其它键忽略.
	 */
	private static <T> T fill(T bean, JSONObject object, String prefix) {
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			try {
				// getDeclaredField sees only fields declared on the bean's own class, not
				// inherited ones, and a missing field raises NoSuchFieldException, which is
				// ignored below; for example, key total under data with prefix data_ looks up
				// data_total.
				Field field = bean.getClass().getDeclaredField(prefix + key);
				// Needed because the bean fields may be private.
				field.setAccessible(true);
				if (field.getType() == int.class) {
					// optInt gives 0 when the value can't be read as a number; fields of any other
					// type, such as lists, are left untouched.
					field.setInt(bean, object.optInt(key));
				} else if (field.getType() == String.class) {
					field.set(bean, object.optString(key));
				}
			} catch (NoSuchFieldException e) {
				// 没有对应字段的键
			} catch (IllegalAccessException e) {
				// setAccessible(true) runs before this point, so an access failure here is turned
				// into an unchecked exception rather than skipped.
				throw new IllegalStateException(e);
			}
		}
		return bean;
	}
}
