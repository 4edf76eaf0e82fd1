/*
 * Parses a goods-quantity JSON response into a new ChoiceGoodsNumBean, filling in the result code
 * and the message text.
 */
package com.telveno.android.model.trade;

import com.telveno.android.data.trade.bean.ChoiceGoodsNumBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:选择商品的数量
*/

public class ChoiceGoodsNumParser {

	public static ChoiceGoodsNumBean choiceGoodsNum(String json) {
		ChoiceGoodsNumBean choiceGoodsNumBean = new ChoiceGoodsNumBean();
		try {
			JSONObject jsonObject = new JSONObject(json);
			String result_code = jsonObject.getString("result_code");
			String data = jsonObject.getString("data");
			String result_msg = jsonObject.getString("result_msg");
			// Setters run only after all three keys have been read, so one missing key leaves the
			// returned bean with no fields set.
			choiceGoodsNumBean.setResult_code(result_code);
			choiceGoodsNumBean.setData(result_msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return choiceGoodsNumBean;
	}
}
