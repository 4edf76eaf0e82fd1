/*
 * Binds the response data to CollectData by turning it back into JSON text and deserializing it
 * with fastjson.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.CollectData;
import com.telveno.android.model.app.AbstractParser;

public class CollectDataParser extends AbstractParser<CollectData> {

	@Override
	protected CollectData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CollectData.class) : null;
	}

}
