/*
 * Maps the data object's text to CommunityArticleLikedData with fastjson's parseObject; a missing
 * data object comes back as null.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityArticleLikedData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityArticleLikedParser extends AbstractParser<CommunityArticleLikedData> {

	@Override
	protected CommunityArticleLikedData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityArticleLikedData.class) : null;
	}

}
