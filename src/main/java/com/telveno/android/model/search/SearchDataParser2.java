/*
 * Binds a payload's text to SearchData2 with fastjson. A null payload gives null, and so does any
 * parse exception, which is printed and swallowed.
 */
package com.telveno.android.model.search;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.search.SearchData2;
import com.telveno.android.model.app.AbstractParser;

public class SearchDataParser2 extends AbstractParser<SearchData2> {

	@Override
	protected SearchData2 parseData(Object dataJson) {

		SearchData2 mData = null;
		if (dataJson != null) {
			try {
				mData = JSON.parseObject(dataJson.toString(), SearchData2.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mData;
	}

}
