/*
 * Fills a CommunityArticleCommentsListData from the data object's string form with fastjson, and
 * returns null when there is no data object to parse.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityArticleCommentsListData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityArticleCommentsListParser extends AbstractParser<CommunityArticleCommentsListData> {

	@Override
	protected CommunityArticleCommentsListData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityArticleCommentsListData.class) : null;
	}

}
