/*
 * Deserializes the data object into one CommunityPublicerRegistData through fastjson, implementing
 * AbstractParser's parseData.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityPublicerRegistData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityPublicerRegistDataParser extends AbstractParser<CommunityPublicerRegistData> {

	@Override
	protected CommunityPublicerRegistData parseData(Object dataObject) {
		// Null input returns null; otherwise toString() text is parsed, and invalid JSON makes
		// fastjson throw.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityPublicerRegistData.class) : null;
	}

}
