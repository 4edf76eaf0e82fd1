/*
 * Builds a TempKeyData from the response payload by parsing its toString() text as a JSON object
 * with fastjson; a null payload yields null.
 */
package com.telveno.android.model.app;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.app.TempKeyData;

public class TempKeyParser extends AbstractParser<TempKeyData> {

	@Override
	protected TempKeyData parseData(Object data) {
		if (data != null) {
			return JSON.parseObject(data.toString(), TempKeyData.class);
		}
		return null;
	}
}
