/*
 * Binds an available-coupon payload's toString() text to DisCouponData with fastjson. A null
 * payload returns null. Parse exceptions are not caught here and reach the caller.
 */
package com.telveno.android.model.trade;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.trade.DisCouponData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 描述:可用优惠券
 */

public class DiscounCouponParser  extends AbstractParser<DisCouponData>{

    @Override
    protected DisCouponData parseData(Object data) {
        DisCouponData mData = null;
        if (null != data) {
            mData = JSON.parseObject(data.toString(),
                    DisCouponData.class);
        }
        return mData;
    }

}
