/*
 * Binds the response data to GoodsDetailSkuData by re-serializing it and deserializing it with
 * fastjson, while AbstractParser supplies the codes and message.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.GoodsDetailSkuData;
import com.telveno.android.model.app.AbstractParser;

public class GoodsDetailSkuParser extends AbstractParser<GoodsDetailSkuData>{

	@Override
	protected GoodsDetailSkuData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), GoodsDetailSkuData.class) : null;
	}

}
