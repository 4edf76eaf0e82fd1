/*
 * Maps the data object onto a LiveVideoDetailData using fastjson in the parseData override.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.LiveVideoDetailData;
import com.telveno.android.model.app.AbstractParser;

public class LiveVideoDetailParser extends AbstractParser<LiveVideoDetailData> {

	@Override
	protected LiveVideoDetailData parseData(Object dataObject) {
		// The conditional avoids calling toString() on null; bad JSON throws from fastjson.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), LiveVideoDetailData.class) : null;
	}

}
