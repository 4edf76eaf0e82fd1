/*
 * Parses the data object's text into a CommunityGoodsDetailLikedListData with fastjson, as this
 * AbstractParser subclass's parseData implementation.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityGoodsDetailLikedListData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityGoodsDetailLikedListDataParser extends AbstractParser<CommunityGoodsDetailLikedListData> {

	@Override
	protected CommunityGoodsDetailLikedListData parseData(Object dataObject) {
		// Null passes through as null; nothing here catches a fastjson parse exception, so one
		// propagates to the caller.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityGoodsDetailLikedListData.class) : null;
	}

}
