/*
 * Supplies the data step for AbstractParser by re-serializing the data object or array and letting
 * fastjson bind it to BrandFlagShipData.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.BrandFlagShipData;
import com.telveno.android.model.app.AbstractParser;

public class BrandFlagShipParser extends AbstractParser<BrandFlagShipData> {
    @Override
    protected BrandFlagShipData parseData(Object dataObject) {
        return (dataObject != null) ? JSON.parseObject(dataObject.toString(), BrandFlagShipData.class) : null;
    }
}
