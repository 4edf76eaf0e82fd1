/*
 * Reads the data object's string form into CommunityFashionPublicerData with fastjson; when no
 * data object is passed, null is returned without parsing.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityFashionPublicerData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityFashionPublicerParser extends AbstractParser<CommunityFashionPublicerData> {

	@Override
	protected CommunityFashionPublicerData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityFashionPublicerData.class) : null;
	}

}
