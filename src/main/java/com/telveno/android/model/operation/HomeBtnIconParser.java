/*
 * Reads the payload's toString text as a JSON array and maps each element to HomeBtnIconData with
 * fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.HomeBtnIconData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class HomeBtnIconParser extends AbstractParser<List<HomeBtnIconData>> {



    @Override
    protected List<HomeBtnIconData> parseData(Object pojo) {
        // A null payload returns null rather than an empty list.
        if (pojo!=null)
            return JSON.parseArray(pojo.toString(),HomeBtnIconData.class);
        return null;
    }
}
