/*
 * Converts the data value that AbstractParser passes in back to JSON text and binds it with
 * fastjson to a BrandFlagShipStoreData instance.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.BrandFlagShipStoreData;
import com.telveno.android.model.app.AbstractParser;

public class BrandFlagShipStoreParser extends AbstractParser<BrandFlagShipStoreData> {
    @Override
    protected BrandFlagShipStoreData parseData(Object dataObject) {
        return (dataObject != null) ? JSON.parseObject(dataObject.toString(), BrandFlagShipStoreData.class) : null;
    }
}
