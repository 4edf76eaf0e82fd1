/*
 * Binds a payload's text to TipSearchData with fastjson. A null payload gives null, and so does
 * any parse exception, which is printed and swallowed.
 */
package com.telveno.android.model.search;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.search.TipSearchData;
import com.telveno.android.model.app.AbstractParser;

public class SearchDataParser extends AbstractParser<TipSearchData> {

	@Override
	protected TipSearchData parseData(Object dataJson) {

		TipSearchData mData = null;
		if (dataJson != null) {
			try {
				mData = JSON.parseObject(dataJson.toString(), TipSearchData.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mData;
	}

}
