/*
 * Parses the data object into CommunityVedioLikedListData with fastjson; the parser's class name
 * differs slightly from that type's name.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityVedioLikedListData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityVedioLikeListDataParser extends AbstractParser<CommunityVedioLikedListData> {

	@Override
	protected CommunityVedioLikedListData parseData(Object dataObject) {
		// Null input yields null; otherwise the string from toString() is parsed into the bean.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityVedioLikedListData.class) : null;
	}

}
