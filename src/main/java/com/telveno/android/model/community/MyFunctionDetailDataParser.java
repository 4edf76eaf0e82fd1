/*
 * Turns the data object into a MyFunctionDetailData through fastjson parseObject.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.MyFunctionDetailData;
import com.telveno.android.model.app.AbstractParser;

public class MyFunctionDetailDataParser extends AbstractParser<MyFunctionDetailData> {

	@Override
	protected MyFunctionDetailData parseData(Object dataObject) {
		// Null gives null; malformed JSON text causes fastjson to throw here.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), MyFunctionDetailData.class) : null;
	}

}
