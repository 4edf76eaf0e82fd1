/*
 * Maps a payload's toString JSON text onto CollageOrderConfirmData through fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.CollageOrderConfirmData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 拼团确认订单
 */
public class CollageOrderConfirmParser extends AbstractParser<CollageOrderConfirmData> {

    @Override
   protected CollageOrderConfirmData parseData(Object object) {
		// Null input short-circuits to a null result rather than an empty object.
		if (object != null) {
			return JSON.parseObject(
					object.toString(), CollageOrderConfirmData.class);
		}
		return null;
	}

}
