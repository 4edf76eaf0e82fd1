/*
 * Supplies the data step for AbstractParser by re-serializing the data value and having fastjson
 * bind it to one GoodsClassifyBrandData object.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.GoodsClassifyBrandData;
import com.telveno.android.model.app.AbstractParser;

public class GoodsClassifyBrandListParser extends AbstractParser<GoodsClassifyBrandData> {

	@Override
	protected GoodsClassifyBrandData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), GoodsClassifyBrandData.class) : null;
	}
}
