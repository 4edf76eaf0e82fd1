/*
 * Parses the incoming object into AfterSalesData through fastjson, serving as this
 * AbstractParser's parseData step.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.AfterSalesData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 售后服务单列表
 */
public class AfterSalesParser extends AbstractParser<AfterSalesData> {
    @Override
    protected AfterSalesData parseData(Object object) {
        // Only non-null input reaches toString() and fastjson parsing.
        if (object != null) {
            return JSON.parseObject(object.toString(), AfterSalesData.class);
        }
        // Reached only for null input, which is returned as null.
        return null;
    }
}
