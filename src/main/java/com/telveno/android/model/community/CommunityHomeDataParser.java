/*
 * Turns the data object into a CommunityHomeData by handing its toString() text to fastjson.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityHomeData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityHomeDataParser extends AbstractParser<CommunityHomeData> {

	@Override
	protected CommunityHomeData parseData(Object dataObject) {
		// The object must render as JSON text through toString(); null input short-circuits to a
		// null result.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityHomeData.class) : null;
	}

}
