/*
 * Parses the string form of the data object into CommunityArticlePublicerData with fastjson; null
 * data gives a null result rather than an exception.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityArticlePublicerData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityArticlePublicerDataParser extends AbstractParser<CommunityArticlePublicerData> {

	@Override
	protected CommunityArticlePublicerData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityArticlePublicerData.class) : null;
	}

}
