/*
 * Reads the data object as a JSON array and yields a List of CommunityPublicerVideoTypeData via
 * fastjson.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityPublicerVideoTypeData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class CommunityPublicerVideoTypeParser extends AbstractParser<List<CommunityPublicerVideoTypeData>> {

	@Override
	protected List<CommunityPublicerVideoTypeData> parseData(Object dataObject) {
		// Each array element becomes one CommunityPublicerVideoTypeData; an empty array gives an
		// empty list, while null input gives null.
		return (dataObject != null) ? JSON.parseArray(dataObject.toString(), CommunityPublicerVideoTypeData.class) : null;
	}

}
