/*
 * Converts the data object into MyBookFunctionDetailData using fastjson as AbstractParser's
 * parseData.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.MyBookFunctionDetailData;
import com.telveno.android.model.app.AbstractParser;

public class MyBookFunctionDetailDataParser extends AbstractParser<MyBookFunctionDetailData> {

	@Override
	protected MyBookFunctionDetailData parseData(Object dataObject) {
		// Null passes through as null; the object's toString() text is parsed otherwise.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), MyBookFunctionDetailData.class) : null;
	}

}
