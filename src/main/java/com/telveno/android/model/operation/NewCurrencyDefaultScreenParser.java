/*
 * Parses a payload into NewCurrencyDefaultScreenData by passing its toString output to fastjson as
 * a JSON object; when the payload is null, the else branch skips parsing and returns null.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.NewCurrencyDefaultScreenData;
import com.telveno.android.model.app.AbstractParser;

/**
 *新版通用化筛选界面
 */
public class NewCurrencyDefaultScreenParser extends AbstractParser<NewCurrencyDefaultScreenData> {
    @Override
    protected NewCurrencyDefaultScreenData parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(object.toString(), NewCurrencyDefaultScreenData.class);
        } else {
            return null;
        }
    }
}
