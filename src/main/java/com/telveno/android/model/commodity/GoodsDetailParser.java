/*
 * Turns the data value from AbstractParser back into JSON text and deserializes it with fastjson
 * into a GoodsDetailData instance.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.GoodsDetailData;
import com.telveno.android.model.app.AbstractParser;

public class GoodsDetailParser extends AbstractParser<GoodsDetailData>{

	@Override
	protected GoodsDetailData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), GoodsDetailData.class) : null;
	}

}
