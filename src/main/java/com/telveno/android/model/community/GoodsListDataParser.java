/*
 * Parses the data object into one GoodsListData object with fastjson parseObject.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.GoodsListData;
import com.telveno.android.model.app.AbstractParser;

public class GoodsListDataParser extends AbstractParser<GoodsListData> {

	@Override
	protected GoodsListData parseData(Object dataObject) {
		// Null input gives null; the toString() text must be a JSON object.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), GoodsListData.class) : null;
	}

}
