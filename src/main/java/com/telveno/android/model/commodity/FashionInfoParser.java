/*
 * Turns the data value from AbstractParser back into JSON text and lets fastjson bind it to a
 * FashionInfoData instance.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.FashionInfoData;
import com.telveno.android.model.app.AbstractParser;

public class FashionInfoParser extends AbstractParser<FashionInfoData> {

	@Override
	protected FashionInfoData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), FashionInfoData.class) : null;
	}

}
