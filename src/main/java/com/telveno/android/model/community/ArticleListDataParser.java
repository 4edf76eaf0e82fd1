/*
 * Maps the data object's text onto ArticleListData with fastjson's parseObject, and returns null
 * when no data object arrives.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.ArticleListData;
import com.telveno.android.model.app.AbstractParser;

public class ArticleListDataParser extends AbstractParser<ArticleListData> {

	@Override
	protected ArticleListData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), ArticleListData.class) : null;
	}

}
