/*
 * Maps a non-null payload onto one ShareDetailInfoTwo by passing its toString text to fastjson's
 * parseObject; a null payload comes back as null.
 */
package com.telveno.android.model.member;

import com.alibaba.fastjson.JSON;
import com.telveno.android.data.member.ShareDetailInfoTwo;
import com.telveno.android.model.app.AbstractParser;

/**
 * 收益明细
 */
public class ShareDetailInfoParser extends AbstractParser<ShareDetailInfoTwo> {
    @Override
    protected ShareDetailInfoTwo parseData(Object object) {
        if (object != null) {
            return JSON.parseObject(object.toString(), ShareDetailInfoTwo.class);
        }
        return null;
    }
}
