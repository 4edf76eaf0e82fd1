/*
 * Binds the payload to an OverseaModuleProjectCollectionData by handing its toString() text to
 * fastjson's parseObject; when the payload is null the method returns null and nothing is parsed.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleProjectCollectionData;
import com.telveno.android.model.app.AbstractParser;

public class OverseaModuleProjectCollectionParser extends AbstractParser<OverseaModuleProjectCollectionData> {
    @Override
    protected OverseaModuleProjectCollectionData parseData(Object data) {
        if (data!=null){
            return JSON.parseObject(data.toString(),OverseaModuleProjectCollectionData.class);
        }
        return null;
    }
}
