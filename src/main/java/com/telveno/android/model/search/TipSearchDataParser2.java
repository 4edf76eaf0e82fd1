/*
 * Parses a payload's toString() text into TipSearchData2 with fastjson. A null payload gives null.
 * A parse exception is printed and swallowed and also gives null, so callers must handle null.
 */
package com.telveno.android.model.search;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.search.TipSearchData2;
import com.telveno.android.model.app.AbstractParser;

public class TipSearchDataParser2 extends AbstractParser<TipSearchData2> {

		@Override
		protected TipSearchData2 parseData(Object data) {
			TipSearchData2 searchData2 = null;
			if (data != null) {
				try {
					searchData2 = JSON.parseObject(data.toString(), TipSearchData2.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			return searchData2;
		}

	
	}
