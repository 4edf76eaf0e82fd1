/*
 * Converts a payload into a list of CollageCollageDetailRecommendData by passing its toString text
 * to fastjson's parseArray, so the text must be a JSON array; a null payload returns null instead
 * of an empty list.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.CollageCollageDetailRecommendData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

/**
 * 拼团详情 拼团专区 
 *
 */
public class CollageCollageDetailRecommendParser extends AbstractParser<List<CollageCollageDetailRecommendData>> {

	@Override
	protected List<CollageCollageDetailRecommendData> parseData(Object object) {

		if (object != null) {
			return JSON.parseArray(
					object.toString(), CollageCollageDetailRecommendData.class);
		}
		return null;
	
	}


}
