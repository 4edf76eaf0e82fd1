/*
 * Binds a response payload to IndexSearchData2 by parsing its toString() text with fastjson. A
 * null payload returns null and skips parsing.
 */
package com.telveno.android.model.search;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.search.IndexSearchData2;
import com.telveno.android.model.app.AbstractParser;

public class IndexSearchDataParser2 extends AbstractParser<IndexSearchData2> {

	@Override
	protected IndexSearchData2 parseData(Object data) {
		IndexSearchData2 indexSearchData2 = null;
		if (data != null) {
			indexSearchData2 = JSON.parseObject(data.toString(), IndexSearchData2.class);
		}
		
		return indexSearchData2;
	}

}
