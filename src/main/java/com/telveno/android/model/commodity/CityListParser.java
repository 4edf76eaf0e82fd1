/*
 * Re-serializes the data value handed over by AbstractParser and binds it with fastjson to a
 * single CityDataBean.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.CityDataBean;
import com.telveno.android.model.app.AbstractParser;

public class CityListParser extends AbstractParser<CityDataBean> {

	@Override
	protected CityDataBean parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), CityDataBean.class) : null;
	}
}
