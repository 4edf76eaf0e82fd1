/*
 * Converts a payload's toString text into a NewCurrencyDefalutListData with fastjson's
 * parseObject, so the text must hold a JSON object.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.NewCurrencyDefalutListData;
import com.telveno.android.model.app.AbstractParser;

/**
 *新版通用化默认列表
 */
public class NewCurrencyDefalutListParser extends AbstractParser<NewCurrencyDefalutListData> {
    @Override
   protected NewCurrencyDefalutListData parseData(Object object) {
        // A null payload takes the else branch and yields null.
        if (object != null) {
            return JSON.parseObject(object.toString(), NewCurrencyDefalutListData.class);
        } else {
            return null;
        }
  }
}
