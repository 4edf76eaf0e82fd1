/*
 * Deserializes the data object into FunctionOrdersData with fastjson, serving as AbstractParser's
 * parseData.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.FunctionOrdersData;
import com.telveno.android.model.app.AbstractParser;

public class FunctionOrdersDataParser extends AbstractParser<FunctionOrdersData> {

	@Override
	protected FunctionOrdersData parseData(Object dataObject) {
		// Null maps to null; other objects are parsed from their toString() text.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), FunctionOrdersData.class) : null;
	}

}
