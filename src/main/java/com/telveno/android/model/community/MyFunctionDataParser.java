/*
 * Deserializes the data object into MyFunctionData with fastjson for AbstractParser.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.MyFunctionData;
import com.telveno.android.model.app.AbstractParser;

public class MyFunctionDataParser extends AbstractParser<MyFunctionData> {

	@Override
	protected MyFunctionData parseData(Object dataObject) {
		// Returns null when given null; otherwise the string form is parsed.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), MyFunctionData.class) : null;
	}

}
