/*
 * Treats the response data as an array, re-serializing it and using fastjson's parseArray to
 * return a List with one GoodsClassifyData per entry.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.GoodsClassifyData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class GoodsClassifyParser extends AbstractParser<List<GoodsClassifyData>>{

	@Override
	protected List<GoodsClassifyData> parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseArray(dataObject.toString(), GoodsClassifyData.class) : null;
	}

}
