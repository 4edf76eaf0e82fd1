/*
 * Binds a payload's toString text as one JSON object onto OverseaModuleHomeTopNavData with
 * fastjson, not as a list.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.OverseaModuleHomeTopNavData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 留学轮播图模块
 */
public class OverseaModuleHomeTopNavInfoParser extends AbstractParser<OverseaModuleHomeTopNavData> {
    @Override
    protected OverseaModuleHomeTopNavData parseData(Object object) {
        // For a null payload the method returns null without parsing.
        if (object != null) {
            return JSON.parseObject(object.toString(),OverseaModuleHomeTopNavData.class);
        } else {
            return null;
        }
    }
}
