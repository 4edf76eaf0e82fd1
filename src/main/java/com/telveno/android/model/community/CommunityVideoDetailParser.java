/*
 * Converts the data object into a CommunityVideoDetailData via fastjson as this AbstractParser's
 * parseData.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityVideoDetailData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityVideoDetailParser extends AbstractParser<CommunityVideoDetailData> {

	@Override
	protected CommunityVideoDetailData parseData(Object dataObject) {
		// toString() is only reached for non-null input; invalid JSON text makes fastjson throw.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityVideoDetailData.class) : null;
	}

}
