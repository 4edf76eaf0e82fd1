/*
 * Parses the data object's string form into MyBookFunctionListData through fastjson.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.MyBookFunctionListData;
import com.telveno.android.model.app.AbstractParser;

public class MyBookFunctionListDataParser extends AbstractParser<MyBookFunctionListData> {

	@Override
	protected MyBookFunctionListData parseData(Object dataObject) {
		// A null object returns null; a fastjson exception on invalid JSON is left uncaught.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), MyBookFunctionListData.class) : null;
	}

}
