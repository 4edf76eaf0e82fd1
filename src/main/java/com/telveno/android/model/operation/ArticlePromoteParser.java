/*
 * Maps the payload's toString text onto ArticlePromoteData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.ArticlePromoteData;
import com.telveno.android.model.app.AbstractParser;

public class ArticlePromoteParser extends AbstractParser<ArticlePromoteData> {

    @Override
    protected ArticlePromoteData parseData(Object pojo) {
        // A null payload returns null; other payloads must print as JSON object text.
        if(pojo != null) {
            return JSON.parseObject(pojo.toString(),ArticlePromoteData.class);
        }
        return null;
    }

}
