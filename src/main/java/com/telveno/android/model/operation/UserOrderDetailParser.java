/*
 * Builds a UserOrderDetailData from the payload by parsing its toString() text as a JSON object
 * with fastjson; a null payload is returned as null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.UserOrderDetailData;
import com.telveno.android.model.app.AbstractParser;

public class UserOrderDetailParser extends AbstractParser<UserOrderDetailData> {

	@Override
	protected UserOrderDetailData parseData(Object data) {
		if (data != null) {
			return JSON.parseObject(data.toString(), UserOrderDetailData.class);
		}
		return null;
	}
}
