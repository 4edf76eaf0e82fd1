/*
 * Supplies the data step for AbstractParser: the data value is re-serialized to JSON text and
 * bound by fastjson to BrandFlagShipChooseData.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.BrandFlagShipChooseData;
import com.telveno.android.model.app.AbstractParser;

public class BrandFlagshipChooseParser_V2 extends AbstractParser<BrandFlagShipChooseData> {
    @Override
    protected BrandFlagShipChooseData parseData(Object dataObject) {
        return (dataObject != null) ? JSON.parseObject(dataObject.toString(), BrandFlagShipChooseData.class) : null;
    }
}
