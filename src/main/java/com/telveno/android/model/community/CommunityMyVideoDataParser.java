/*
 * Produces a CommunityMyVideoData from the data object using fastjson, as this AbstractParser's
 * parseData step.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityMyVideoData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityMyVideoDataParser extends AbstractParser<CommunityMyVideoData> {

	@Override
	protected CommunityMyVideoData parseData(Object dataObject) {
		// Parsing runs on toString() output, so a null object returns null instead.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityMyVideoData.class) : null;
	}

}
