/*
 * Re-serializes the data value passed in by AbstractParser and binds it with fastjson to a single
 * HomeActivitiesData object.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.HomeActivitiesData;
import com.telveno.android.model.app.AbstractParser;

public class HomeActivitiesParser extends AbstractParser<HomeActivitiesData>{

	@Override
	protected HomeActivitiesData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), HomeActivitiesData.class) : null;
	}
	
}
