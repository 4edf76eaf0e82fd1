/*
 * Treats the response data as an array and returns a fastjson-built List of
 * GoodsDetailServiceInfoData, with one element for each entry in the array.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.GoodsDetailServiceInfoData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class GoodsDetailServiceInfoDataParser extends AbstractParser<List<GoodsDetailServiceInfoData>> {

	@Override
	protected List<GoodsDetailServiceInfoData> parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseArray(dataObject.toString(), GoodsDetailServiceInfoData.class) : null;
	}

}
