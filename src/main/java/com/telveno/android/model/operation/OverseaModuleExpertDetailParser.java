/*
 * Turns the payload handed to parseData into an OverseaModuleExpertDetailData by parsing its
 * toString() text as one JSON object with fastjson; a null payload is answered with null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleExpertDetailData;
import com.telveno.android.model.app.AbstractParser;

public class OverseaModuleExpertDetailParser extends AbstractParser<OverseaModuleExpertDetailData> {
    @Override
    protected OverseaModuleExpertDetailData parseData(Object data) {
        if (data!=null){
            return JSON.parseObject(data.toString(), OverseaModuleExpertDetailData.class);
        }
        return null;
    }
}
