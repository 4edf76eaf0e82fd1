/*
 * Deserializes the data object into a single LiveVideoData object, not a list, via fastjson.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.LiveVideoData;
import com.telveno.android.model.app.AbstractParser;

public class LiveVideoListParser extends AbstractParser<LiveVideoData> {

	@Override
	protected LiveVideoData parseData(Object dataObject) {
		// Null yields null; malformed text makes fastjson throw.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), LiveVideoData.class) : null;
	}

}
