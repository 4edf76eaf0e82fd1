/*
 * Supplies the data step for AbstractParser: the data value is re-serialized to JSON text and
 * bound by fastjson to GoodsClassifySecondLevelData.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.GoodsClassifySecondLevelData;
import com.telveno.android.model.app.AbstractParser;

public class GoodsClassifySecondLevelDataParser extends AbstractParser<GoodsClassifySecondLevelData>{

	@Override
	protected GoodsClassifySecondLevelData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), GoodsClassifySecondLevelData.class) : null;
	}

}
