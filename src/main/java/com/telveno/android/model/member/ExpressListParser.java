/*
 * Reads the incoming object as a JSON array of strings and returns it as a List.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.model.app.AbstractParser;

import java.util.List;

/**
 * 快递公司列表
 */
public class ExpressListParser extends AbstractParser<List<String>> {
    @Override
    protected List<String> parseData(Object object) {
        if (object != null) {
            // An empty array gives an empty list, unlike null input.
            return JSON.parseArray(object.toString(), String.class);
        }
        // A null object yields null.
        return null;
    }
}
