/*
 * Converts the data object's string into CommunityArticleLikeListData through fastjson; when the
 * data object is null, the result is null too.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityArticleLikeListData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityArticleLikeParser extends AbstractParser<CommunityArticleLikeListData> {

	@Override
	protected CommunityArticleLikeListData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityArticleLikeListData.class) : null;
	}

}
