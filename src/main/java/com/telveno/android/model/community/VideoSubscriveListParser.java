/*
 * Deserializes the data object into a VideoSubscriveList using fastjson in parseData.
 */
package com.telveno.android.model.community;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.community.VideoSubscriveList;
import com.telveno.android.model.app.AbstractParser;

public class VideoSubscriveListParser extends AbstractParser<VideoSubscriveList> {

	@Override
	protected VideoSubscriveList parseData(Object dataObject) {
		// Null stays null; otherwise the toString() text is parsed into the bean.
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), VideoSubscriveList.class) : null;
	}

}
