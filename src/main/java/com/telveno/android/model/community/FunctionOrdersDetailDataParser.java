/*
 * Produces a FunctionOrdersDetailData from the data object's string form through fastjson.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.FunctionOrdersDetailData;
import com.telveno.android.model.app.AbstractParser;

public class FunctionOrdersDetailDataParser extends AbstractParser<FunctionOrdersDetailData> {

	@Override
	protected FunctionOrdersDetailData parseData(Object dataObject) {
		// Null stays null; malformed JSON text makes fastjson throw, and nothing here catches it.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), FunctionOrdersDetailData.class) : null;
	}

}
