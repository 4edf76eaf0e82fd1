/*
 * Builds a FeedBackData from a payload's toString JSON text with fastjson; a null payload returns
 * null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.FeedBackData;
import com.telveno.android.model.app.AbstractParser;

public class GetFeedBackInfoParser extends AbstractParser<FeedBackData> {

	@Override
	protected FeedBackData parseData(Object object) {
		if (object != null) {
			return JSON.parseObject(object.toString(),
					FeedBackData.class);
		}
		return null;
	}

}
