/*
 * Builds a CommunityGoodsDetailData from the data object by parsing its string form with fastjson.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityGoodsDetailData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityGoodsDetailDataParser extends AbstractParser<CommunityGoodsDetailData> {

	@Override
	protected CommunityGoodsDetailData parseData(Object dataObject) {
		// No null check is needed downstream of toString(): the conditional returns null before
		// toString() would be called on a null object.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityGoodsDetailData.class) : null;
	}

}
