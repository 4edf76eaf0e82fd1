/*
 * Turns the data object into a FunctionDetail_LikedListData by parsing its text with fastjson.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.FunctionDetail_LikedListData;
import com.telveno.android.model.app.AbstractParser;

public class FunctionDetailLikedListDataParser extends AbstractParser<FunctionDetail_LikedListData> {

	@Override
	protected FunctionDetail_LikedListData parseData(Object dataObject) {
		// Returns null for null input; a parse error from fastjson is not caught here and reaches
		// the caller.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), FunctionDetail_LikedListData.class) : null;
	}

}
