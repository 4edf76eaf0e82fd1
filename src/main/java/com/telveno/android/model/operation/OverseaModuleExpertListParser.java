/*
 * Produces an OverseaModuleExpertListData from the payload: its toString() text is parsed by
 * fastjson as a single JSON object, and a null payload short-circuits to null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleExpertListData;
import com.telveno.android.model.app.AbstractParser;

public class OverseaModuleExpertListParser extends AbstractParser<OverseaModuleExpertListData> {
    @Override
    protected OverseaModuleExpertListData parseData(Object data) {
        if (data!=null){
            return JSON.parseObject(data.toString(), OverseaModuleExpertListData.class);
        }
        return null;
    }
}
