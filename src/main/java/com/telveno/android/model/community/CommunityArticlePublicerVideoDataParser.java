/*
 * Produces a CommunityArticlePublicerVideoData from the data object's text with fastjson, and
 * returns null without parsing when the data object is absent.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityArticlePublicerVideoData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityArticlePublicerVideoDataParser extends AbstractParser<CommunityArticlePublicerVideoData> {

	@Override
	protected CommunityArticlePublicerVideoData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityArticlePublicerVideoData.class) : null;
	}

}
