/*
 * Binds the payload's toString text to CommitBindData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.CommitBindData;
import com.telveno.android.model.app.AbstractParser;

public class CommitBindParser extends AbstractParser <CommitBindData> {
    @Override
    protected CommitBindData parseData(Object pojo) {
        // Null yields null; other payloads must print as a JSON object.
        if (pojo!=null)
            return JSON.parseObject(pojo.toString(),CommitBindData.class);
        return null;
    }
}
