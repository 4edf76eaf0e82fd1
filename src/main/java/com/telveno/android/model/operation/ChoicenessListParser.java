/*
 * Converts the payload's toString text into ChoicenessListData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.ChoicenessListData;
import com.telveno.android.model.app.AbstractParser;

public class ChoicenessListParser extends AbstractParser<ChoicenessListData> {

    @Override
    protected ChoicenessListData parseData(Object pojo) {

        // Null input gives null; other input must print as JSON object text.
        if (pojo!=null)
            return JSON.parseObject(pojo.toString(),ChoicenessListData.class);
        return null;
    }

    }
