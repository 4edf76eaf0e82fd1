/*
 * Maps the data object onto CommunityGoodsDetailCommentsListData through fastjson, filling in the
 * parseData hook that AbstractParser declares.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityGoodsDetailCommentsListData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityGoodsDetailCommentsListDataParser extends AbstractParser<CommunityGoodsDetailCommentsListData> {

	@Override
	protected CommunityGoodsDetailCommentsListData parseData(Object dataObject) {
		// A null object returns null without parsing; text that is not valid JSON makes fastjson
		// throw here.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityGoodsDetailCommentsListData.class) : null;
	}

}
