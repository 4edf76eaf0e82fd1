/*
 * Binds a shopping-bag payload's toString() text to GoodsShoppingBagData with fastjson. A null
 * payload returns null. Parse exceptions are not caught here.
 */
package com.telveno.android.model.trade;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.trade.bean.GoodsShoppingBagData;
import com.telveno.android.model.app.AbstractParser;

public class GetShoppingBagInfoParser  extends AbstractParser<GoodsShoppingBagData>{
	
	@Override
	protected GoodsShoppingBagData parseData(Object data) {
				GoodsShoppingBagData mData = null;
				if (null != data) {
					mData = JSON.parseObject(data.toString(),
							GoodsShoppingBagData.class);
				}
				return mData;
	}
}
