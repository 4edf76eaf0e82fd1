/*
 * Deserializes the data object into a single CommunityHotVideoTypeListData object, not a Java
 * list, via fastjson parseObject.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.CommunityHotVideoTypeListData;
import com.telveno.android.model.app.AbstractParser;

public class CommunityHotVideoTypeListParser extends AbstractParser<CommunityHotVideoTypeListData> {

	@Override
	protected CommunityHotVideoTypeListData parseData(Object dataObject) {
		// The null check guards the toString() call; any non-null object is parsed from its string
		// form.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommunityHotVideoTypeListData.class) : null;
	}

}
