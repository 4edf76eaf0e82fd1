/*
 * Turns the data object into a LiveVideoGoodsData by parsing its text with fastjson.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.LiveVideoGoodsData;
import com.telveno.android.model.app.AbstractParser;

public class LiveVideoGoodsParser extends AbstractParser<LiveVideoGoodsData> {

	@Override
	protected LiveVideoGoodsData parseData(Object dataObject) {
		// Returns null for null input; otherwise the toString() result is deserialized.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), LiveVideoGoodsData.class) : null;
	}

}
