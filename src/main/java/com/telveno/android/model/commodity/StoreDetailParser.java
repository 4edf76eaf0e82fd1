/*
 * Supplies the data step for AbstractParser by re-serializing the data value and letting fastjson
 * bind it to StoreDetailData.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.StoreDetailData;
import com.telveno.android.model.app.AbstractParser;

/**
 * Description:获取品牌门店详情
 */
public class StoreDetailParser extends AbstractParser<StoreDetailData>{

	@Override
	protected StoreDetailData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), StoreDetailData.class) : null;
	}

}
