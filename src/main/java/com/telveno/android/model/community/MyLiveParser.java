/*
 * Parses the data object into a MyLiveListData using fastjson as parseData.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.MyLiveListData;
import com.telveno.android.model.app.AbstractParser;

public class MyLiveParser extends AbstractParser<MyLiveListData> {

	@Override
	protected MyLiveListData parseData(Object dataObject) {
		// The null check keeps toString() from being called on null input.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), MyLiveListData.class) : null;
	}

}
