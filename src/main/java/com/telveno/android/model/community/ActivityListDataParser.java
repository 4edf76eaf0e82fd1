/*
 * Turns a response's data part into ActivityListData by passing its string form to fastjson; a
 * null data object gives null without any parsing.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.ActivityListData;
import com.telveno.android.model.app.AbstractParser;

public class ActivityListDataParser extends AbstractParser<ActivityListData> {

	@Override
	protected ActivityListData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), ActivityListData.class) : null;
	}

}
