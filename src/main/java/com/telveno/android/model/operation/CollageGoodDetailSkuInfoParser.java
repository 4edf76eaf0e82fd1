/*
 * Parses a payload into a single CollageGoodDetailSkuData by feeding its toString output to
 * fastjson as a JSON object; with a null payload nothing is parsed and null comes back.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.CollageGoodDetailSkuData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 拼团商品详情 SKU选择弹出框
 *
 */
public class CollageGoodDetailSkuInfoParser extends AbstractParser<CollageGoodDetailSkuData> {

	@Override
	protected CollageGoodDetailSkuData parseData(Object object) {
		if (object != null) {
			return JSON.parseObject(
					object.toString(), CollageGoodDetailSkuData.class);
		}
		return null;
	}

}
