/*
 * Creates a CommunityArticlePublicerActivityData by handing the data object's toString result to
 * fastjson, or returns null if the data object is null.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityArticlePublicerActivityData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityArticlePublicerActivityParser extends AbstractParser<CommunityArticlePublicerActivityData> {

	@Override
	protected CommunityArticlePublicerActivityData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityArticlePublicerActivityData.class) : null;
	}

}
