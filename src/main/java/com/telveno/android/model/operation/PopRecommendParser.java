/*
 * Converts the payload into a PopRecommendData by parsing its toString() text as a JSON object
 * with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.PopRecommendData;
import com.telveno.android.model.app.AbstractParser;

public class PopRecommendParser extends AbstractParser<PopRecommendData> {

    @Override
    protected PopRecommendData parseData(Object data) {
        // Null in, null out.
        if (data != null) {
            return JSON.parseObject(data.toString(), PopRecommendData.class);
        }
        return null;
    }
}
