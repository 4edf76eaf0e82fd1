/*
 * Binds the response data to a single GoodsDetailArticleData by turning it back into JSON text and
 * deserializing it with fastjson.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.GoodsDetailArticleData;
import com.telveno.android.model.app.AbstractParser;

public class GoodsDetailArticleListParser extends AbstractParser<GoodsDetailArticleData>{

	@Override
	protected GoodsDetailArticleData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), GoodsDetailArticleData.class) : null;
	}

}
