/*
 * Turns the data value from AbstractParser back into JSON text and deserializes it with fastjson
 * into one BrandData object.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.BrandData;
import com.telveno.android.model.app.AbstractParser;

public class BrandListParser extends AbstractParser<BrandData> {

	@Override
	protected BrandData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), BrandData.class) : null;
	}
	
}
