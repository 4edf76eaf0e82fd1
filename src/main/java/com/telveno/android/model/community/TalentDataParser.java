/*
 * Converts the data object into TalentData by parsing its text with fastjson.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.TalentData;
import com.telveno.android.model.app.AbstractParser;

public class TalentDataParser extends AbstractParser<TalentData> {

	@Override
	protected TalentData parseData(Object dataObject) {
		// Null returns null; invalid JSON text makes fastjson throw.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), TalentData.class) : null;
	}

}
