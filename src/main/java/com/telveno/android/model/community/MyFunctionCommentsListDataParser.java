/*
 * Builds MyFunctionCommentsListData from the data object by handing its text to fastjson.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.MyFunctionCommentsListData;
import com.telveno.android.model.app.AbstractParser;

public class MyFunctionCommentsListDataParser extends AbstractParser<MyFunctionCommentsListData> {

	@Override
	protected MyFunctionCommentsListData parseData(Object dataObject) {
		// Null input short-circuits to null; the toString() text must be valid JSON, or fastjson
		// throws.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), MyFunctionCommentsListData.class) : null;
	}

}
