/*
 * Turns a response payload into a HotSearchData by binding its toString() text with fastjson. A
 * null payload returns null without parsing.
 */
package com.telveno.android.model.search;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.search.HotSearchData;
import com.telveno.android.model.app.AbstractParser;

public class HotSearchDataParser extends AbstractParser<HotSearchData> {
	@Override
	protected HotSearchData parseData(Object data) {
		HotSearchData indexSearchData2 = null;
		if (data != null) {
			indexSearchData2 = JSON.parseObject(data.toString(), HotSearchData.class);
		}
		
		return indexSearchData2;
	}

}
