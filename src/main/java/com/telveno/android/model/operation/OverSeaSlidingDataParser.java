/*
 * Turns a non-null payload into a list of OverseaBrannerData by handing its toString text, a JSON
 * array, to fastjson's parseArray; null gives null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaBrannerData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

/**
 * 海淘轮播图
 */
public class OverSeaSlidingDataParser extends AbstractParser<List<OverseaBrannerData>> {

	@Override
	protected List<OverseaBrannerData> parseData(Object object) {
		if (object != null) {
			return JSON.parseArray(object.toString(), OverseaBrannerData.class);
		}
		return null;
	}
}
