/*
 * Builds a CommunityArticleDetailData from the text of the data object. Absent data yields null,
 * and malformed text makes fastjson throw a JSONException.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityArticleDetailData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityArticleDetailParser extends AbstractParser<CommunityArticleDetailData> {

	@Override
	protected CommunityArticleDetailData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityArticleDetailData.class) : null;
	}

}
