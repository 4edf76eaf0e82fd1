/*
 * Turns a payload's toString text, which must be a JSON array, into a list of
 * HomeCollageFragmentSlidingData via fastjson's parseArray.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.HomeCollageFragmentSlidingData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

/**
 * 拼团首页 上滑提示 
 *
 */
public class HomeCollageFragmentSlidingParser extends AbstractParser<List<HomeCollageFragmentSlidingData>> {

	@Override
	protected List<HomeCollageFragmentSlidingData> parseData(Object object) {

		// With null input the method returns null, not an empty list.
		if (object != null) {
			return JSON.parseArray(
					object.toString(), HomeCollageFragmentSlidingData.class);
		}
		return null;
	
	}


}
