/*
 * Parses the data object's toString output into CommunityArticleAddLikedData with fastjson; a null
 * input skips parsing and returns null.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityArticleAddLikedData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityArticleAddLikedParser extends AbstractParser<CommunityArticleAddLikedData> {

	@Override
	protected CommunityArticleAddLikedData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityArticleAddLikedData.class) : null;
	}

}
