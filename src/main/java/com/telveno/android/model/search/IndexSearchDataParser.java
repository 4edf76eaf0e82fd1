/*
 * Binds a response payload to IndexSearchData by parsing its toString() text with fastjson. A null
 * payload returns null and skips parsing.
 */
package com.telveno.android.model.search;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.search.IndexSearchData;
import com.telveno.android.model.app.AbstractParser;

public class IndexSearchDataParser extends AbstractParser<IndexSearchData>{
	@Override
	protected IndexSearchData parseData(Object data) {
		IndexSearchData indexSearchData = null;
		if (data != null) {
			indexSearchData = JSON.parseObject(data.toString(),IndexSearchData.class);
		}
		return indexSearchData;
	}
}
