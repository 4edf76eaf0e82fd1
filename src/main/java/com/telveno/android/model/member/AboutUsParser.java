/*
 * Implements AbstractParser's parseData by converting the response object into AboutUsData with
 * fastjson.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.AboutUsData;
import com.telveno.android.model.app.AbstractParser;

/**
 * 关于我们
 */
public class AboutUsParser extends AbstractParser<AboutUsData> {
    @Override
    protected AboutUsData parseData(Object object) {
        // Guards toString(), which would throw on a null object.
        if (object != null) {
            return JSON.parseObject(object.toString(), AboutUsData.class);
        }
        // Null input ends here with a null result.
        return null;
    }
}
