/*
 * Turns the data object's text into a CommunityArticleDeteleLikedData with fastjson, which matches
 * keys to the class's properties by name; null data returns null.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityArticleDeteleLikedData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityArticledeleteLikedParser extends AbstractParser<CommunityArticleDeteleLikedData> {

	@Override
	protected CommunityArticleDeteleLikedData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityArticleDeteleLikedData.class) : null;
	}

}
