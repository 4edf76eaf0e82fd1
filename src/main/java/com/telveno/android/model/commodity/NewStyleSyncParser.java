/*
 * Supplies the data step for AbstractParser by turning the data value into JSON text and letting
 * fastjson bind it to NewStyleSyncData.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.NewStyleSyncData;
import com.telveno.android.model.app.AbstractParser;

/**
 * Description:品牌新品上市
 */
public class NewStyleSyncParser extends AbstractParser<NewStyleSyncData> {

	@Override
	protected NewStyleSyncData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), NewStyleSyncData.class) : null;
	}

}
