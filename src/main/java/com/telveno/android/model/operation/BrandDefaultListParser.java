/*
 * Binds the payload's toString text to BrandDefaultListData through fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.BrandDefaultListData;
import com.telveno.android.model.app.AbstractParser;

public class BrandDefaultListParser extends AbstractParser<BrandDefaultListData> {

    @Override
    protected BrandDefaultListData parseData(Object pojo) {
        // Null input returns null; other input must print as a JSON object.
        if (pojo!=null)
            return JSON.parseObject(pojo.toString(),BrandDefaultListData.class);
        return null;
    }
}
