/*
 * Binds a response's data value to UpfileInfoData by turning it back into JSON text and
 * deserializing it with fastjson, while AbstractParser handles everything else.
 */
package com.telveno.android.model.app;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.app.UpfileInfoData;

public class UpfileInfoParser extends AbstractParser<UpfileInfoData>{

	@Override
	protected UpfileInfoData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), UpfileInfoData.class) : null;
	}

}
