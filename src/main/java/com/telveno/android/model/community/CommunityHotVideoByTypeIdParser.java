/*
 * Supplies parseData for AbstractParser by deserializing the data object into a
 * CommunityHotVideoByTypeIdData with fastjson.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityHotVideoByTypeIdData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityHotVideoByTypeIdParser extends AbstractParser<CommunityHotVideoByTypeIdData> {

	@Override
	protected CommunityHotVideoByTypeIdData parseData(Object dataObject) {
		// Returns null for null input; otherwise fastjson parses toString() text and throws on
		// malformed JSON.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityHotVideoByTypeIdData.class) : null;
	}

}
