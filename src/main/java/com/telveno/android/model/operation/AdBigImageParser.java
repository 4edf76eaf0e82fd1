/*
 * Turns the payload's toString text into AdBigImageData with fastjson.
 */
package com.telveno.android.model.operation;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.operation.AdBigImageData;
import com.telveno.android.model.app.AbstractParser;

public class AdBigImageParser extends AbstractParser<AdBigImageData> {

    @Override
    protected AdBigImageData parseData(Object pojo) {
        // Null input yields null; other input must print as a JSON object.
        if(pojo != null) {
            return JSON.parseObject(pojo.toString(),AdBigImageData.class);
        }
        return null;
    }

}
