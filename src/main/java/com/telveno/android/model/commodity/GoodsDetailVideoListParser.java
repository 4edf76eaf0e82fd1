/*
 * Supplies the data step for AbstractParser: the data value is turned back into JSON text and
 * bound by fastjson to GoodsDetailVideoData.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.GoodsDetailVideoData;
import com.telveno.android.model.app.AbstractParser;

/**
 * Description:推荐视频列表
 */
public class GoodsDetailVideoListParser extends AbstractParser<GoodsDetailVideoData>{

	@Override
	protected GoodsDetailVideoData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), GoodsDetailVideoData.class) : null;
	}

}
