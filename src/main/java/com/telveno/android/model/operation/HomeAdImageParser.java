/*
 * Converts the payload's toString text into HomeAdImageData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.HomeAdImageData;
import com.telveno.android.model.app.AbstractParser;

public class HomeAdImageParser extends AbstractParser<HomeAdImageData> {


    @Override
    protected HomeAdImageData parseData(Object pojo) {
        // A null payload yields null without a parse attempt.
        if (pojo!=null)
            return JSON.parseObject(pojo.toString(),HomeAdImageData.class);
        return null;
    }
}
