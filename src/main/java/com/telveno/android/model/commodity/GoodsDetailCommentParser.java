/*
 * Supplies the data step for AbstractParser by re-serializing the data value and letting fastjson
 * bind it to one GoodsDetailCommentData object.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.GoodsDetailCommentData;
import com.telveno.android.model.app.AbstractParser;

/**
 * Description: 获取商品评论信息
 */
public class GoodsDetailCommentParser extends AbstractParser<GoodsDetailCommentData> {

	@Override
	protected GoodsDetailCommentData parseData(Object dataObject) {
		return (dataObject != null) ? JSON.parseObject(dataObject.toString(), GoodsDetailCommentData.class) : null;
	}

}
