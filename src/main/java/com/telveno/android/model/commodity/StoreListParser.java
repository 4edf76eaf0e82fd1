/*
 * Binds the response data to a single StoreListData by turning it back into JSON text and
 * deserializing it with fastjson.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.StoreListData;
import com.telveno.android.model.app.AbstractParser;

public class StoreListParser extends AbstractParser<StoreListData> {

	@Override
	protected StoreListData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), StoreListData.class) : null;
	}
	
}
