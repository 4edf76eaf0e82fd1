/*
 * Reads the payload as one JSON object and binds it to OverseaModuleInformationCollectionData with
 * fastjson, working on the payload's toString() text; a null payload is returned as null rather
 * than parsed.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleInformationCollectionData;
import com.telveno.android.model.app.AbstractParser;

public class OverseaModuleInformationCollectionParser extends AbstractParser<OverseaModuleInformationCollectionData> {
    @Override
    protected OverseaModuleInformationCollectionData parseData(Object data) {
        if (data!=null){
            return JSON.parseObject(data.toString(),OverseaModuleInformationCollectionData.class);
        }
        return null;
    }
}
