package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.PopRecommendData;
import com.telveno.android.model.app.AbstractParser;

public class PopRecommendParser extends AbstractParser<PopRecommendData> {

    @Override
    protected PopRecommendData parseData(Object data) {
        String dataString = null;
        // Null data returns null; otherwise its string is parsed into one PopRecommendData object.
        if (data != null) {
            dataString = data.toString();
            return JSON.parseObject(dataString, PopRecommendData.class);
        }
        return null;
    }
}
