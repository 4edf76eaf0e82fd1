/*
 * Converts the payload given to parseData into a CommentListData by reading its toString() text as
 * a JSON object with fastjson, returning null when no payload is given.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.CommentListData;
import com.telveno.android.model.app.AbstractParser;

public class CommentListParser extends AbstractParser<CommentListData> {

	@Override
	protected CommentListData parseData(Object data) {
		if (data != null) {
			return JSON.parseObject(data.toString(), CommentListData.class);
		}
		return null;
	}
}
