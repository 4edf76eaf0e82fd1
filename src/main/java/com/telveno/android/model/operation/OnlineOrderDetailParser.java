/*
 * Maps the payload's toString() text onto an OnlineOrderDetailData with fastjson's parseObject;
 * when parseData receives null it returns null without parsing anything.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OnlineOrderDetailData;
import com.telveno.android.model.app.AbstractParser;

public class OnlineOrderDetailParser extends AbstractParser<OnlineOrderDetailData> {

	@Override
	protected OnlineOrderDetailData parseData(Object data) {
		if (data != null) {
			return JSON.parseObject(data.toString(), OnlineOrderDetailData.class);
		}
		return null;
	}
}
