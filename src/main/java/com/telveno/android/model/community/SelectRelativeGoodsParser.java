/*
 * Reads the data object as a JSON array and returns a List of SelectRelativeGoodsData through
 * fastjson.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.SelectRelativeGoodsData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class SelectRelativeGoodsParser extends AbstractParser<List<SelectRelativeGoodsData>> {

	@Override
	protected List<SelectRelativeGoodsData> parseData(Object dataObject) {
		// An empty array yields an empty list; null input yields null instead.
		return (dataObject != null) ? JSON.parseArray(dataObject.toString(), SelectRelativeGoodsData.class) : null;
	}

}
