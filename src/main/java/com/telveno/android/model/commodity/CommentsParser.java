/*
 * Supplies the data step for AbstractParser: the data value is re-serialized and bound by fastjson
 * to one CommentsDpData object.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.CommentsDpData;
import com.telveno.android.model.app.AbstractParser;

public class CommentsParser extends AbstractParser<CommentsDpData> {

	@Override
	protected CommentsDpData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CommentsDpData.class) : null;
	}

}
