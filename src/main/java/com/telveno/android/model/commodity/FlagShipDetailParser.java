/*
 * Binds the response data to FlagShipDetailData by re-serializing it and deserializing it with
 * fastjson, while AbstractParser handles the codes and message.
 */
package com.telveno.android.model.commodity;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.commodity.FlagShipDetailData;
import com.telveno.android.model.app.AbstractParser;

public class FlagShipDetailParser extends AbstractParser<FlagShipDetailData> {

    @Override
    protected FlagShipDetailData parseData(Object dataObject) {
        return (dataObject != null) ? JSON.parseObject(dataObject.toString(), FlagShipDetailData.class) : null;
    }

}
