/*
 * Binds the response data to NewStyleSyncData2 by re-serializing it and deserializing it with
 * fastjson, while AbstractParser handles the rest.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.NewStyleSyncData2;
import com.telveno.android.model.app.AbstractParser;

/**
 * Description:新风力上刊2
 */
public class NewStyleSyncParser2 extends AbstractParser<NewStyleSyncData2> {

	@Override
	protected NewStyleSyncData2 parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), NewStyleSyncData2.class) : null;
	}

}
