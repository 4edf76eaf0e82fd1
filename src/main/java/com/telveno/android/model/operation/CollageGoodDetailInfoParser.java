/*
 * Binds a payload's toString text as a JSON object onto CollageGoodDetailInfoData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.CollageGoodDetailInfoData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 拼团商品详情模块
 */
public class CollageGoodDetailInfoParser extends AbstractParser<CollageGoodDetailInfoData> {

	@Override
	protected CollageGoodDetailInfoData parseData(Object object) {
		// A null payload returns null, so callers must check the result before use.
		if (object != null) {
			return JSON.parseObject(
					object.toString(), CollageGoodDetailInfoData.class);
		}
		return null;
	}


}
