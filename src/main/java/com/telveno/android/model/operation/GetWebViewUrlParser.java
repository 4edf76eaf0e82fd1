/*
 * Maps the payload's toString text onto GetWebViewUrlData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.GetWebViewUrlData;
import com.telveno.android.model.app.AbstractParser;

public class GetWebViewUrlParser extends AbstractParser<GetWebViewUrlData> {
    @Override
    protected GetWebViewUrlData parseData(Object pojo) {
        // A null payload returns null instead of parsing.
        if (pojo!=null)
            return JSON.parseObject(pojo.toString(),GetWebViewUrlData.class);
        return null;
    }


}
