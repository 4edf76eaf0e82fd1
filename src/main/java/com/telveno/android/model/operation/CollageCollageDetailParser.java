/*
 * Turns a response payload into a CollageCollageDetailData by rendering it with toString and
 * binding that JSON text through fastjson; a null payload yields null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.CollageCollageDetailData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 拼团详情模块 
 */
public class CollageCollageDetailParser extends AbstractParser<CollageCollageDetailData> {

	@Override
	protected CollageCollageDetailData parseData(Object object) {
		if (object != null) {
			return JSON.parseObject(
					object.toString(), CollageCollageDetailData.class);
		}
		return null;
	}

}
