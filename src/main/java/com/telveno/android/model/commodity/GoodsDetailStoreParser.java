/*
 * Binds the data value to GoodsDetailSkuData, the same type GoodsDetailSkuParser returns, by
 * re-serializing it and deserializing it with fastjson.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.GoodsDetailSkuData;
import com.telveno.android.model.app.AbstractParser;

/**
 * Description: 获取商品门店列表
 */
public class GoodsDetailStoreParser extends AbstractParser<GoodsDetailSkuData> {

	@Override
	protected GoodsDetailSkuData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), GoodsDetailSkuData.class) : null;
	}

}
