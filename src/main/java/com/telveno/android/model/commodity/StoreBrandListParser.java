/*
 * Turns the data value from AbstractParser back into JSON text and deserializes it with fastjson
 * into one StoreBrandData.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.StoreBrandData;
import com.telveno.android.model.app.AbstractParser;

public class StoreBrandListParser extends AbstractParser<StoreBrandData> {

	@Override
	protected StoreBrandData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), StoreBrandData.class) : null;
	}
	
}
