/*
 * Binds the response data to BrandFlagShipData_V2 by re-serializing it and deserializing it with
 * fastjson, while AbstractParser fills in the codes and message.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.BrandFlagShipData_V2;
import com.telveno.android.model.app.AbstractParser;

public class BrandFlagshipParser_V2 extends AbstractParser<BrandFlagShipData_V2> {
    @Override
    protected  BrandFlagShipData_V2 parseData(Object dataObject) {
        return (dataObject != null) ? JSON.parseObject(dataObject.toString(), BrandFlagShipData_V2.class) : null;
    }
}
