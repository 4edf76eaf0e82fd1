/*
 * Converts a payload into one HomeCollageFragmentListData by binding its toString text as a JSON
 * object with fastjson; a null payload produces null rather than an exception.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.HomeCollageFragmentListData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 拼团下面的3个Tab页面
 *
 */
public class HomeCollageFragmentListParser extends AbstractParser<HomeCollageFragmentListData> {

	@Override
	protected HomeCollageFragmentListData parseData(Object object) {
		if (object != null) {
			return JSON.parseObject(
					object.toString(), HomeCollageFragmentListData.class);
		}
		return null;
	}

}
