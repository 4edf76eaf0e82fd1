/*
 * Converts the data object into CommunityMyArticleListData by parsing its string form with
 * fastjson in the parseData hook.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityMyArticleListData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityMyArticleListDataParser extends AbstractParser<CommunityMyArticleListData> {

	@Override
	protected CommunityMyArticleListData parseData(Object dataObject) {
		// Null yields null; a parse failure surfaces as a fastjson exception, since none is caught
		// here.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityMyArticleListData.class) : null;
	}

}
