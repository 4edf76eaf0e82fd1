/*
 * Converts the data object into a LiveVidListData through fastjson for AbstractParser.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.LiveVidListData;
import com.telveno.android.model.app.AbstractParser;

public class LiveVidListParser extends AbstractParser<LiveVidListData> {

	@Override
	protected LiveVidListData parseData(Object dataObject) {
		// Null returns null; otherwise fastjson parses the object's string form.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), LiveVidListData.class) : null;
	}

}
