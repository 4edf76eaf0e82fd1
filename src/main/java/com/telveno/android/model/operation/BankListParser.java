/*
 * Reads the payload's toString text as a JSON array and maps each element to BankListData with
 * fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.BankListData;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

public class BankListParser extends AbstractParser<List<BankListData>> {

    @Override
    protected List<BankListData> parseData(Object jArray) {
        // A null payload yields null instead of an empty list.
        if(jArray != null) {
            return JSON.parseArray(jArray.toString(),BankListData.class);
        }
        return null;
    }

}
